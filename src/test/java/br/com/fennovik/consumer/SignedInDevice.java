package br.com.fennovik.consumer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import backend.stub.BackendServer;
import br.com.fennovik.consumer.data.prefs.PreferenceHelper;
import br.com.fennovik.consumer.ui.main.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * A device as a user has it: the back-end stand-in, a location fix, the known user logged in through the login
 * screen, and the screens started as the system starts them (extras parcelled).
 */
final class SignedInDevice {

    /** Where the device is unless a test puts it elsewhere: the centre of São Paulo, among the stand-in's stores. */
    static final double LATITUDE = -23.5505;
    static final double LONGITUDE = -46.6333;

    /** The main screen's bottom bar: its Fidelity and Profile tabs (Home is the first). */
    static final int FIDELITY_TAB = 1;
    static final int PROFILE_TAB = 2;

    private SignedInDevice() {
    }

    /**
     * A fresh back-end stand-in for each test (passwords, sessions and cards change), with its bundled data, the
     * app pointed at it.
     */
    static final class Backend extends ExternalResource {
        private BackendServer server;

        @Override
        protected void before() throws Exception {
            // A null argument starts the server on its bundled data.
            server = start(null);
        }

        @Override
        protected void after() {
            server.stop();
        }

        /** Starts the stand-in again on the given data file text instead, before the app calls it. */
        void restartOn(String data) throws Exception {
            server.stop();
            server = start(data);
        }

        void stop() {
            server.stop();
        }

        /** The establishment's counter reads a code the app shows. */
        String readAtCounter(String code) {
            return server.readAtCounter(code);
        }

        /** Calls the back end straight with the token, as another client would: the HTTP status. */
        int call(String method, String path, String token) throws Exception {
            HttpURLConnection request = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            request.setRequestMethod(method);
            // The token goes in the AuthToken header.
            request.setRequestProperty("AuthToken", token);
            // getResponseCode returns 4xx and 5xx statuses instead of throwing, so a rejected
            // token shows up as its status.
            return request.getResponseCode();
        }

        /** Whether the back end still takes the token (GET /category changes nothing). */
        boolean accepts(String token) {
            try {
                return call("GET", "/category", token) == 200;
            } catch (Exception e) {
                // This is rethrown unchecked so accepts() can be used directly inside assertions.
                throw new AssertionError(e);
            }
        }

        private static BackendServer start(String data) throws Exception {
            if (data != null) {
                // A temp file holds the replacement data. backend.data points at it only while the
                // server starts.
                Path file = Files.createTempFile("backend", ".json");
                Files.write(file, data.getBytes(StandardCharsets.UTF_8));
                System.setProperty("backend.data", file.toString());
            }
            // Port 0 takes any free port, so the URL is known only after the server has started.
            BackendServer server = BackendServer.start(0);
            // The property is cleared at once, so a later start(null) gets the bundled data again.
            System.clearProperty("backend.data");
            System.setProperty("api.base.url", server.baseUrl());
            return server;
        }
    }

    static PreferenceHelper preferences() {
        return new PreferenceHelper(RuntimeEnvironment.getApplication(), "TICKETZ_APP_PREF");
    }

