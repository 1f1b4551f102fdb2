/*
 * Turns a Retrofit Call into LiveData that sends the request the first time it gains an active
 * observer. It posts the outcome as an ApiResponse, built either from the HTTP response or from
 * the thrown failure.
 */
package com.briverix.archiTemplate.utils

import android.arch.lifecycle.LiveData
import br.com.fennovik.consumer.App
import br.com.fennovik.consumer.data.network.api.ApiResponse
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response

class LiveDataCallAdapter<R>(private val responseType: Type, private val app: App) : CallAdapter<R, LiveData<ApiResponse<R>>> {

    override fun responseType(): Type = responseType

    override fun adapt(call: Call<R>): LiveData<ApiResponse<R>> {
        return object : LiveData<ApiResponse<R>>() {
            /**
             * The flag makes compareAndSet succeed only once, so the request is enqueued on the
             * first activation alone. Later activations reuse the last posted value.
             */
            var started = AtomicBoolean(false)
            override fun onActive() {
                super.onActive()
                if (started.compareAndSet(false, true)) {
                    call.enqueue(object : Callback<R> {
                        override fun onResponse(call: Call<R>, response: Response<R>) {
                            val apiResponse = ApiResponse(response)
                            // error code "0002" ends the session instead of delivering the response
                            if (apiResponse.errorCode == "0002")
                                app.logout()
                            else postValue(apiResponse)
                        }

                        override fun onFailure(call: Call<R>, throwable: Throwable) {
                            val response = ApiResponse<R>(throwable)
                            // Network or conversion failures become an ApiResponse too, so
                            // observers read one type for both outcomes.
                            postValue(response)
                        }
                    })
                }
            }
        }
    }

}
