/*
 * Wraps a list of fidelities, which starts as an empty list rather than null.
 */
package br.com.fennovik.consumer.data.network.vo

class FidelitiesResponse {

    var fidelities: List<Fidelity> = mutableListOf<Fidelity>()
}
