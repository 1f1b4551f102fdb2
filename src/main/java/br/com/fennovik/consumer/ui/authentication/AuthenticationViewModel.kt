/*
 * Holds the name of the authentication flow requested by the launching intent, which the activity
 * uses to choose its first screen and its login navigation.
 */
package br.com.fennovik.consumer.ui.authentication

import android.arch.lifecycle.ViewModel
import android.content.Intent

import br.com.fennovik.consumer.data.network.repository.AuthenticateDataSource
import br.com.fennovik.consumer.data.prefs.PreferenceHelper

import javax.inject.Inject

class AuthenticationViewModel @Inject constructor(
        private val authenticateDataSource: AuthenticateDataSource,
        private val preferenceHelper: PreferenceHelper): ViewModel() {

    var extraFlow: String = ""

    fun readIntent(intent: Intent) {
        intent.getStringExtra(AuthenticationActivity.EXTRA_FLOW).run {
            // A null or empty extra leaves extraFlow unchanged, so it stays "" by default.
            if (this != null && this.isNotEmpty()) {
                extraFlow = this
            }
        }
    }

}
