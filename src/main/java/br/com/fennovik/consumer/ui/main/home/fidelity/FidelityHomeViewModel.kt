/*
 * Fetches fidelities from the user data source and reports the outcome through the callback, with
 * the navigator's loading calls around the request. A successful non-empty list goes to
 * onFidelityLoad, and an empty or failed result shows the empty state.
 */
package br.com.fennovik.consumer.ui.main.home.fidelity

import android.arch.lifecycle.Observer

import br.com.fennovik.consumer.data.network.api.ApiResponse
import br.com.fennovik.consumer.data.network.repository.UserDataSource
import br.com.fennovik.consumer.data.network.vo.FidelitiesResponse
import br.com.fennovik.consumer.data.network.vo.Fidelity
import br.com.fennovik.consumer.ui.base.BaseViewModel
import br.com.fennovik.consumer.ui.itemadapter.FidelityGenericItem
import br.com.fennovik.consumer.ui.main.MainNavigator

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter

import javax.inject.Inject

class FidelityHomeViewModel @Inject constructor(private val userDataSource: UserDataSource) : BaseViewModel<MainNavigator>() {

    /**
     * Must be set before loadFidelity, or the first response throws.
     */
    lateinit var callBack: FidelityHomeCallback
    /**
     * Holds the last successful list and stays unset until a success arrives.
     */
    lateinit var fidelityList: List<Fidelity>

    fun loadFidelity() {

        navigator?.showLoading()

        // Each call attaches another observer, bound to lifecycleOwner so it is removed when that
        // owner is destroyed.
        userDataSource.getFidelitiesNearby().apply {
            observe(lifecycleOwner, Observer<ApiResponse<FidelitiesResponse>> { response ->
                if (response?.isSuccessful == true) {
                    // A successful response with a null body or null list counts as empty.
                    fidelityList = response.body?.fidelities.orEmpty()
                    if (fidelityList.isEmpty()) {
                        callBack.showEmptyState(true)
                    } else {
                        callBack.showEmptyState(false)
                        callBack.onFidelityLoad(fidelityList)
                    }
                } else if (response?.isSuccessful == false) {
                    callBack.showEmptyState(true)
                }
                // A null emission changes nothing and leaves the loading indicator showing.
                if (response != null) {
                    navigator?.dismissLoading()
                }
            })
        }
    }

    /**
     * Returns a fresh, empty adapter on every call.
     */
    fun setupAdapterFidelityHome() = FastItemAdapter<FidelityGenericItem>()

    fun transformToPostFidelityItem(fidelity: Fidelity): FidelityGenericItem =
        FidelityGenericItem().apply {
            this.fidelity = fidelity
        }
}
