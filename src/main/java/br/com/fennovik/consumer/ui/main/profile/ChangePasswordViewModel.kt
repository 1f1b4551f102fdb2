package br.com.fennovik.consumer.ui.main.profile

import android.arch.lifecycle.Observer

import br.com.fennovik.consumer.data.network.api.ApiResponse
import br.com.fennovik.consumer.data.network.repository.AuthenticateDataSource
import br.com.fennovik.consumer.data.network.vo.ChangePasswordResponse
import br.com.fennovik.consumer.data.prefs.PreferenceHelper
import br.com.fennovik.consumer.ui.base.BaseViewModel
import br.com.fennovik.consumer.utils.Utils

import javax.inject.Inject

/**
 * Built through MyViewModelFactory. The screen sets navigator and lifecycleOwner before calling
 * changePassword.
 */
class ChangePasswordViewModel @Inject constructor(
    private val authenticateDataSource: AuthenticateDataSource,
    private val preferenceHelper: PreferenceHelper
) : BaseViewModel<ChangePasswordNavigator>() {

    /**
     * Same minimum of 6 characters as the login and the register.
     */
    fun isPasswordValid(password: String): Boolean =
        Utils.isValidData(password) && password.length >= 6

    /**
     * True when the old and new passwords have at least 6 characters and the confirmation repeats
     * the new one exactly.
     */
    fun canChangePassword(oldPassword: String, newPassword: String, confirmation: String): Boolean =
        isPasswordValid(oldPassword) && isPasswordValid(newPassword) && confirmation == newPassword

    /**
     * Sends the change with the token of the saved session.
     */
    fun changePassword(oldPassword: String, newPassword: String) {
        // Navigator calls are null-safe, so a view model with no screen set skips them.
        navigator?.showLoading()

        // The data source takes the new password first.
        authenticateDataSource.changePassword(newPassword, oldPassword, preferenceHelper.getAppToken())
            .observe(lifecycleOwner, Observer<ApiResponse<ChangePasswordResponse>> { response ->
                // Dismissed first: a success finishes the screen.
                navigator?.dismissLoading()

                // A null response is ignored. The loading dialog is already dismissed and no other
                // callback follows.
                response?.let { result ->
                    when (result.isSuccessful) {
                        true -> navigator?.onPasswordChanged(result.body?.message)
                        false -> navigator?.handlerError(result.errorMessage)
                    }
                }
            })
    }
}
