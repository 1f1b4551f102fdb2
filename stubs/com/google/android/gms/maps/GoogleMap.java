/*
 * Stand-in for com.google.android.gms.maps.GoogleMap (Google Maps Android API, a map renderer
 * backed by a Google service), which no registry here serves. It keeps the markers, camera and
 * settings it is given; its fragment draws the markers on a plain background, with no map tiles.
 */
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The map of a {@link SupportMapFragment}, handed out by {@link SupportMapFragment#getMapAsync}. */
public final class GoogleMap {

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0.0, 0.0), 2f);
    private boolean myLocationEnabled;
    private final Context context;
    private final Runnable onChange;

    /** onChange runs after each change that alters what the map shows. */
    GoogleMap(Context context, Runnable onChange) {
        this.context = context;
        this.onChange = onChange;
    }

    /** Adds a marker at the options' position. */
    public Marker addMarker(@NonNull MarkerOptions options) {
        // No main-thread check here, unlike the real GoogleMap, which throws when called off the
        // main thread.
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("no position in marker options");
        }
        Marker marker = new Marker(options);
        markers.add(marker);
        onChange.run();
        return marker;
    }

    /** Moves the camera; the move completes at once. */
    public void animateCamera(@NonNull CameraUpdate update) {
        cameraPosition = update.toCameraPosition();
        onChange.run();
    }

    /** Where the camera looks now. */
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** The markers added so far, oldest first (not part of the original API). */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Turns the my-location layer on or off; turning it on without a location permission throws
     * SecurityException.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location needs ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
        onChange.run();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }
}