    /** The permissions the login screen asks for, as a user who has already granted them. */
    static void grantLoginPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The GPS is on and its last fix is here. */
    static void at(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(latitude, longitude));
    }

    static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** Logs the known user in (see {@link #logIn(String, String)}). */
    static Intent logIn() throws Exception {
        return logIn(AuthenticationJobsTest.KNOWN_CPF, AuthenticationJobsTest.KNOWN_PASSWORD);
    }

    /**
     * Logs in on the login screen as a user does, granting nothing; answers the intent that opens the main screen,
     * or null when the login screen shows an error instead. Other started screens (the login screen's permission
     * requests) are passed over.
     */
    static Intent logIn(String cpf, String password) throws Exception {
        Activity login = Launcher.launch();
        AuthenticationJobsTest.fill(login, R.id.et_user_document_frag_login, cpf);
        AuthenticationJobsTest.fill(login, R.id.et_user_password_frag_login, password);
        login.findViewById(R.id.bt_continue_frag_login).performClick();
        // This is a one-element array because the lambda cannot assign a local variable.
        Intent[] main = new Intent[1];
        Launcher.waitUntil(() -> {
            Intent next = shadowOf(login).getNextStartedActivity();
            // Started screens other than MainActivity (permission requests) are skipped, and a
            // match already found is kept.
            main[0] = next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(MainActivity.class.getName()) ? next : main[0];
            // The wait ends on either outcome: the main screen's intent, or a snackbar on the
            // login screen.
            return main[0] != null || AuthenticationJobsTest.snackbarText(login) != null;
        });
        while (shadowOf(login).getNextStartedActivity() != null) {
            // the last started comes first: a permission request left behind would be taken for a later screen
        }
        return main[0];
    }

    /** Opens the main screen the login intent starts, with the location permission held and a GPS fix at the centre. */
    static FragmentActivity mainScreen(Intent loggedIn) {
        return mainScreen(loggedIn, LATITUDE, LONGITUDE);
    }

    /** Opens the main screen the login intent starts, with the location permission held and a GPS fix here. */
    static FragmentActivity mainScreen(Intent loggedIn, double latitude, double longitude) {
        // The permission and the fix are set before the activity is built, so its first location
        // request finds both. The 1 s idle lets the first loads start.
        grantLocation();
        at(latitude, longitude);
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, loggedIn).setup().get();
        Launcher.idle(java.time.Duration.ofSeconds(1));
        return main;
    }

    /** Taps the tab of the main screen's bottom bar at the position. */
    static FragmentActivity openTab(FragmentActivity main, int position) {
        ((ViewGroup) main.findViewById(R.id.bottom_bar_act_main)).getChildAt(position).performClick();
        Launcher.idle(java.time.Duration.ofMillis(500));
        return main;
    }

    /** Opens the screen the activity started last, its intent parcelled as on a device. */
    static FragmentActivity next(Activity from) throws Exception {
        // This is null when the activity started nothing, and the parcel step then throws a
        // NullPointerException.
        Intent started = shadowOf(from).getNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        // Writing and reading back makes any extra that cannot be parcelled fail here, as it would
        // on a device.
        started.writeToParcel(parcel, 0);
        // The read must start from the beginning of the parcel.
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(screen, intent).setup().get();
        Launcher.idle(java.time.Duration.ofMillis(500));
        return activity;
    }

    /** The fragment the pager shows at the position. */
    static Fragment page(ViewPager pager, int position) {
        PagerAdapter adapter = pager.getAdapter();
        // instantiateItem is called inside startUpdate and finishUpdate, as the pager itself calls
        // it, so any transaction the adapter begins is committed.
        adapter.startUpdate(pager);
        Fragment page = (Fragment) adapter.instantiateItem(pager, position);
        adapter.finishUpdate(pager);
        return page;
    }

    static RecyclerView list(View container, int recyclerId) {
        return container.findViewById(recyclerId);
    }

    static int count(View container, int recyclerId) {
        RecyclerView list = list(container, recyclerId);
        // A list that has no adapter yet counts as 0 rows, so waitRows keeps waiting instead of
        // failing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Waits until the list has rows; the back end answers on other threads. */
    static void waitRows(View container, int recyclerId) throws InterruptedException {
        Launcher.waitUntil(() -> count(container, recyclerId) > 0);
    }

    /** Taps the list's row at position (a row on screen). */
    static void tap(View container, int recyclerId, int position) {
        // getChildAt indexes laid-out children, which match adapter positions only while the list
        // is at its top. A row off screen gives null.
        list(container, recyclerId).getChildAt(position).performClick();
    }

    static String text(View container, int id) {
        return ((TextView) container.findViewById(id)).getText().toString();
    }

    static boolean shown(View container, int id) {
        return container.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Waits until the views of the ids all show; the back end answers on other threads. */
    static void waitShown(View container, int... ids) throws InterruptedException {
        Launcher.waitUntil(() -> {
            for (int id : ids) {
                if (!shown(container, id)) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * Pulls the list down to refresh. The gesture ends in the spinner's view animation, which calls the listener the
     * screen set; Robolectric draws no frames, so that listener is called here as the animation's end does.
     */
    static void pullToRefresh(View container, int swipeRefreshId) throws Exception {
        // This reads the support library's private listener field. If that field is renamed, this
        // throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(container.findViewById(swipeRefreshId))).onRefresh();
    }

    /** Where the map stand-in of the details screen has its markers. */
    static List<LatLng> markers(FragmentActivity details) {
        Fragment shown = details.getSupportFragmentManager().findFragmentById(R.id.content_main);
        SupportMapFragment map = (SupportMapFragment) shown.getChildFragmentManager().findFragmentById(R.id.fl_container_map);
        List<LatLng> markers = new ArrayList<>();
        // The callback may run later, so markers stays empty unless it runs during the idle below.
        map.getMapAsync(googleMap -> googleMap.getMarkers().forEach(marker -> markers.add(marker.getPosition())));
        Launcher.idle(java.time.Duration.ofMillis(100));
        return markers;
    }

    /** Reads the QR code the image shows, as a counter's reader does. */
    static String qrCode(ImageView image) throws Exception {
        // This throws ClassCastException when the image shows a drawable that is not a bitmap.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // The reader throws NotFoundException when the image holds no readable QR code.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
