/*
 * Receives how a fidelity list load ended: a list, an error message, or an empty result.
 */
package br.com.fennovik.consumer.ui.main.fidelity

import br.com.fennovik.consumer.data.network.vo.Fidelity

interface FidelitiesLoadCallBack {
    fun onFidelityListLoad(fidelities: List<Fidelity>?)
    fun onFidelityListError(error: String)
    fun onFidelityListEmpty()
}
