/*
 * Stand-in for com.google.android.gms.maps.OnMapReadyCallback (Google Maps Android API, a map
 * renderer backed by a Google service), which no registry here serves.
 */
package com.google.android.gms.maps;

/** Told, on the main thread, when the map of a {@link SupportMapFragment} can be used. */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
