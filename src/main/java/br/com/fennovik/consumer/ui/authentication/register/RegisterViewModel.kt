package br.com.fennovik.consumer.ui.authentication.register

import android.arch.lifecycle.Observer

import br.com.fennovik.consumer.App
import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.data.network.api.ApiResponse
import br.com.fennovik.consumer.data.network.repository.AuthenticateDataSource
import br.com.fennovik.consumer.data.network.vo.LoginResponse
import br.com.fennovik.consumer.data.prefs.PreferenceHelper
import br.com.fennovik.consumer.ui.base.BaseViewModel
import br.com.fennovik.consumer.utils.CustomEditText
import br.com.fennovik.consumer.utils.Utils

import javax.inject.Inject

/**
 * Shared by RegisterActivity and its four steps: each step stores its value here and the last one
 * sends the whole registration.
 */
class RegisterViewModel @Inject constructor(
    private val authenticateDataSource: AuthenticateDataSource,
    private val preferenceHelper: PreferenceHelper,
    private val app: App
) : BaseViewModel<RegisterNavigator>() {

    /** Kept without leading or trailing spaces. */
    var name: String = ""
        set(value) {
            // e.g. "  Ana Maria " is stored as "Ana Maria".
            field = value.trim()
        }

    /** Kept without spaces, the form the e-mail check accepts. */
    var email: String = ""
        set(value) {
            field = CustomEditText.removeBlankSpace(value)
        }

    /** The CPF as typed in the masked field, the same form the login sends. */
    var document: String = ""
    var password: String = ""

    /**
     * Letters and spaces only, with at least one letter, e.g. "Ana Maria" passes and "Ana 2" fails.
     */
    fun isNameValid(name: String): Boolean =
        CustomEditText.nonEmpty(name) && CustomEditText.isNameAlright(name.trim())

    fun isEmailValid(email: String): Boolean = CustomEditText.validateEmail(email)

    fun isDocumentValid(document: String): Boolean = CustomEditText.validateCPF(document)

    /**
     * Same minimum of 6 characters as the login.
     */
    fun isPasswordValid(password: String): Boolean =
        Utils.isValidData(password) && password.length >= 6

    /**
     * Creates the user from the four collected values. A response with a token opens the session
     * at once; one without a token is followed by a login with the same CPF and password.
     */
    fun register() {
        navigator?.showLoading()

        authenticateDataSource.registerUser(document, email, name, password, false)
            .observe(lifecycleOwner, Observer<ApiResponse<LoginResponse>> { response ->
                if (response == null) {
                    navigator?.dismissLoading()
                    return@Observer
                }

                val body = response.body
                when {
                    // A token is required because savePreferences stores accesstoken; a success
                    // without one goes on to authenticate.
                    response.isSuccessful && body != null && !body.accesstoken.isNullOrEmpty() -> {
                        savePreferences(body)
                        navigator?.dismissLoading()
                        navigator?.gotoMainFlow()
                    }

                    // Loading stays on: authenticate dismisses it when its own answer arrives.
                    response.isSuccessful -> authenticate()

                    else -> {
                        navigator?.dismissLoading()
                        navigator?.handlerError(errorMessage(response.errorMessage))
                    }
                }
            })
    }

    private fun authenticate() {
        authenticateDataSource.authenticate(document, password)
            .observe(lifecycleOwner, Observer<ApiResponse<LoginResponse>> { response ->
                response?.let { result ->
                    val body = result.body
                    if (result.isSuccessful && body != null) {
                        savePreferences(body)
                        navigator?.gotoMainFlow()
                    } else {
                        navigator?.handlerError(errorMessage(result.errorMessage))
                    }
                }

                // Runs on every emission, null included, so the dialog closes whatever the
                // outcome.
                navigator?.dismissLoading()
            })
    }

    /**
     * ApiResponse normally fills in a message; this replaces a null or empty one with the register
     * text.
     */
    private fun errorMessage(message: String?): String =
        if (message.isNullOrEmpty()) app.getString(R.string.register_error_generic) else message

    /**
     * Stores the session like the login does; name and e-mail fall back to what the user typed
     * when the response leaves them out. The logged flag is written last.
     */
    private fun savePreferences(login: LoginResponse) {
        preferenceHelper.setupAppToken(login.accesstoken)
        // e.g. a response with no name keeps "Ana Maria" as typed.
        preferenceHelper.setUserName(if (login.name.isNullOrEmpty()) name else login.name)
        preferenceHelper.setUserEmail(if (login.email.isNullOrEmpty()) email else login.email)
        login.qrcode?.let { preferenceHelper.setUserQrCode(it) }
        // SplashViewModel reads this flag to skip login, so it goes after the token and user data.
        preferenceHelper.setUserLogged(true)
    }
}
