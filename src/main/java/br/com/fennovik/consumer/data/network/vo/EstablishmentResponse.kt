/*
 * Wraps a list of establishments, which starts as an empty list rather than null.
 */
package br.com.fennovik.consumer.data.network.vo

class EstablishmentResponse {

    var establishments: List<Establishment> = mutableListOf<Establishment>()
}
