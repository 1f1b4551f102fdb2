/*
 * Loads establishments for the home screen and reports the outcome to the fragment through
 * EstablishmentCallback. Callers must set callBack, lifecycleOwner and the navigator before
 * loadEstablishment runs, because each is used inside the observer. The view model also creates
 * the list adapter and wraps each Establishment in an EstablishmentItem.
 */
package br.com.fennovik.consumer.ui.main.home.establishment

import android.arch.lifecycle.Observer

import br.com.fennovik.consumer.data.network.api.ApiResponse
import br.com.fennovik.consumer.data.network.repository.UserDataSource
import br.com.fennovik.consumer.data.network.vo.Establishment
import br.com.fennovik.consumer.data.network.vo.EstablishmentResponse
import br.com.fennovik.consumer.data.prefs.PreferenceHelper
import br.com.fennovik.consumer.ui.base.BaseViewModel
import br.com.fennovik.consumer.ui.itemadapter.EstablishmentItem
import br.com.fennovik.consumer.ui.main.MainNavigator

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter

import javax.inject.Inject

class EstablishmentHomeViewModel @Inject constructor(private val preferenceHelper: PreferenceHelper,
                                                     private val userDataSource: UserDataSource)
    : BaseViewModel<MainNavigator>() {

    lateinit var callBack: EstablishmentCallback
    lateinit var establishmentList: List<Establishment>


    fun loadEstablishment() {
        // The loading indicator is dismissed only after a non-null response arrives; a null
        // emission leaves it showing.
        getNavigator()?.showLoading()
        userDataSource.getEstablishments().observe(lifecycleOwner, Observer<ApiResponse<EstablishmentResponse>> {
            it?.let { response ->
                if (response.isSuccessful) {
                    // A successful response without an establishment list shows the empty state.
                    establishmentList = response.body?.establishments.orEmpty()
                    // For example, a body with zero establishments shows the empty state and skips
                    // onEstablishmentLoad, so the adapter is not cleared.
                    if (establishmentList.isEmpty())
                        callBack.showEmptyState(true)
                    else{
                        callBack.showEmptyState(false)
                        callBack.onEstablishmentLoad(establishmentList)
                    }
                } else if (!response.isSuccessful){
                    // Any unsuccessful response also shows the empty state, and its body is not
                    // read.
                    callBack.showEmptyState(true)
                }
                getNavigator()?.dismissLoading()
            }
        })
    }


    /**
     * Returns a new, empty adapter on each call.
     */
    fun setupAdapterEstablishmentHome() = FastItemAdapter<EstablishmentItem>()

    fun transformToPostEstablishmentItem(establishment: Establishment) : EstablishmentItem {
        val item = EstablishmentItem()
        item.establishment = establishment
        return item
    }
}
