/*
 * Request body for registering a user; image and phone default to empty strings.
 */
package br.com.fennovik.consumer.data.network.vo

data class RegisterUserRequest(
    var cpf: String,
    var email: String,
    var name: String,
    var password: String,
    var newsletter: Boolean,
    var image: String? = "",
    var phone: String? = ""
)
