/*
 * Response to password recovery; code and message stay null when the JSON omits them.
 */
package br.com.fennovik.consumer.data.network.vo

class RecoveryPasswordResponse {
    var code: String? = null
    var message: String? = null
}
