/*
 * Holds one fidelity list as LiveData for FidelityResultFragment, filled from a bundle. It also
 * creates the list adapter and the items that wrap each Fidelity with the application as context.
 */
package br.com.fennovik.consumer.ui.main.fidelity

import android.arch.lifecycle.MutableLiveData
import android.os.Bundle
import br.com.fennovik.consumer.App
import br.com.fennovik.consumer.data.network.vo.Fidelity
import br.com.fennovik.consumer.ui.base.BaseViewModel
import br.com.fennovik.consumer.ui.itemadapter.FidelityItem
import br.com.fennovik.consumer.ui.main.MainNavigator
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import javax.inject.Inject

class FidelityResultViewModel @Inject constructor
(private val app: App) : BaseViewModel<MainNavigator>() {

    var fidelities: MutableLiveData<List<Fidelity>> = MutableLiveData()

    fun parseBundle(bundle: Bundle) {
        // A bundle without this key sets null, which the fragment shows as the empty state.
        fidelities.value = bundle.getParcelableArrayList("EXTRA")
    }

    fun setupAdapter() : FastItemAdapter<FidelityItem> {
        return FastItemAdapter()
    }

    fun transformToFidelityItem(fidelity: Fidelity) : FidelityItem {
        val item = FidelityItem()
        item.fidelity = fidelity
        item.context = app
        return item
    }
}
