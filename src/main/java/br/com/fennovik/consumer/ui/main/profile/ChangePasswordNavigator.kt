package br.com.fennovik.consumer.ui.main.profile

/**
 * Screen actions ChangePasswordViewModel calls on ChangePasswordActivity.
 */
interface ChangePasswordNavigator {

    /**
     * Called before the request is sent. dismissLoading follows once a response arrives.
     */
    fun showLoading()

    fun dismissLoading()

    /**
     * The server's message, or null when it sent none.
     */
    fun onPasswordChanged(message: String?)

    /**
     * The server's error message, or null when there is none (e.g. no connection).
     */
    fun handlerError(error: String?)

}
