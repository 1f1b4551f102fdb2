/*
 * Builds MainActivity after logging in with a simulated device position, and answers its location
 * permission requests by calling onRequestPermissionsResult directly. A refusal must show only the
 * retry button, leaving the pager without an adapter and the stored latitude empty. A retry must
 * send a new request. A grant must show the content, write the position to preferences as strings
 * and keep it updated on later fixes. Finally, the test walks the bottom bar over the pager's
 * three pages.
 */
package br.com.fennovik.consumer;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import br.com.fennovik.consumer.data.prefs.PreferenceHelper;
import br.com.fennovik.consumer.ui.main.MainActivity;
import br.com.fennovik.consumer.ui.main.fidelity.FidelityFragment;
import br.com.fennovik.consumer.ui.main.home.HomeFragment;
import br.com.fennovik.consumer.ui.main.profile.ProfileFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: location permission (refused, retried, granted), location to preferences, bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

    @Rule
    public final SignedInDevice.Backend backend = new SignedInDevice.Backend();

    @Test
    public void refusedLocationOffersRetryAndGrantedLocationFillsThePagerAndPreferences() throws Exception {
        // The position is set before the activity is built, so the first fix it reads is this one.
        SignedInDevice.at(SignedInDevice.LATITUDE, SignedInDevice.LONGITUDE);
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, SignedInDevice.logIn()).setup().get();
        PreferenceHelper preferences = SignedInDevice.preferences();

        // Creating the activity must have requested exactly the fine-location permission.
        PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, asked.requestedPermissions);
        answer(main, asked, PackageManager.PERMISSION_DENIED);
        assertTrue(SignedInDevice.shown(main.getWindow().getDecorView(), R.id.bt_without_location_permission));
        assertFalse(SignedInDevice.shown(main.getWindow().getDecorView(), R.id.ll_content_act_main));
        // Without the permission, the pager is never given an adapter.
        assertNull(((ViewPager) main.findViewById(R.id.viewPager)).getAdapter());
        assertEquals("", preferences.getLatitude());

        main.findViewById(R.id.bt_without_location_permission).performClick();
        PermissionsRequest askedAgain = shadowOf(main).getLastRequestedPermission();
        // The retry button must issue a new request, not leave the earlier one as the latest.
        assertNotSame(asked, askedAgain);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, askedAgain.requestedPermissions);
        // Grants the permission on the shadow as well, so permission checks agree with the granted
        // answer passed below.
        SignedInDevice.grantLocation();
        answer(main, askedAgain, PackageManager.PERMISSION_GRANTED);

        assertFalse(SignedInDevice.shown(main.getWindow().getDecorView(), R.id.bt_without_location_permission));
        assertTrue(SignedInDevice.shown(main.getWindow().getDecorView(), R.id.ll_content_act_main));
        assertEquals("-23.5505", preferences.getLatitude());
        assertEquals("-46.6333", preferences.getLongitude());
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // A later simulated fix must overwrite the stored position, so the app keeps listening
        // after the first one.
        shadowOf(locationManager).simulateLocation(SignedInDevice.fix(-23.5614, -46.6559));
        Launcher.idle(java.time.Duration.ofMillis(100));
        assertEquals("-23.5614", preferences.getLatitude());
        assertEquals("-46.6559", preferences.getLongitude());

        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        Class<?>[] pages = {FidelityFragment.class, ProfileFragment.class, HomeFragment.class};
        for (int i = 0; i < pages.length; i++) {
            // (i + 1) % 3 visits tabs 1, 2 and 0 in turn, matching Fidelity, Profile and Home in
            // pages.
            int tab = (i + 1) % 3;
            SignedInDevice.openTab(main, tab);
            assertEquals(tab, pager.getCurrentItem());
            assertTrue(pages[i].isInstance(SignedInDevice.page(pager, tab)));
        }
    }

    /**
     * Delivers the answer as the system would, then idles 500 ms so that work the activity posts
     * in response runs.
     */
    private static void answer(FragmentActivity main, PermissionsRequest request, int result) {
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        Launcher.idle(java.time.Duration.ofMillis(500));
    }
}
