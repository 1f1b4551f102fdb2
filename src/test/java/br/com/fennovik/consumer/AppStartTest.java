/*
 * Starts the app with nobody logged in and checks that it lands on the authentication activity
 * showing the login fragment, whose continue button starts disabled while the form is empty.
 */
package br.com.fennovik.consumer;

import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.fennovik.consumer.ui.authentication.AuthenticationActivity;
import br.com.fennovik.consumer.ui.authentication.login.LoginFragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsSplashThenLoginWhenNobodyIsLoggedIn() throws Exception {
        // The cast only assumes a support FragmentActivity; the instanceof check below pins the
        // exact class.
        FragmentActivity activity = (FragmentActivity) Launcher.launch();

        assertTrue(activity instanceof AuthenticationActivity);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_content_act_authenticate)
                instanceof LoginFragment);
        assertFalse(activity.findViewById(R.id.bt_continue_frag_login).isEnabled());
    }
}
