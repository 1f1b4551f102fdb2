package br.com.fennovik.consumer.ui.main

/**
 * Callbacks of the main screen
 */
interface MainNavigator {

    /**
     * Shows a blocking wait dialog.
     */
    fun showLoading()

    fun dismissLoading()

    fun logout()

    fun showMenu()

    fun hideMenu()

}// interface MainNavigator
