/*
 * Lets Retrofit build a LiveDataCallAdapter for service methods declared as
 * LiveData<ApiResponse<T>>, passing the App through so the adapter can log out.
 */
package com.briverix.archiTemplate.utils

import android.arch.lifecycle.LiveData
import br.com.fennovik.consumer.App
import br.com.fennovik.consumer.data.network.api.ApiResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

class LiveDataCallAdapterFactory(private val app: App) : CallAdapter.Factory() {

    companion object {
        fun create(app: App): LiveDataCallAdapterFactory {
            return LiveDataCallAdapterFactory(app)
        }
    }

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null tells Retrofit this factory does not handle the return type, so Retrofit
        // tries the next registered factory.
        if (getRawType(returnType) != LiveData::class.java) {
            return null
        }

        val observableType = getParameterUpperBound(0, returnType as ParameterizedType)
        val rawObservableType = getRawType(observableType)
        if (rawObservableType != ApiResponse::class.java)
            throw IllegalArgumentException("type must be a resource")
        if (observableType !is ParameterizedType)
            throw IllegalArgumentException("resource must be parameterize")
        // For LiveData<ApiResponse<User>>, observableType is ApiResponse<User>, and User becomes
        // the body type Retrofit converts.
        return LiveDataCallAdapter<Any>(getParameterUpperBound(0, observableType), app)
    }
}
