/*
 * Defines how loaded data for seven sections is delivered: each section has a method that carries
 * its data and a method that takes no arguments for when it comes back empty or fails.
 */
package br.com.fennovik.consumer.ui.main.home.Unmissable

import br.com.fennovik.consumer.data.network.vo.Category
import br.com.fennovik.consumer.data.network.vo.Establishment
import br.com.fennovik.consumer.data.network.vo.Fidelity
import br.com.fennovik.consumer.data.network.vo.Promotion

interface UnmissableCallBack {

    /**
     * Receives false each time any section loads non-empty data, and true only when every section
     * is empty.
     */
    fun showEmptyState(toShow: Boolean)
    fun onNearByListLoad(promoNearByList: List<Promotion>)
    fun onHighlightOfDayLoad(highlightOfDay: Promotion)
    fun onTopCouponsLoad(topCoupons: List<Promotion>)
    fun onEstablishmentLoad(establishmentList: List<Establishment>)
    fun onCategoryLoad(categoryList: List<Category>)
    fun onFidelitiesLoad(fidelityList: List<Fidelity>)
    fun onNewsHereLoad(newsHereList: List<Promotion>)
    /**
     * The empty-or-error methods take no data, so an empty result cannot be told apart from a
     * failed one.
     */
    fun onEmptyOrErrorNearBy()
    fun onEmptyOrErrorHighlightOfDay()
    fun onEmptyOrErrorTopCoupons()
    fun onEmptyOrErrorEstablishment()
    fun onEmptyOrErrorCategory()
    fun onEmptyOrErrorFidelities()
    fun onEmptyOrErrorNewsHere()

}
