/*
 * Holds the access token and QR code returned after registering a user.
 */
package br.com.fennovik.consumer.data.network.vo

class RegisterUserResponse {
    var accesstoken: String? = null
    var qrcode: String? = null
}
