/*
 * Runs the login, forgot-password and four-step register flows through the real screens while the
 * Backend rule serves requests. Each test checks what an outcome leaves behind: the next started
 * activity, the saved preferences, or the snackbar text. Every test starts from the launched login
 * screen after granting the login permissions. Fields are typed through fill, which focuses, types
 * and blurs so the field checks run. Outcomes that follow a server answer are polled with
 * Launcher.waitUntil rather than asserted right after the click.
 */
package br.com.fennovik.consumer;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.com.fennovik.consumer.data.prefs.PreferenceHelper;
import br.com.fennovik.consumer.ui.authentication.forgotpassword.ForgotPasswordFragment;
import br.com.fennovik.consumer.ui.authentication.login.LoginFragment;
import br.com.fennovik.consumer.ui.authentication.register.RegisterActivity;
import br.com.fennovik.consumer.ui.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, forgot password and register, through the real screens against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationJobsTest {

    /**
     * A user the server accepts, as the successful-login test shows; ChangePasswordJobsTest reuses
     * both through static import.
     */
    static final String KNOWN_CPF = "39053344705";
    static final String KNOWN_PASSWORD = "senha123";

    /**
     * JUnit only applies a rule held in a public field, and it builds a new test instance, and so
     * a new Backend, for each test.
     */
    @Rule
    public final SignedInDevice.Backend backend = new SignedInDevice.Backend();

    private FragmentActivity activity;

    @Before
    public void launch() throws Exception {
        // Granted before the launch, so the launched activity already has them.
        SignedInDevice.grantLoginPermissions();
        activity = (FragmentActivity) Launcher.launch();
    }

    @Test
    public void logInWithTheKnownUserSavesTheSessionAndOpensTheMainScreen() throws Exception {
        fill(R.id.et_user_document_frag_login, KNOWN_CPF);
        fill(R.id.et_user_password_frag_login, KNOWN_PASSWORD);
        // clickWhenEnabled fails first if validation left the button disabled, so a bad field
        // value shows up as that assertion rather than as a missing activity.
        clickWhenEnabled(R.id.bt_continue_frag_login);

        // Polls until the activity's shadow records a started intent, which lets the login answer
        // arrive after the click returns.
        Intent next = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        PreferenceHelper preferences = SignedInDevice.preferences();
        assertTrue(preferences.isUserLoged());
        // Only checks that the token is non-empty, not its value.
        assertFalse(preferences.getAppToken().isEmpty());
        assertEquals("Maria Oliveira", preferences.getUserName());
        assertEquals("maria.oliveira@example.com", preferences.getUserEmail());
        assertEquals("CLI-39A7F2C10B", preferences.getUserQrCode());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysOnLogin() throws Exception {
        fill(R.id.et_user_document_frag_login, KNOWN_CPF);
        fill(R.id.et_user_password_frag_login, "errada99");
        clickWhenEnabled(R.id.bt_continue_frag_login);

        // snackbarText returns null until a snackbar view exists, so this wait ends as soon as one
        // is shown.
        Launcher.waitUntil(() -> snackbarText(activity) != null);
        assertEquals("CPF ou senha inválidos.", snackbarText(activity));
        assertTrue(currentFragment() instanceof LoginFragment);
        // A null next activity shows the failed login started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginButtonStaysDisabledForAnInvalidCpfOrAShortPassword() throws Exception {
        // First pair: a document the form refuses with a valid password, so only the CPF rule
        // applies. Second pair: a valid CPF with a five-character password.
        fill(R.id.et_user_document_frag_login, "12345678900");
        fill(R.id.et_user_password_frag_login, KNOWN_PASSWORD);
        assertFalse(activity.findViewById(R.id.bt_continue_frag_login).isEnabled());

        fill(R.id.et_user_document_frag_login, KNOWN_CPF);
        fill(R.id.et_user_password_frag_login, "12345");
        assertFalse(activity.findViewById(R.id.bt_continue_frag_login).isEnabled());
    }

    @Test
    public void forgotPasswordForTheKnownCpfConfirmsAndReturnsToLogin() throws Exception {
        activity.findViewById(R.id.tv_forget_password_frag_login).performClick();
        // A fixed idle lets the switch to the forgot-password fragment settle before its type is
        // checked.
        Launcher.idle(java.time.Duration.ofMillis(500));
        assertTrue(currentFragment() instanceof ForgotPasswordFragment);

        fill(R.id.et_frag_forgot_password, KNOWN_CPF);
        clickWhenEnabled(R.id.bt_frag_forgot_password);

        // Success returns to the login fragment. The snackbar is then compared with whatever the
        // R.string.register resource reads.
        Launcher.waitUntil(() -> currentFragment() instanceof LoginFragment);
        assertEquals(activity.getString(R.string.register), snackbarText(activity));
    }

    @Test
    public void forgotPasswordForAnUnknownCpfShowsTheServersError() throws Exception {
        activity.findViewById(R.id.tv_forget_password_frag_login).performClick();
        Launcher.idle(java.time.Duration.ofMillis(500));

        fill(R.id.et_frag_forgot_password, "11144477735");
        clickWhenEnabled(R.id.bt_frag_forgot_password);

        Launcher.waitUntil(() -> snackbarText(activity) != null);
        // Only checks that the message contains "CPF", not the full wording.
        assertTrue(snackbarText(activity).contains("CPF"));
        assertTrue(currentFragment() instanceof ForgotPasswordFragment);
    }

    @Test
    public void registerThroughTheFourStepsLogsTheNewUserIn() throws Exception {
        FragmentActivity register = openRegister();
        registerSteps(register, "Joana Souza", "joana@example.com", "52998224725", "segredo1");

        // A one-element array lets the lambda keep the intent it polled, since a Java lambda
        // cannot assign a local variable.
        Intent[] started = new Intent[1];
        Launcher.waitUntil(() -> (started[0] = shadowOf(register).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        PreferenceHelper preferences = SignedInDevice.preferences();
        assertTrue(preferences.isUserLoged());
        assertEquals("Joana Souza", preferences.getUserName());
        assertFalse(preferences.getAppToken().isEmpty());
    }

    @Test
    public void registerWithATakenCpfShowsTheServersError() throws Exception {
        FragmentActivity register = openRegister();
        // The known user's CPF is refused at the last step, and the preferences must still show
        // nobody logged in.
        registerSteps(register, "Outra Pessoa", "outra@example.com", KNOWN_CPF, "segredo1");

        Launcher.waitUntil(() -> snackbarText(register) != null);
        assertEquals("CPF já cadastrado.", snackbarText(register));
        assertFalse(SignedInDevice.preferences().isUserLoged());
    }

    /**
     * Each invalid entry is typed and checked before step types the valid one. step asserts its
     * button is enabled, so both sides of every step's rule are covered.
     */
    @Test
    public void eachRegisterStepRefusesAnInvalidEntry() throws Exception {
        FragmentActivity register = openRegister();
        assertFalse(register.findViewById(R.id.bt_continue_frag_name).isEnabled());
        step(register, R.id.et_name_frag_name, "Joana Souza", R.id.bt_continue_frag_name);
        fill(register, R.id.et_email_frag_email, "joana@");
        assertFalse(register.findViewById(R.id.bt_continue_frag_email).isEnabled());
        step(register, R.id.et_email_frag_email, "joana@example.com", R.id.bt_continue_frag_email);
        fill(register, R.id.et_document_frag_document, "12345678900");
        assertFalse(register.findViewById(R.id.bt_continue_frag_document).isEnabled());
        step(register, R.id.et_document_frag_document, "52998224725", R.id.bt_continue_frag_document);
        fill(register, R.id.et_password_frag_password, "12345");
        assertFalse(register.findViewById(R.id.bt_register_frag_password).isEnabled());
    }

    private FragmentActivity openRegister() {
        // Robolectric only records the intent on the login activity's shadow and does not start
        // it, so the register activity is built from that intent by hand below.
        activity.findViewById(R.id.tv_register_frag_login).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        FragmentActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        Launcher.idle(java.time.Duration.ofMillis(500));
        return register;
    }

    private static void registerSteps(Activity register, String name, String email, String cpf, String password) {
        step(register, R.id.et_name_frag_name, name, R.id.bt_continue_frag_name);
        step(register, R.id.et_email_frag_email, email, R.id.bt_continue_frag_email);
        step(register, R.id.et_document_frag_document, cpf, R.id.bt_continue_frag_document);
        step(register, R.id.et_password_frag_password, password, R.id.bt_register_frag_password);
    }

    /**
     * Asserts the button is enabled before clicking, then idles so the next step's fragment is in
     * place before the following fill looks up its field.
     */
    private static void step(Activity register, int field, String text, int button) {
        fill(register, field, text);
        assertTrue("step button enabled", register.findViewById(button).isEnabled());
        register.findViewById(button).performClick();
        Launcher.idle(java.time.Duration.ofMillis(500));
    }

    private android.support.v4.app.Fragment currentFragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content_act_authenticate);
    }

    /** Types into a CustomEditText as a user does: focus it, type, then move on (its checks run on blur). */
    private void fill(int customEditTextId, String text) {
        fill(activity, customEditTextId, text);
    }

    static void fill(Activity activity, int customEditTextId, String text) {
        // The id names a wrapper view; the inner R.id.editText is looked up inside it, so several
        // wrappers on one screen do not clash.
        EditText editText = activity.findViewById(customEditTextId).findViewById(R.id.editText);
        editText.requestFocus();
        editText.setText(text);
        editText.clearFocus();
        // The short idle runs work posted by the blur before the caller inspects buttons.
        Launcher.idle(java.time.Duration.ofMillis(100));
    }

    private void clickWhenEnabled(int buttonId) {
        assertTrue("button enabled", activity.findViewById(buttonId).isEnabled());
        activity.findViewById(buttonId).performClick();
    }

    private Intent nextStartedActivity() throws InterruptedException {
        Intent[] started = new Intent[1];
        Launcher.waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Static and package-visible so ChangePasswordJobsTest can use it. It searches from the
     * window's decor view so a snackbar anywhere in the window is found, and returns null when
     * none is showing.
     */
    static String snackbarText(Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
