/*
 * Stand-in for com.google.android.gms.maps.SupportMapFragment (Google Maps Android API, a map
 * renderer backed by a Google service), which no registry here serves. Its view is a plain
 * map-coloured area on which the markers are drawn where the camera would show them; there are
 * no tiles.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment showing a {@link GoogleMap}. The map exists while the fragment has its view;
 * callbacks given to {@link #getMapAsync} are called on the main thread once it does.
 */
public class SupportMapFragment extends Fragment {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
    private final Runnable deliverCallbacks = new Runnable() {
        @Override
        public void run() {
            if (map == null) {
                return;
            }
            List<OnMapReadyCallback> callbacks = new ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();
            for (OnMapReadyCallback callback : callbacks) {
                callback.onMapReady(map);
            }
        }
    };
    private GoogleMap map;
    private MapView mapView;

    public SupportMapFragment() {
    }

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    /** Calls callback on the main thread with the map, as soon as the map view exists. */
    public void getMapAsync(@NonNull OnMapReadyCallback callback) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("getMapAsync() must be called on the main thread");
        }
        pendingCallbacks.add(callback);
        if (map != null) {
            mainHandler.post(deliverCallbacks);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mapView = new MapView(inflater.getContext());
        map = new GoogleMap(inflater.getContext(), new Runnable() {
            @Override
            public void run() {
                if (mapView != null) {
                    mapView.invalidate();
                }
            }
        });
        mapView.map = map;
        return mapView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!pendingCallbacks.isEmpty()) {
            mainHandler.post(deliverCallbacks);
        }
    }

    @Override
    public void onDestroyView() {
        mainHandler.removeCallbacks(deliverCallbacks);
        map = null;
        mapView = null;
        super.onDestroyView();
    }

    /** Draws the markers, as pins, in Web Mercator projection around the camera target. */
    private static final class MapView extends View {

        private static final int BACKGROUND = 0xFFE8E4DA;
        private static final int PIN_COLOR = 0xFFEA4335;
        private static final int PIN_BORDER = 0xFFFFFFFF;
        private static final float TILE_SIZE_DP = 256f;
        private static final float PIN_RADIUS_DP = 8f;

        private final Paint pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density;
        GoogleMap map;

        MapView(Context context) {
            super(context);
            density = context.getResources().getDisplayMetrics().density;
            setBackgroundColor(BACKGROUND);
        }

        /**
         * Unlike the Google Maps fragment, which draws map tiles and marker icons, this view
         * paints only a flat background with one circle per marker. The my-location layer and its
         * button are never drawn here, even when they are enabled on the map.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (map == null) {
                return;
            }
            CameraPosition camera = map.getCameraPosition();
            double worldSize = TILE_SIZE_DP * density * Math.pow(2.0, camera.zoom);
            double centerX = worldX(camera.target, worldSize);
            double centerY = worldY(camera.target, worldSize);
            float radius = PIN_RADIUS_DP * density;
            for (Marker marker : map.getMarkers()) {
                float x = (float) (getWidth() / 2.0 + worldX(marker.getPosition(), worldSize) - centerX);
                float y = (float) (getHeight() / 2.0 + worldY(marker.getPosition(), worldSize) - centerY);
                pinPaint.setColor(PIN_BORDER);
                canvas.drawCircle(x, y - radius, radius + density * 2f, pinPaint);
                pinPaint.setColor(PIN_COLOR);
                canvas.drawCircle(x, y - radius, radius, pinPaint);
            }
        }

        private static double worldX(LatLng point, double worldSize) {
            return (point.longitude + 180.0) / 360.0 * worldSize;
        }

        private static double worldY(LatLng point, double worldSize) {
            double sin = Math.sin(Math.toRadians(point.latitude));
            sin = Math.max(-0.9999, Math.min(0.9999, sin));
            return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
        }
    }
}
