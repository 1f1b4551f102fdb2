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
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import backend.stub.BackendServer;
import br.com.fennovik.consumer.ui.main.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * A device as a user has it: the back-end stand-in, a location fix, the known user logged in through the login
 * screen, and the screens started as the system starts them (extras parcelled).
 */
final class SignedInDevice {

    private SignedInDevice() {
    }

    /** Starts the stand-in, with its bundled data or the given data file text, and points the app at it. */
    static BackendServer backend(String data) throws Exception {
        if (data != null) {
            Path file = Files.createTempFile("backend", ".json");
            Files.write(file, data.getBytes(StandardCharsets.UTF_8));
            System.setProperty("backend.data", file.toString());
        }
        BackendServer backend = BackendServer.start(0);
        System.clearProperty("backend.data");
        System.setProperty("api.base.url", backend.baseUrl());
        return backend;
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

    static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Logs the known user in on the login screen; answers the intent that opens the main screen. */
    static Intent logIn() throws Exception {
        FragmentActivity login = (FragmentActivity) Launcher.launch();
        AuthenticationJobsTest.fill(login, R.id.et_user_document_frag_login, AuthenticationJobsTest.KNOWN_CPF);
        AuthenticationJobsTest.fill(login, R.id.et_user_password_frag_login, AuthenticationJobsTest.KNOWN_PASSWORD);
        login.findViewById(R.id.bt_continue_frag_login).performClick();
        Intent[] main = new Intent[1];
        Launcher.waitUntil(() -> {
            Intent next = shadowOf(login).getNextStartedActivity();
            main[0] = next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(MainActivity.class.getName()) ? next : main[0];
            return main[0] != null;
        });
        return main[0];
    }

    /** With location granted and a fix at (latitude, longitude): logs in and opens the main screen. */
    static FragmentActivity mainScreenAt(double latitude, double longitude) throws Exception {
        grantLocation();
        at(latitude, longitude);
        return Robolectric.buildActivity(MainActivity.class, logIn()).setup().get();
    }

    /** Opens the screen the activity started last, its intent parcelled as on a device. */
    static FragmentActivity next(Activity from) throws Exception {
        Intent started = shadowOf(from).getNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        started.writeToParcel(parcel, 0);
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
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Waits until the list has rows; the back end answers on other threads. */
    static void waitRows(View container, int recyclerId) throws InterruptedException {
        Launcher.waitUntil(() -> count(container, recyclerId) > 0);
    }

    /** Taps the list's row at position (a row on screen). */
    static void tap(View container, int recyclerId, int position) {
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
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(container.findViewById(swipeRefreshId))).onRefresh();
    }

    /** Where the map stand-in of the details screen has its markers. */
    static List<LatLng> markers(FragmentActivity details) {
        Fragment shown = details.getSupportFragmentManager().findFragmentById(R.id.content_main);
        SupportMapFragment map = (SupportMapFragment) shown.getChildFragmentManager().findFragmentById(R.id.fl_container_map);
        List<LatLng> markers = new ArrayList<>();
        map.getMapAsync(googleMap -> googleMap.getMarkers().forEach(marker -> markers.add(marker.getPosition())));
        Launcher.idle(java.time.Duration.ofMillis(100));
        return markers;
    }

    /** Reads the QR code the image shows, as a counter's reader does. */
    static String qrCode(ImageView image) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
