/*
 * Stand-in for com.google.android.gms.maps.UiSettings (Google Maps Android API, a map renderer
 * backed by a Google service), which no registry here serves. It keeps what it is given.
 */
package com.google.android.gms.maps;

/** The on-map controls of a {@link GoogleMap}. */
public final class UiSettings {

    private boolean myLocationButtonEnabled = true;

    UiSettings() {
    }

    /** Whether the my-location button shows while my-location is on; on by default. */
    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }
}
