/*
 * Carries a response code and message, both nullable and starting as null.
 */
package br.com.fennovik.consumer.data.network.vo

class BaseResponse {

    var code: String? = null
    var message: String? = null
}
