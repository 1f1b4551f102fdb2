package br.com.fennovik.consumer.utils

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper

/**
 * Follows the device position through the GPS and network providers of [LocationManager] and
 * reports to a [Listener]. The caller must already hold the location permission; without it the
 * updates are cancelled.
 */
class EasyWayLocation(context: Context) {

    /**
     * Only the LocationManager is kept, taken from the application context, so this object holds
     * no reference to the Context passed in.
     */
    private val locationManager =
        context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private var listener: Listener? = null

    /**
     * Guards against registering the listener twice. It is set only after every request succeeded
     * and cleared by endUpdates.
     */
    private var updating = false

    /** Latitude of the last position received; 0.0 until the first one. */
    var latitude: Double = 0.0
        private set

    /** Longitude of the last position received; 0.0 until the first one. */
    var longitude: Double = 0.0
        private set

    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location?) {
            // A null location is ignored, so latitude and longitude keep their last values.
            if (location != null) updatePosition(location)
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

        // This runs only while the listener is registered, between beginUpdates and endUpdates. It
        // may call locationOn once for each provider switched on.
        override fun onProviderEnabled(provider: String?) {
            listener?.locationOn()
        }

        override fun onProviderDisabled(provider: String?) {
            // Losing GPS while the network provider still works keeps the updates going.
            if (enabledProviders().isEmpty()) listener?.locationCancelled()
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Starts updates from every provider the device has and reports the last known position at
     * once. With no provider enabled, or without permission, it calls
     * [Listener.locationCancelled] instead. A call while updates run does nothing, so it is safe
     * to call again from [Listener.locationOn] or onResume.
     */
    fun beginUpdates() {
        if (updating) return
        if (enabledProviders().isEmpty()) {
            listener?.locationCancelled()
            return
        }
        try {
            // Disabled providers are registered too, so switching one on later is reported.
            for (provider in existingProviders()) {
                locationManager.requestLocationUpdates(
                    provider, MIN_TIME_MS, MIN_DISTANCE_M, locationListener, Looper.getMainLooper()
                )
            }
        } catch (e: SecurityException) {
            // A refusal on the second provider would leave the first one registered, so every
            // registration is undone before reporting.
            locationManager.removeUpdates(locationListener)
            listener?.locationCancelled()
            return
        }
        // Set only on full success, so a failed start can be retried by calling beginUpdates
        // again.
        updating = true
        listener?.locationOn()
        // The cached fix may be older than the ones that follow; it is reported after locationOn.
        lastKnownLocation()?.let { updatePosition(it) }
    }

    /**
     * Stops the updates; [beginUpdates] starts them again.
     */
    fun endUpdates() {
        locationManager.removeUpdates(locationListener)
        updating = false
    }

    private fun updatePosition(location: Location) {
        latitude = location.latitude
        longitude = location.longitude
        listener?.onPositionChanged()
    }

    private fun existingProviders(): List<String> {
        val all = locationManager.allProviders
        // Keeps the order of PROVIDERS, GPS first, and skips providers the device lacks, since
        // requesting an absent provider throws IllegalArgumentException.
        return PROVIDERS.filter { all.contains(it) }
    }

    private fun enabledProviders(): List<String> =
        existingProviders().filter { locationManager.isProviderEnabled(it) }

    /**
     * The most recent fix any provider still holds, or null.
     */
    private fun lastKnownLocation(): Location? =
        try {
            // The newest fix wins: a GPS fix with time 1000 and a network fix with time 5000 give
            // the network one. Providers without a cached fix are skipped.
            existingProviders()
                .mapNotNull { locationManager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }

    companion object {
        private val PROVIDERS = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        /**
         * Hints to the providers: at least 10 000 ms and 10 m between updates.
         */
        private const val MIN_TIME_MS = 10_000L
        private const val MIN_DISTANCE_M = 10f
    }
}
