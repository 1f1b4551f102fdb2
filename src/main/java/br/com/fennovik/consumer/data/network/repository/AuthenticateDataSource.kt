/*
 * Declares the authentication and account operations the network layer offers. Each one returns
 * LiveData holding an ApiResponse around the typed reply, so callers observe the result rather
 * than wait for it.
 */
package br.com.fennovik.consumer.data.network.repository

import android.arch.lifecycle.LiveData
import br.com.fennovik.consumer.data.network.api.ApiResponse
import br.com.fennovik.consumer.data.network.vo.AvatarResponse
import br.com.fennovik.consumer.data.network.vo.BaseResponse
import br.com.fennovik.consumer.data.network.vo.ChangePasswordResponse
import br.com.fennovik.consumer.data.network.vo.LoginResponse
import br.com.fennovik.consumer.data.network.vo.RecoveryPasswordResponse

interface AuthenticateDataSource {
    fun putAvatar(token: String, base64: String): LiveData<ApiResponse<AvatarResponse>>
    /**
     * doLogout takes no token argument. AuthenticateRepository supplies the token it received in
     * its constructor, while putAvatar and changePassword take the token on each call.
     */
    fun doLogout(): LiveData<ApiResponse<BaseResponse>>
    /**
     * The five values are passed through unchanged, and a successful reply has the same
     * LoginResponse shape as authenticate.
     */
    fun registerUser(cpf: String, email: String, name: String, password: String, news: Boolean): LiveData<ApiResponse<LoginResponse>>
    fun changePassword(newPassword: String, oldPassword: String, token: String): LiveData<ApiResponse<ChangePasswordResponse>>
    fun recoveryPassword(cpf: String): LiveData<ApiResponse<RecoveryPasswordResponse>>
    fun authenticate(cpf: String, password: String): LiveData<ApiResponse<LoginResponse>>
}
