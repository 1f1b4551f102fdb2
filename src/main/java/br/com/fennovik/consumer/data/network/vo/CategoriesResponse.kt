/*
 * Wraps a list of categories, which starts as an empty list rather than null.
 */
package br.com.fennovik.consumer.data.network.vo

class CategoriesResponse {

    var category: List<Category> = mutableListOf<Category>()
}
