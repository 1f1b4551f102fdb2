/*
 * Implements UserDataSource by forwarding each request to APIs, along with the token and
 * coordinates given at construction. Each method wraps the API's LiveData in Transformations.map
 * with an identity function, so callers receive the same ApiResponse values the API emits. The
 * instance keeps no other state, so new coordinates need a new repository.
 */
package br.com.fennovik.consumer.data.network.repository

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Transformations

import br.com.fennovik.consumer.data.network.api.APIs
import br.com.fennovik.consumer.data.network.api.ApiResponse
import br.com.fennovik.consumer.data.network.vo.CategoriesResponse
import br.com.fennovik.consumer.data.network.vo.EstablishmentResponse
import br.com.fennovik.consumer.data.network.vo.FidelitiesResponse
import br.com.fennovik.consumer.data.network.vo.Promotion
import br.com.fennovik.consumer.data.network.vo.PromotionsListResponse

/**
 * The token, latitude and longitude are fixed for the life of the instance and are passed as
 * strings, unchanged, to every API call.
 */
class UserRepository(private val apiService: APIs, private val token: String,private val latitude:String,private val longitude:String) : UserDataSource {

    /**
     * Each call issues a new API call and returns a new LiveData, so
     * observers should keep the returned instance rather than call again.
     */
    override fun getFidelities(): LiveData<ApiResponse<FidelitiesResponse>> =
        Transformations.map(apiService.getFidelities(token, latitude, longitude)) { response -> response }

    /**
     * Transformations.map only subscribes to the API's LiveData while the returned LiveData has an
     * active observer, so nothing is emitted until something observes it.
     */
    override fun getFidelitiesNearby(): LiveData<ApiResponse<FidelitiesResponse>> =
        Transformations.map(apiService.getFidelitiesNearby(token, latitude, longitude)) { response -> response }

    override fun getPromotions(): LiveData<ApiResponse<PromotionsListResponse>> =
        Transformations.map(apiService.getPromotions(token, latitude, longitude)) { response -> response }

    override fun getBestPromotionOfDay(): LiveData<ApiResponse<Promotion>> =
        Transformations.map(apiService.getBestPromotionOfDay(token, latitude, longitude)) { response -> response }

    /**
     * The category string is forwarded as given after the coordinates, and it is not checked here
     * for being empty.
     */
    override fun getPromotionByCategory(category: String): LiveData<ApiResponse<PromotionsListResponse>> = Transformations.map(apiService.getPromoByCategory(token, latitude, longitude, category)) { response -> response }

    override fun getPromotionNearby(): LiveData<ApiResponse<PromotionsListResponse>> =
        Transformations.map(apiService.getPromoNearby(token, latitude, longitude)) { response -> response }

    override fun getPromotionTop20(): LiveData<ApiResponse<PromotionsListResponse>> =
        Transformations.map(apiService.getPromoTop20(token, latitude, longitude)) { response -> response }

    /**
     * The distance is a String passed through without parsing or range checks, so its format is
     * whatever the API accepts.
     */
    override fun getPromotionByDistance(distance: String): LiveData<ApiResponse<PromotionsListResponse>> = Transformations.map(apiService.getPromoByDistance(token, latitude, longitude, distance)) { response -> response }

    override fun getEstablishments(): LiveData<ApiResponse<EstablishmentResponse>> =
        Transformations.map(apiService.getEstablishments(token, latitude, longitude)) { response -> response }

    /**
     * This follows the same identity-mapping pattern as the other methods.
     */
    override fun getCategories(): LiveData<ApiResponse<CategoriesResponse>> =
        Transformations.map(apiService.getCategories(token, latitude, longitude)) { response -> response }
}
