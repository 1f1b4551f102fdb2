/*
 * Stand-in for com.google.android.gms.maps.model.MarkerOptions (Google Maps Android API, a map
 * renderer backed by a Google service), which no registry here serves.
 */
package com.google.android.gms.maps.model;

/** Describes a marker to add with {@link com.google.android.gms.maps.GoogleMap#addMarker}. */
public final class MarkerOptions {

    private LatLng position;

    /** Where the marker stands; required. */
    public MarkerOptions position(LatLng latLng) {
        if (latLng == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = latLng;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
