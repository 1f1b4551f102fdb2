package br.com.fennovik.consumer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.net.HttpURLConnection;
import java.net.URL;

import backend.stub.BackendServer;
import br.com.fennovik.consumer.data.prefs.PreferenceHelper;
import br.com.fennovik.consumer.ui.main.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/** A user logged in through the login screen, the main screen opened with a known position, and the back end. */
final class LoggedIn {

    private LoggedIn() {
    }

    /** A fresh back-end stand-in for each test (passwords and sessions change), the app pointed at it. */
    static final class Backend extends ExternalResource {
        private BackendServer server;

        @Override
        protected void before() {
            server = BackendServer.start(0);
            System.setProperty("api.base.url", server.baseUrl());
        }

        @Override
        protected void after() {
            server.stop();
        }

        /** Calls the back end straight with the token, as another client would: the HTTP status. */
        int call(String method, String path, String token) throws Exception {
            HttpURLConnection request = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            request.setRequestMethod(method);
            request.setRequestProperty("AuthToken", token);
            return request.getResponseCode();
        }

        /** Whether the back end still takes the token (GET /category changes nothing). */
        boolean accepts(String token) {
            try {
                return call("GET", "/category", token) == 200;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    static PreferenceHelper preferences() {
        return new PreferenceHelper(RuntimeEnvironment.getApplication(), "TICKETZ_APP_PREF");
    }

    /** The permissions the login screen asks for, as a user who has already granted them. */
    static void grantAppPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Logs in as a user does; returns the intent the login screen starts the main screen with, or null when it
     * shows an error instead.
     */
    static Intent logIn(String cpf, String password) throws Exception {
        grantAppPermissions();
        Activity login = Launcher.launch();
        AuthenticationJobsTest.fill(login, R.id.et_user_document_frag_login, cpf);
        AuthenticationJobsTest.fill(login, R.id.et_user_password_frag_login, password);
        login.findViewById(R.id.bt_continue_frag_login).performClick();
        Intent[] started = new Intent[1];
        Launcher.waitUntil(() -> (started[0] = shadowOf(login).getNextStartedActivity()) != null
                || AuthenticationJobsTest.snackbarText(login) != null);
        return started[0];
    }

    /** Opens the main screen with the location permission held and a GPS fix in central São Paulo. */
    static FragmentActivity openMain(Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        grantAppPermissions();
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-23.5489);
        fix.setLongitude(-46.6388);
        fix.setTime(System.currentTimeMillis());
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Launcher.idle(java.time.Duration.ofSeconds(1));
        return main;
    }

    /** Logs the known user in (see {@link #logIn(String, String)}). */
    static Intent logIn() throws Exception {
        return logIn(AuthenticationJobsTest.KNOWN_CPF, AuthenticationJobsTest.KNOWN_PASSWORD);
    }

    /** Opens the Profile tab of the main screen from the bottom bar. */
    static FragmentActivity profileTab(FragmentActivity main) {
        ((ViewGroup) main.findViewById(R.id.bottom_bar_act_main)).getChildAt(2).performClick();
        Launcher.idle(java.time.Duration.ofMillis(500));
        return main;
    }
}
