package br.com.fennovik.consumer.ui.authentication.register

/**
 * Screen actions the register steps and their view model call on the hosting RegisterActivity.
 */
interface RegisterNavigator {

    fun gotoEmail()

    fun gotoDocument()

    fun gotoPassword()

    fun gotoMainFlow()

    /**
     * Gets text ready to show; the view model has already replaced an empty message.
     */
    fun handlerError(error: String)

    fun showLoading()

    fun dismissLoading()

}
