/*
 * Keeps main-screen state in PreferenceHelper: logout clears the logged-in flag, and coordinates
 * are stored as strings.
 */
package br.com.fennovik.consumer.ui.main

import br.com.fennovik.consumer.data.prefs.PreferenceHelper
import br.com.fennovik.consumer.ui.base.BaseViewModel

import javax.inject.Inject

class MainViewModel @Inject constructor(private val preferenceHelper: PreferenceHelper) : BaseViewModel<MainNavigator>() {

    fun logout() {
        preferenceHelper.setUserLogged(false)
    }

    fun hasCacheLatLong(): Boolean {
        // Checks only the longitude, which putLatLong always writes together with the latitude.
        return !preferenceHelper.getLongitude().isNullOrEmpty()
    }

    fun putLatLong(lat: Double, long: Double) {
        preferenceHelper.setLatitude(lat.toString())
        preferenceHelper.setLongitude(long.toString())
    }

}
