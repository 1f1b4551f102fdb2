/*
 * Reports back to the screen how the nearby and all-promotions loads ended, and whether the empty
 * state should show.
 */
package br.com.fennovik.consumer.ui.main.home.coupons

import br.com.fennovik.consumer.data.network.vo.Promotion

interface CouponsHomeCallback {
    fun onByDistanceListLoad(promos: List<Promotion>)
    fun onEmptyOrErrorLoadByDistance()
    fun onPromoLoad(promos: List<Promotion>)
    fun onEmptyOrErrorLoadPromo()
    fun showEmptyState(toShow: Boolean)
}
