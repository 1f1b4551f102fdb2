/*
 * Sends a CPF to the recovery endpoint and routes the result to the AuthenticationNavigator that
 * the fragment sets. Loading is shown before the request and dismissed on each emitted response,
 * whatever its outcome.
 */
package br.com.fennovik.consumer.ui.authentication.forgotpassword

import android.arch.lifecycle.Observer

import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.data.network.api.ApiResponse
import br.com.fennovik.consumer.data.network.repository.AuthenticateDataSource
import br.com.fennovik.consumer.data.network.vo.RecoveryPasswordResponse
import br.com.fennovik.consumer.data.prefs.PreferenceHelper
import br.com.fennovik.consumer.ui.authentication.AuthenticationNavigator
import br.com.fennovik.consumer.ui.base.BaseViewModel

import javax.inject.Inject

class ForgotPasswordViewModel @Inject constructor(
    private val authenticateDataSource: AuthenticateDataSource,
    private val preferenceHelper: PreferenceHelper
) : BaseViewModel<AuthenticationNavigator>() {

    fun forgotPassword(cpf: String) {
        navigator?.showLoading()

        // The observer is tied to lifecycleOwner, so that field must be set before this call;
        // LiveData stops delivering once that owner is destroyed.
        authenticateDataSource.recoveryPassword(cpf)
            .observe(lifecycleOwner, Observer<ApiResponse<RecoveryPasswordResponse>> { response ->
                response?.let { result ->
                    when(result.isSuccessful) {
                        true -> {
                            navigator?.showSuccess(R.string.register)
                            navigator?.gotoLogin()
                        }

                        // A failed result is expected to carry errorMessage; a null one throws
                        // here.
                        false -> navigator?.handlerError(result.errorMessage!!)
                    }
                }

                // Runs on every emission, success or failure, and also when the response itself is
                // null.
                preferenceHelper.setUserLogged(false)
                navigator?.dismissLoading()
            })
    }

}
