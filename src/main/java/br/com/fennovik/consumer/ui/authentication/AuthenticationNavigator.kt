/*
 * Navigation and feedback callbacks the authentication screens invoke on their host, implemented
 * by AuthenticationActivity.
 */
package br.com.fennovik.consumer.ui.authentication

interface AuthenticationNavigator {

    fun gotoRegister()

    fun gotoMainFlow()

    fun gotoForgotPassword()

    fun gotoLogin()

    fun handlerError(error: String)

    fun showSuccess(stringRes: Int)

    fun showLoading()

    fun dismissLoading()

}
