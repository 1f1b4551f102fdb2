/*
 * Describes one category, whose id starts as null and whose text fields start as empty strings.
 */
package br.com.fennovik.consumer.data.network.vo

class Category (
    var id: Int? = null,
    var name: String = "",
    var description: String? = "",
    var image: String? = ""
){

}
