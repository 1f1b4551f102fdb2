package br.com.fennovik.consumer.ui.authentication.splash

import br.com.fennovik.consumer.data.prefs.PreferenceHelper
import br.com.fennovik.consumer.ui.authentication.AuthenticationNavigator
import br.com.fennovik.consumer.ui.base.BaseViewModel

import javax.inject.Inject

/**
 * Chooses the screen after splash from the stored logged flag alone, with no network call.
 */
class SplashViewModel @Inject constructor(
    private val preferenceHelper: PreferenceHelper
) : BaseViewModel<AuthenticationNavigator>() {

    /**
     * A saved session goes straight to the main flow; without one the user lands on login.
     */
    fun openNextScreen() {
        // RegisterViewModel sets this flag last after saving a session.
        if (preferenceHelper.isUserLoged()) {
            navigator?.gotoMainFlow()
        } else {
            navigator?.gotoLogin()
        }
    }
}
