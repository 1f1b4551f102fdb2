/*
 * Chooses which details screen to open from the launching intent. The work is delegated to a
 * navigator that the host must set before calling readArgs.
 */
package br.com.fennovik.consumer.ui.main.details

import android.arch.lifecycle.ViewModel
import android.content.Intent
import javax.inject.Inject

class ComponentsDetailsViewModel @Inject constructor(): ViewModel() {

    lateinit var componentsDeailsNavigator: ComponentsDetailsNavigator

    // Picks the details screen from the extra the intent carries; establishment details is the fallback.
    fun readArgs(i: Intent) {
        when {
            // The checks run in order, so an intent that carries both fidelity keys opens
            // my-fidelity details. The intent must carry extras: with none, every branch reaches
            // i.extras!! and throws.
            i.hasExtra("EXTRA_MY_FIDELITY") -> componentsDeailsNavigator.gotoMyFidelityDetailsFragment(i.extras!!)
            i.hasExtra("EXTRA_FIDELITY") -> componentsDeailsNavigator.gotoFidelityDetailsFragment(i.extras!!)
            i.hasExtra("EXTRA_COUPONS") -> componentsDeailsNavigator.gotoCouponDetailsFragment(i.extras!!)
            else -> componentsDeailsNavigator.gotoEstablishmentDetailsFragment(i.extras!!)
        }
    }

}
