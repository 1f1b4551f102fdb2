/*
 * Carries two non-null credential strings, login and senha, for a login request.
 */
package br.com.fennovik.consumer.data.network.vo

data class LoginRequest(
    var login: String,

    var senha: String
)
