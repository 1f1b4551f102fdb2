/*
 * Stores the signed-in user's session data in a private SharedPreferences file named by the
 * caller: a login flag, the app token, name, email, QR code, image and location. Each setter
 * writes its value through a new editor with a blocking commit, and each getter reads it back. A
 * getter returns an empty string when its key was never written. Clearing the logged-in flag wipes
 * the whole file, so logging out also drops every value the other setters stored.
 */
package br.com.fennovik.consumer.data.prefs

import android.content.Context
import android.content.SharedPreferences

class PreferenceHelper(context: Context, prefFileName: String) {

    private val mPrefs: SharedPreferences = context.getSharedPreferences(
        prefFileName,
        Context.MODE_PRIVATE
    )

    /**
     * Keys are plain per-instance strings, so two helpers opened on the same file name read and
     * write the same entries.
     */
    private val PREF_KEY_USER_LOGGED_IN_MODE: String =
        "PREF_KEY_USER_LOGGED_IN_MODE"
    private val PREF_KEY_USER_APP_TOKEN: String =
        "PREF_KEY_USER_APP_TOKEN"
    private val PREF_KEY_USER_NAME: String =
        "PREF_KEY_USER_NAME"
    private val PREF_KEY_USER_EMAIL: String =
        "PREF_KEY_USER_EMAIL"
    private val PREF_KEY_USER_QRCODE: String =
        "PREF_KEY_USER_QRCODE"
    private val PREF_KEY_USER_LATITUDE: String =
        "PREF_KEY_USER_LATITUDE"
    private val PREF_KEY_USER_LONGITUDE: String =
        "PREF_KEY_USER_LONGITUDE"
    private val PREF_KEY_USER_IMAGE: String =
            "PREF_KEY_USER_IMAGE"

    @Synchronized
    fun isUserLoged(): Boolean {
        return mPrefs.getBoolean(PREF_KEY_USER_LOGGED_IN_MODE, false)
    }

    @Synchronized
    fun setUserLogged(logged: Boolean) {
        val editor = mPrefs.edit()
        // Passing true sets only the flag, but passing false clears every key in the file, not
        // just the flag. After a later login the token, profile and location must be written
        // again.
        if (logged)
            editor.putBoolean(PREF_KEY_USER_LOGGED_IN_MODE, logged).commit()
        else if (!logged)
            editor.clear().commit()
    }

    fun setupAppToken(token: String?) {
        val editor = mPrefs.edit()
        editor.putString(PREF_KEY_USER_APP_TOKEN, token).commit()
    }

    fun getAppToken(): String {
        return mPrefs.getString(PREF_KEY_USER_APP_TOKEN, "")
    }

    fun setUserName(name: String?) {
        val editor = mPrefs.edit()
        editor.putString(PREF_KEY_USER_NAME, name).commit()
    }

    fun getUserName(): String {
        return mPrefs.getString(PREF_KEY_USER_NAME, "")
    }

    fun setUserEmail(email: String?) {
        val editor = mPrefs.edit()
        editor.putString(PREF_KEY_USER_EMAIL, email).commit()
    }

    fun getUserEmail(): String {
        return mPrefs.getString(PREF_KEY_USER_EMAIL, "")
    }


    fun setUserQrCode(qrCode: String?) {
        val editor = mPrefs.edit()
        editor.putString(PREF_KEY_USER_QRCODE, qrCode).commit()
    }

    fun getUserQrCode(): String {
        return mPrefs.getString(PREF_KEY_USER_QRCODE, "")
    }

    /**
     * Coordinates are kept as strings, so callers parse them, and an unset value reads back as an
     * empty string.
     */
    fun setLatitude(latitude: String?) {
        val editor = mPrefs.edit()
        editor.putString(PREF_KEY_USER_LATITUDE, latitude).commit()
    }
    fun setLongitude(longitude: String?) {
        val editor = mPrefs.edit()
        editor.putString(PREF_KEY_USER_LONGITUDE, longitude).commit()
    }
    fun getLatitude(): String {
        return mPrefs.getString(PREF_KEY_USER_LATITUDE, "")
    }
    fun getLongitude(): String {
        return mPrefs.getString(PREF_KEY_USER_LONGITUDE, "")
    }

    fun setUserImage(image: String?) {
        val editor = mPrefs.edit()
        editor.putString(PREF_KEY_USER_IMAGE, image).commit()
    }

    fun getUserImage(): String {
        return mPrefs.getString(PREF_KEY_USER_IMAGE, "")
    }

}
