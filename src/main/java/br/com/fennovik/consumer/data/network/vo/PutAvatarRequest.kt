/*
 * Request body that carries the avatar image string being sent.
 */
package br.com.fennovik.consumer.data.network.vo

data class PutAvatarRequest(
    var image: String
)
