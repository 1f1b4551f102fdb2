/*
 * Holds an avatar's email, name and image, each defaulting to an empty string.
 */
package br.com.fennovik.consumer.data.network.vo

class AvatarResponse (
    val email: String = "",
    val name: String = "",
    val image: String = ""
){

}
