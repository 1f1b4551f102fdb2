/*
 * Declares the Retrofit endpoints of the backend, each wrapping its parsed body in ApiResponse and
 * returning it as LiveData, which needs a LiveData call adapter on the Retrofit instance. Only
 * account creation, authentication and password recovery go without the AuthToken header. Every
 * other call sends the session token, and every GET call also sends the device position as
 * Latitude and Longitude text headers. Because each path starts with a slash, Retrofit resolves it
 * against the host root and ignores any path segment in the base URL.
 */
package br.com.fennovik.consumer.data.network.api

import android.arch.lifecycle.LiveData

import br.com.fennovik.consumer.data.network.vo.AvatarResponse
import br.com.fennovik.consumer.data.network.vo.BaseResponse
import br.com.fennovik.consumer.data.network.vo.CategoriesResponse
import br.com.fennovik.consumer.data.network.vo.ChangePasswordRequest
import br.com.fennovik.consumer.data.network.vo.ChangePasswordResponse
import br.com.fennovik.consumer.data.network.vo.EstablishmentResponse
import br.com.fennovik.consumer.data.network.vo.FidelitiesResponse
import br.com.fennovik.consumer.data.network.vo.LoginRequest
import br.com.fennovik.consumer.data.network.vo.LoginResponse
import br.com.fennovik.consumer.data.network.vo.Promotion
import br.com.fennovik.consumer.data.network.vo.PromotionsListResponse
import br.com.fennovik.consumer.data.network.vo.PutAvatarRequest
import br.com.fennovik.consumer.data.network.vo.RecoveryPasswordRequest
import br.com.fennovik.consumer.data.network.vo.RecoveryPasswordResponse
import br.com.fennovik.consumer.data.network.vo.RegisterUserRequest

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface APIs {

    /**
     * Registration returns the same LoginResponse type as authenticate.
     */
    @POST("/user/create")
    fun registerUser(@Body registerUserRequest: RegisterUserRequest
    ): LiveData<ApiResponse<LoginResponse>>

    @POST("/authenticate")
    fun authenticate(@Body loginRequest: LoginRequest
    ): LiveData<ApiResponse<LoginResponse>>

    @POST("/user/recoveryPassword")
    fun recoveryPassword(@Body recoveryPasswordRequest: RecoveryPasswordRequest
    ): LiveData<ApiResponse<RecoveryPasswordResponse>>

    /**
     * Unlike putAvatar, the body comes before the token here, so positional callers must keep this
     * argument order.
     */
    @POST("/user/changePassword")
    fun changePassword(@Body changePasswordRequest: ChangePasswordRequest,
                       @Header("AuthToken") token: String
    ): LiveData<ApiResponse<ChangePasswordResponse>>

    @PUT("/user/avatar")
    fun putAvatar(@Header("AuthToken") token: String,
                  @Body request: PutAvatarRequest
    ): LiveData<ApiResponse<AvatarResponse>>

    /**
     * Latitude and longitude travel as strings, so the caller decides their formatting and decimal
     * precision.
     */
    @GET("/category")
    fun getCategories(@Header("AuthToken") token: String,
                      @Header("Latitude") latitude: String,
                      @Header("Longitude") longitude: String
    ): LiveData<ApiResponse<CategoriesResponse>>


    @GET("/promotions/list/top20")
    fun getPromoTop20(@Header("AuthToken") token: String,
                      @Header("Latitude") latitude: String,
                      @Header("Longitude") longitude: String
    ): LiveData<ApiResponse<PromotionsListResponse>>

    @GET("/promotions/list")
    fun getPromotions(@Header("AuthToken") token: String,
                      @Header("Latitude") latitude: String,
                      @Header("Longitude") longitude: String
    ): LiveData<ApiResponse<PromotionsListResponse>>

    /**
     * The distance text is placed into the path, so a value of 5 requests /promotions/list/5;
     * Retrofit URL-encodes it by default.
     */
    @GET("/promotions/list/{distance}")
    fun getPromoByDistance(@Header("AuthToken") token: String,
                           @Header("Latitude") latitude: String,
                           @Header("Longitude") longitude: String,
                           @Path("distance") distance: String
    ): LiveData<ApiResponse<PromotionsListResponse>>

    @GET("/promotions/last15Days/nearby")
    fun getPromoNearby(@Header("AuthToken") token: String,
                       @Header("Latitude") latitude: String,
                       @Header("Longitude") longitude: String
    ): LiveData<ApiResponse<PromotionsListResponse>>

    /**
     * Uses the same path substitution as getPromoByDistance, with the category text as the last
     * segment.
     */
    @GET("/promotions/category/{category}")
    fun getPromoByCategory(@Header("AuthToken") token: String,
                           @Header("Latitude") latitude: String,
                           @Header("Longitude") longitude: String,
                           @Path("category") category: String
    ): LiveData<ApiResponse<PromotionsListResponse>>

    @GET("/establishment")
    fun getEstablishments(@Header("AuthToken") token: String,
                          @Header("Latitude") latitude: String,
                          @Header("Longitude") longitude: String
    ): LiveData<ApiResponse<EstablishmentResponse>>

    @GET("/fidelity/list")
    fun getFidelities(@Header("AuthToken") token: String,
                      @Header("Latitude") latitude: String,
                      @Header("Longitude") longitude: String
    ): LiveData<ApiResponse<FidelitiesResponse>>

    @GET("/fidelity/list/nearby")
    fun getFidelitiesNearby(@Header("AuthToken") token: String,
                            @Header("Latitude") latitude: String,
                            @Header("Longitude") longitude: String
    ): LiveData<ApiResponse<FidelitiesResponse>>

    /**
     * Returns a single Promotion instead of the list wrapper that the other promotion calls use.
     */
    @GET("/promotions/bestPromotionOfDay")
    fun getBestPromotionOfDay(@Header("AuthToken") token: String,
                              @Header("Latitude") latitude: String,
                              @Header("Longitude") longitude: String
    ): LiveData<ApiResponse<Promotion>>

    /**
     * Sends no body; only the token header tells the server which session to end.
     */
    @POST("/logout")
    fun logout(@Header("AuthToken") token: String
    ): LiveData<ApiResponse<BaseResponse>>

}
