/*
 * Checks the change-password screen for a user logged in beforehand. A correct current password
 * with a matching new one closes the screen with a toast, and afterwards only the new password
 * logs in. A wrong current password leaves the server's message in a snackbar. The save button
 * stays disabled until all three fields pass validation. It reuses the known user and the fill and
 * snackbarText helpers from AuthenticationJobsTest.
 */
package br.com.fennovik.consumer;

import android.support.v4.app.FragmentActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import br.com.fennovik.consumer.ui.main.profile.ChangePasswordActivity;

import static br.com.fennovik.consumer.AuthenticationJobsTest.KNOWN_CPF;
import static br.com.fennovik.consumer.AuthenticationJobsTest.KNOWN_PASSWORD;
import static br.com.fennovik.consumer.AuthenticationJobsTest.fill;
import static br.com.fennovik.consumer.AuthenticationJobsTest.snackbarText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Change password, for a user logged in through the login screen, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordJobsTest {

    @Rule
    public final SignedInDevice.Backend backend = new SignedInDevice.Backend();

    private FragmentActivity screen;

    @Before
    public void openChangePassword() throws Exception {
        // The session is set up before the activity is built directly with setup(), so the screen
        // starts for a logged-in user.
        SignedInDevice.logIn();
        screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
    }

    @Test
    public void changingThePasswordConfirmsClosesAndOnlyTheNewOneLogsIn() throws Exception {
        submit(KNOWN_PASSWORD, "novaSenha7", "novaSenha7");

        Launcher.waitUntil(screen::isFinishing);
        assertEquals("Senha alterada com sucesso.", ShadowToast.getTextOfLatestToast());
        // Marks the user logged out so the two logIn calls below each run a fresh login. The
        // asserts treat a null result as a refused login.
        SignedInDevice.preferences().setUserLogged(false);
        assertNull(SignedInDevice.logIn(KNOWN_CPF, KNOWN_PASSWORD));
        assertNotNull(SignedInDevice.logIn(KNOWN_CPF, "novaSenha7"));
    }

    @Test
    public void aWrongCurrentPasswordShowsTheServersMessageAndStays() throws Exception {
        submit("errada99", "novaSenha7", "novaSenha7");

        Launcher.waitUntil(() -> snackbarText(screen) != null);
        assertEquals("Senha atual incorreta.", snackbarText(screen));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theButtonStaysDisabledForAShortPasswordOrAConfirmationThatDiffers() {
        // Each set breaks one rule: a short new password, then a short current one, then a
        // confirmation that differs. Only the last set is valid and enables save.
        type(KNOWN_PASSWORD, "12345", "12345");
        assertFalse(screen.findViewById(R.id.bt_save_act_change_password).isEnabled());
        type("12345", "novaSenha7", "novaSenha7");
        assertFalse(screen.findViewById(R.id.bt_save_act_change_password).isEnabled());
        type(KNOWN_PASSWORD, "novaSenha7", "novaSenha8");
        assertFalse(screen.findViewById(R.id.bt_save_act_change_password).isEnabled());
        type(KNOWN_PASSWORD, "novaSenha7", "novaSenha7");
        assertTrue(screen.findViewById(R.id.bt_save_act_change_password).isEnabled());
    }

    private void type(String current, String newPassword, String confirmation) {
        fill(screen, R.id.et_old_password_act_change_password, current);
        fill(screen, R.id.et_new_password_act_change_password, newPassword);
        fill(screen, R.id.et_confirm_password_act_change_password, confirmation);
    }

    private void submit(String current, String newPassword, String confirmation) {
        type(current, newPassword, confirmation);
        // Fails early if validation rejected the inputs, rather than leaving the caller's later
        // wait to time out.
        assertTrue("save enabled", screen.findViewById(R.id.bt_save_act_change_password).isEnabled());
        screen.findViewById(R.id.bt_save_act_change_password).performClick();
    }
}
