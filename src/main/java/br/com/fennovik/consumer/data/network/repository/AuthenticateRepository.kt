/*
 * Implements AuthenticateDataSource by putting each call's arguments into the matching request
 * object, passing it to APIs, and returning that LiveData through an identity Transformations.map,
 * so every emitted ApiResponse reaches observers unchanged. The token held by the repository is
 * read only by doLogout. putAvatar and changePassword send the token given in their own call
 * instead.
 */
package br.com.fennovik.consumer.data.network.repository

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Transformations
import br.com.fennovik.consumer.data.network.api.APIs
import br.com.fennovik.consumer.data.network.api.ApiResponse
import br.com.fennovik.consumer.data.network.vo.AvatarResponse
import br.com.fennovik.consumer.data.network.vo.BaseResponse
import br.com.fennovik.consumer.data.network.vo.ChangePasswordRequest
import br.com.fennovik.consumer.data.network.vo.ChangePasswordResponse
import br.com.fennovik.consumer.data.network.vo.LoginRequest
import br.com.fennovik.consumer.data.network.vo.LoginResponse
import br.com.fennovik.consumer.data.network.vo.PutAvatarRequest
import br.com.fennovik.consumer.data.network.vo.RecoveryPasswordRequest
import br.com.fennovik.consumer.data.network.vo.RecoveryPasswordResponse
import br.com.fennovik.consumer.data.network.vo.RegisterUserRequest

class AuthenticateRepository(
    private val apiService: APIs,
    private val token: String
) : AuthenticateDataSource {

    /**
     * The token parameter shadows the constructor's token field, so the caller's value is the one
     * sent.
     */
    override fun putAvatar(token: String, base64: String): LiveData<ApiResponse<AvatarResponse>> {
        val response = apiService.putAvatar(token, PutAvatarRequest(base64))
        // Transformations.map observes response only while the returned LiveData has an active
        // observer, and runs the lambda on the main thread. The lambda returns its input, so error
        // responses pass through the same way as successes.
        return Transformations.map(response) {
            it
        }
    }

    override fun doLogout(): LiveData<ApiResponse<BaseResponse>> {
        // This uses the token captured at construction, so a repository built with an outdated
        // token keeps sending that token.
        val response = apiService.logout(token)
        return Transformations.map(response) {
            it
        }
    }

    override fun registerUser(cpf: String, email: String, name: String, password: String, news: Boolean): LiveData<ApiResponse<LoginResponse>> {
        val response = apiService.registerUser(RegisterUserRequest(cpf, email, name, password, news))
        return Transformations.map(response) {
            it
        }
    }

    override fun changePassword(newPassword: String, oldPassword: String, token: String): LiveData<ApiResponse<ChangePasswordResponse>> {
        // The request body comes before the token here, the reverse of the argument order in
        // putAvatar.
        val response = apiService.changePassword(ChangePasswordRequest(newPassword, oldPassword), token)
        return Transformations.map(response) {
            it
        }
    }

    override fun recoveryPassword(cpf: String): LiveData<ApiResponse<RecoveryPasswordResponse>> {
        val response = apiService.recoveryPassword(RecoveryPasswordRequest(cpf))
        return Transformations.map(response) {
            it
        }
    }

    override fun authenticate(cpf: String, password: String): LiveData<ApiResponse<LoginResponse>> {
        val response = apiService.authenticate(LoginRequest(cpf, password))
        return Transformations.map(response) {
            it
        }
    }

}
