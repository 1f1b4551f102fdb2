/*
 * Stand-in for com.google.android.gms.maps.CameraUpdate (Google Maps Android API, a map renderer
 * backed by a Google service), which no registry here serves. Made by {@link CameraUpdateFactory}.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/** A camera move: a new target and zoom level. */
public final class CameraUpdate {

    private final LatLng target;
    private final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /** The camera position after this move. */
    CameraPosition toCameraPosition() {
        return new CameraPosition(target, zoom);
    }
}
