package br.com.fennovik.consumer.ui.main.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.ui.base.BaseFragment

/**
 * Store details page. It is registered for injection but no screen opens it, and its injector
 * fills no field (not even the view model factory), so it only shows its layout and does not ask
 * for StoreDetailViewModel, which has no members yet.
 */
class StoreDetailFragment : BaseFragment() {

    /**
     * attachToRoot is false because the fragment manager adds the view to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_store_detail, container, false)
}
