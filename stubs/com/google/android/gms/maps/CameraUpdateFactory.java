/*
 * Stand-in for com.google.android.gms.maps.CameraUpdateFactory (Google Maps Android API, a map
 * renderer backed by a Google service), which no registry here serves.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** Makes {@link CameraUpdate}s. */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** Centres the camera on latLng at the given zoom level (2 = world, 15 = streets). */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        if (latLng == null) {
            throw new NullPointerException("latLng must not be null");
        }
        // Needs no prior Maps initialization here, unlike the real factory.
        return new CameraUpdate(latLng, zoom);
    }
}
