package br.com.fennovik.consumer.data.network.repository

import android.arch.lifecycle.LiveData
import br.com.fennovik.consumer.data.network.api.ApiResponse
import br.com.fennovik.consumer.data.network.vo.CategoriesResponse
import br.com.fennovik.consumer.data.network.vo.EstablishmentResponse
import br.com.fennovik.consumer.data.network.vo.FidelitiesResponse
import br.com.fennovik.consumer.data.network.vo.Promotion
import br.com.fennovik.consumer.data.network.vo.PromotionsListResponse

/**
 * Declares the read operations for promotions, establishments, fidelities and categories. Each
 * returns LiveData of an ApiResponse, so callers observe the result instead of blocking.
 */
interface UserDataSource {
    fun getPromotionByCategory(category: String): LiveData<ApiResponse<PromotionsListResponse>>
    /**
     * The distance is taken as a String, so any conversion from a number happens before this call.
     */
    fun getPromotionByDistance(distance: String): LiveData<ApiResponse<PromotionsListResponse>>
    /**
     * The nearby variants take no position argument, so whatever defines "nearby" is not passed by
     * the caller.
     */
    fun getPromotionNearby(): LiveData<ApiResponse<PromotionsListResponse>>
    fun getPromotionTop20(): LiveData<ApiResponse<PromotionsListResponse>>
    fun getEstablishments(): LiveData<ApiResponse<EstablishmentResponse>>
    fun getFidelities(): LiveData<ApiResponse<FidelitiesResponse>>
    fun getFidelitiesNearby(): LiveData<ApiResponse<FidelitiesResponse>>
    /**
     * Unlike the other promotion calls, this one yields a single Promotion rather than a
     * PromotionsListResponse.
     */
    fun getBestPromotionOfDay(): LiveData<ApiResponse<Promotion>>
    fun getCategories(): LiveData<ApiResponse<CategoriesResponse>>
    fun getPromotions(): LiveData<ApiResponse<PromotionsListResponse>>
}
