/*
 * Covers the two ways a session ends. The user can tap logout on the Profile tab, or a later call
 * can be rejected after the token was revoked on the back end. Both paths must start
 * AuthenticationActivity with CLEAR_TASK and clear the login flag in preferences. openedScreen
 * then really builds that activity from the captured intent, to prove it opens on the login
 * fragment.
 */
package br.com.fennovik.consumer;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.fennovik.consumer.ui.authentication.AuthenticationActivity;
import br.com.fennovik.consumer.ui.authentication.login.LoginFragment;
import br.com.fennovik.consumer.ui.main.profile.ChangePasswordActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging out from the profile, and the session ending when the back end answers 0002. */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobsTest {

    @Rule
    public final SignedInDevice.Backend backend = new SignedInDevice.Backend();

    @Test
    public void logOutFromTheProfileEndsTheSessionOnBothSidesAndReturnsToLogin() throws Exception {
        FragmentActivity main = SignedInDevice.openTab(SignedInDevice.mainScreen(SignedInDevice.logIn()),
                SignedInDevice.PROFILE_TAB);
        // The token is read before logging out, so the test can later check that the back end
        // rejects it.
        String token = SignedInDevice.preferences().getAppToken();

        main.findViewById(R.id.tv_logout_profile).performClick();
        // getNextStartedActivity only returns the intent and starts nothing; openedScreen builds
        // it below.
        Intent next = shadowOf(main).getNextStartedActivity();

        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(SignedInDevice.preferences().isUserLoged());
        // The stored token is cleared to an empty string, not removed.
        assertEquals("", SignedInDevice.preferences().getAppToken());
        // The server-side logout completes asynchronously, so this polls until the back end no
        // longer accepts the old token.
        Launcher.waitUntil(() -> !backend.accepts(token));
        assertTrue(openedScreen(next) instanceof LoginFragment);
    }

    @Test
    public void aCallAnsweredWithCode0002LogsTheAppOut() throws Exception {
        SignedInDevice.logIn();
        FragmentActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // Revokes the token directly on the back end and expects HTTP 200, so the app still holds
        // a token the back end no longer accepts.
        assertEquals(200, backend.call("POST", "/logout", SignedInDevice.preferences().getAppToken()));

        AuthenticationJobsTest.fill(screen, R.id.et_old_password_act_change_password, AuthenticationJobsTest.KNOWN_PASSWORD);
        AuthenticationJobsTest.fill(screen, R.id.et_new_password_act_change_password, "novaSenha7");
        AuthenticationJobsTest.fill(screen, R.id.et_confirm_password_act_change_password, "novaSenha7");
        screen.findViewById(R.id.bt_save_act_change_password).performClick();

        Intent[] next = new Intent[1];
        // A one-element array lets the lambda store the intent it found, since lambdas capture
        // only effectively final locals; this reads the application's started activities, not the
        // screen's.
        Launcher.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(AuthenticationActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue((next[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(SignedInDevice.preferences().isUserLoged());
        assertTrue(openedScreen(next[0]) instanceof LoginFragment);
    }

    /**
     * Builds the authentication screen from the given intent and idles 3 s for posted work, then
     * returns whichever fragment fills its main content container.
     */
    private static android.support.v4.app.Fragment openedScreen(Intent intent) {
        FragmentActivity activity = Robolectric.buildActivity(AuthenticationActivity.class, intent).setup().get();
        Launcher.idle(java.time.Duration.ofSeconds(3));
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content_act_authenticate);
    }
}
