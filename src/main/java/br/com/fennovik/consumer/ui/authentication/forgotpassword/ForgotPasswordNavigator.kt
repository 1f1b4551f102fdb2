/*
 * Declares loading show and dismiss callbacks for the password-recovery flow.
 */
package br.com.fennovik.consumer.ui.authentication.forgotpassword

interface ForgotPasswordNavigator {
    fun showLoading()
    fun dismissLoading()
}
