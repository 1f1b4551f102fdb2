/*
 * Stand-in for com.google.android.gms.maps.model.Marker (Google Maps Android API, a map renderer
 * backed by a Google service), which no registry here serves.
 */
package com.google.android.gms.maps.model;

/** A marker on a map, as returned by {@link com.google.android.gms.maps.GoogleMap#addMarker}. */
public final class Marker {

    private final LatLng position;

    /** Made by GoogleMap.addMarker from the options it was given. */
    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }
}
