/*
 * Receives loaded fidelities or an empty-state toggle from the view model.
 */
package br.com.fennovik.consumer.ui.main.home.fidelity

import br.com.fennovik.consumer.data.network.vo.Fidelity

interface FidelityHomeCallback {

    fun onFidelityLoad(fidelities: List<Fidelity>)

    fun showEmptyState(toShow: Boolean)
}
