/*
 * Stand-in for com.google.android.gms.maps.model.CameraPosition (Google Maps Android API, a map
 * renderer backed by a Google service), which no registry here serves.
 */
package com.google.android.gms.maps.model;

/** Where a map's camera looks: the point at the centre of the view, and the zoom level. */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        if (target == null) {
            throw new NullPointerException("null camera target");
        }
        this.target = target;
        this.zoom = zoom;
    }
}
