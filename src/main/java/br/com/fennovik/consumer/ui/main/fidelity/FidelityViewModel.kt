/*
 * Fetches the user's fidelity list through the data source and reports the outcome to callBack,
 * which must be assigned before loadFidelities runs, or the first response fails on the
 * uninitialized property. The navigator shows loading when the request starts and dismisses it
 * after a non-null response has gone to the list, empty or error callback; the last list received
 * stays in fidelities.
 */
package br.com.fennovik.consumer.ui.main.fidelity

import android.arch.lifecycle.Observer
import br.com.fennovik.consumer.data.network.api.ApiResponse
import br.com.fennovik.consumer.data.network.repository.UserDataSource
import br.com.fennovik.consumer.data.network.vo.FidelitiesResponse
import br.com.fennovik.consumer.data.network.vo.Fidelity
import br.com.fennovik.consumer.ui.base.BaseViewModel
import br.com.fennovik.consumer.ui.main.MainNavigator
import javax.inject.Inject

class FidelityViewModel @Inject constructor(private val userDataSource: UserDataSource) : BaseViewModel<MainNavigator>() {
    var fidelities: List<Fidelity>? = null
    lateinit var callBack: FidelitiesLoadCallBack

    fun loadFidelities() {
        getNavigator()?.showLoading()
        // Each call registers a new observer tied to lifecycleOwner; a null emission is skipped
        // entirely, so loading stays visible until a later non-null one arrives.
        userDataSource.getFidelities().observe(lifecycleOwner, Observer<ApiResponse<FidelitiesResponse>> {
            if (it != null) {
                when {
                    it.isSuccessful -> {
                        // A successful response without a body or list takes the empty branch.
                        fidelities = it.body?.fidelities
                        if (fidelities != null && fidelities!!.isNotEmpty()) {
                            callBack.onFidelityListLoad(fidelities)
                        } else {
                            callBack.onFidelityListEmpty()
                        }
                    }
                    !it.isSuccessful -> {
                        callBack.onFidelityListError(it.errorMessage!!)
                    }
                }
                getNavigator()?.dismissLoading()
            }
        })


    }
}
