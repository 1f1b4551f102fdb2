package br.com.fennovik.consumer.data.network.api

import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.IOException
import retrofit2.Response

/**
 * Outcome of one API call, as the LiveData call adapter delivers it: either the body of a
 * successful HTTP response, or the code and message of a failure.
 */
class ApiResponse<T> {

    /** True only for an HTTP 2xx response. */
    val isSuccessful: Boolean

    /** The parsed body of a successful response; null on failure or for an empty body. */
    val body: T?

    /** The `code` of the server's error body, such as "0002" for an invalid session. */
    val errorCode: String?

    /** Text to show the user when the call failed. */
    val errorMessage: String?

    /**
     * An unsuccessful response's error body is read as a [ResponseError]; when it is not JSON,
     * the raw body or else the HTTP status message becomes the error message.
     */
    constructor(response: Response<T>) {
        isSuccessful = response.isSuccessful
        if (isSuccessful) {
            body = response.body()
            errorCode = null
            errorMessage = null
        } else {
            body = null
            // errorBody().string() consumes the body, so it is read once here and the same text
            // feeds both the parser and the fallback.
            val rawError = readErrorBody(response)
            val parsed = parseError(rawError)
            if (parsed != null) {
                val message: String? = parsed.message
                errorCode = parsed.code
                // A JSON error with a blank message skips the raw text, which is JSON, and falls
                // back to the HTTP status message or the generic text.
                errorMessage = if (message.isNullOrBlank()) fallbackMessage(null, response) else message
            } else {
                errorCode = null
                errorMessage = fallbackMessage(rawError, response)
            }
        }
    }

    /**
     * A call that never got a response (no network, timeout, unreadable body).
     */
    constructor(throwable: Throwable) {
        isSuccessful = false
        body = null
        errorCode = null
        val message: String? = throwable.message
        errorMessage = if (message.isNullOrBlank()) GENERIC_ERROR else message
    }

    companion object {
        private const val GENERIC_ERROR = "Não foi possível concluir a operação. Tente novamente."

        private val gson = Gson()

        /**
         * An IOException while reading leaves the text null, so the message comes from the HTTP
         * status instead.
         */
        private fun readErrorBody(response: Response<*>): String? =
            try {
                response.errorBody()?.string()
            } catch (e: IOException) {
                null
            }

        /**
         * Returns null when the text is empty or is not a JSON object.
         */
        private fun parseError(rawError: String?): ResponseError? {
            if (rawError.isNullOrBlank()) return null
            return try {
                gson.fromJson(rawError, ResponseError::class.java)
            } catch (e: JsonParseException) {
                null
            } catch (e: IllegalStateException) {
                null
            }
        }

        /**
         * Order is raw body, then HTTP status message, then GENERIC_ERROR; e.g. a 500 with an
         * empty body and status "Internal Server Error" shows that status text.
         */
        private fun fallbackMessage(rawError: String?, response: Response<*>): String {
            if (!rawError.isNullOrBlank()) return rawError
            val httpMessage: String? = response.message()
            return if (httpMessage.isNullOrBlank()) GENERIC_ERROR else httpMessage
        }
    }
}
