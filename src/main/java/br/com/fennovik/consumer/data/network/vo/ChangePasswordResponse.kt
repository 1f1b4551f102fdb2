/*
 * Holds a nullable code and message, with the same fields as BaseResponse.
 */
package br.com.fennovik.consumer.data.network.vo

class ChangePasswordResponse{

    var code: String? = null
    var message: String? = null

}
