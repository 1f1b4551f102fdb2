/*
 * Performs login through AuthenticateDataSource and, on success, stores the session fields in
 * PreferenceHelper before switching to the main flow. Loading is shown before the request and
 * dismissed after each emitted response.
 */
package br.com.fennovik.consumer.ui.authentication.login

import android.arch.lifecycle.Observer

import br.com.fennovik.consumer.data.network.api.ApiResponse
import br.com.fennovik.consumer.data.network.repository.AuthenticateDataSource
import br.com.fennovik.consumer.data.network.vo.LoginResponse
import br.com.fennovik.consumer.data.prefs.PreferenceHelper
import br.com.fennovik.consumer.ui.authentication.AuthenticationNavigator
import br.com.fennovik.consumer.ui.base.BaseViewModel
import br.com.fennovik.consumer.utils.CustomEditText
import br.com.fennovik.consumer.utils.Utils

import javax.inject.Inject

class LoginViewModel @Inject constructor(
    private val authenticateDataSource: AuthenticateDataSource,
    private val preferenceHelper: PreferenceHelper
) : BaseViewModel<AuthenticationNavigator>() {

    fun isDocumentValid(document: String): Boolean = CustomEditText.validateCPF(document)

    /**
     * The same six-character minimum that the login fragment applies to the password field.
     * Example: "12345" fails, and "123456" passes if Utils.isValidData accepts it.
     */
    fun isPasswordValid(password: String): Boolean =
        Utils.isValidData(password) && password.length >= 6

    fun authenticate(cpf: String, password: String) {
        navigator?.showLoading()

        authenticateDataSource.authenticate(cpf, password)
            .observe(lifecycleOwner, Observer<ApiResponse<LoginResponse>> { response ->
                response?.let { result ->

                    when (result.isSuccessful) {
                        true -> {
                            // Preferences are written before gotoMainFlow is called; a successful
                            // result must carry a non-null body, or this throws.
                            savePreferences(result.body!!)
                            navigator?.gotoMainFlow()
                        }

                        false -> navigator?.handlerError(result.errorMessage!!)
                    }
                }

                navigator?.dismissLoading()
            })
    }

    private fun savePreferences(login: LoginResponse) {
        preferenceHelper.setupAppToken(login.accesstoken)
        preferenceHelper.setUserName(login.name)
        preferenceHelper.setUserEmail(login.email)
        preferenceHelper.setUserQrCode(login.qrcode)
        // The logged flag is set last, after the token, name, email and QR code fields.
        preferenceHelper.setUserLogged(true)
    }
}
