/*
 * Wraps the promotions array of a list response; it stays empty when that key is absent.
 */
package br.com.fennovik.consumer.data.network.vo

class PromotionsListResponse {
    var promotions: List<Promotion> = mutableListOf()

}
