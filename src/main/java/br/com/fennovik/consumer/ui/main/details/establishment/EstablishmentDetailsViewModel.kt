/*
 * Supplies the establishment details screen with the Establishment from its arguments, and builds
 * FastAdapter adapters and rows. Each Promotion is wrapped in a ShortCouponItem and each Fidelity
 * in a FidelityGenericItem. It keeps no state of its own beyond the injected App, so the caller
 * owns whatever adapters and items it receives.
 */
package br.com.fennovik.consumer.ui.main.details.establishment

import android.os.Bundle

import br.com.fennovik.consumer.App
import br.com.fennovik.consumer.data.network.vo.Establishment
import br.com.fennovik.consumer.data.network.vo.Fidelity
import br.com.fennovik.consumer.data.network.vo.Promotion
import br.com.fennovik.consumer.ui.base.BaseViewModel
import br.com.fennovik.consumer.ui.itemadapter.FidelityGenericItem
import br.com.fennovik.consumer.ui.itemadapter.ShortCouponItem
import br.com.fennovik.consumer.ui.main.details.ComponentsDetailsNavigator

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter

import javax.inject.Inject

class EstablishmentDetailsViewModel @Inject constructor(private val app: App) :
    BaseViewModel<ComponentsDetailsNavigator>() {

    /**
     * Reads the parcelable stored under the EXTRA_ESTABLISHMENT key of the arguments bundle.
     */
    fun readArguments(args: Bundle): Establishment? =
        (args.getParcelable("EXTRA_ESTABLISHMENT") as Establishment)

    /**
     * Each call returns a new, empty adapter, and the caller adds the rows.
     */
    fun setupAdapterCoupons(): FastItemAdapter<ShortCouponItem> =
        FastItemAdapter()

    fun setupAdapterFidelity(): FastItemAdapter<FidelityGenericItem> =
        FastItemAdapter()

    fun transformToPostCouponItem(promo: Promotion): ShortCouponItem =
        ShortCouponItem().apply {
            promotion = promo
        }


    fun transformToPostFidelityItem(fidelity: Fidelity): FidelityGenericItem {
        return FidelityGenericItem().apply {
            this.fidelity = fidelity
        }
    }
}
