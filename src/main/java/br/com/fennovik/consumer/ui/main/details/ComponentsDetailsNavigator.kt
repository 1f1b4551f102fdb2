/*
 * Callbacks the details view model uses to make its host show or hide loading and open one details
 * screen.
 */
package br.com.fennovik.consumer.ui.main.details

import android.os.Bundle

interface ComponentsDetailsNavigator {

    fun showLoading()

    fun dismissLoading()

    fun gotoMyFidelityDetailsFragment(bundle: Bundle)

    fun gotoFidelityDetailsFragment(bundle: Bundle)

    fun gotoCouponDetailsFragment(bundle: Bundle)

    fun gotoEstablishmentDetailsFragment(bundle: Bundle)

}
