/*
 * Defines what the establishment view model reports back: loaded establishments and whether to
 * show the empty state.
 */
package br.com.fennovik.consumer.ui.main.home.establishment

import br.com.fennovik.consumer.data.network.vo.Establishment

interface EstablishmentCallback {
    fun onEstablishmentLoad(establishments: List<Establishment>)
    fun showEmptyState(toShow: Boolean)
}
