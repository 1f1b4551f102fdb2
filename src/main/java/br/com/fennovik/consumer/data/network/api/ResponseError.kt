/*
 * Error holder whose code and message keep fixed defaults until they are overwritten.
 */
package br.com.fennovik.consumer.data.network.api

class ResponseError {
    var code: String = "000"
    var message: String = "Erro Inesperado"
}
