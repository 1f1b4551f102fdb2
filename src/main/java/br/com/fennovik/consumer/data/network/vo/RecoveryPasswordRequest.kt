/*
 * Request body that identifies the account by its cpf for password recovery.
 */
package br.com.fennovik.consumer.data.network.vo

data class RecoveryPasswordRequest(var cpf: String)
