/*
 * Holds a login reply; each field is nullable and stays null when not set.
 */
package br.com.fennovik.consumer.data.network.vo

class LoginResponse {
    var accesstoken: String? = null
    var email: String? = null
    var image: String? = null
    var name: String? = null
    var qrcode: String? = null
}
