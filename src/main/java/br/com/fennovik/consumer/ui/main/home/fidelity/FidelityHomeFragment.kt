/*
 * Shows a pull-to-refresh list of fidelities and swaps it for an empty view when there is nothing
 * to show. onCreate hands the view model the host activity as navigator and this fragment as
 * callback, and it does so before onViewCreated starts the first load. The view model answers
 * through onFidelityLoad or showEmptyState. Both the swipe and the refresh button rerun the same
 * load, and tapping a row opens the details activity.
 */
package br.com.fennovik.consumer.ui.main.home.fidelity

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.data.network.vo.Fidelity
import br.com.fennovik.consumer.ui.base.BaseFragment
import br.com.fennovik.consumer.ui.extension.gone
import br.com.fennovik.consumer.ui.extension.visible
import br.com.fennovik.consumer.ui.itemadapter.FidelityGenericItem
import br.com.fennovik.consumer.ui.main.MainNavigator
import br.com.fennovik.consumer.ui.main.details.ComponentsDetailsActivity

import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.OnClickListener

import kotlinx.android.synthetic.main.fragment_fidelity_home.*

class FidelityHomeFragment : BaseFragment(), FidelityHomeCallback {

    private lateinit var mAdapter: FastItemAdapter<FidelityGenericItem>
    private lateinit var viewModel: FidelityHomeViewModel
    private lateinit var navigator: MainNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the host activity does not implement MainNavigator.
        navigator = activity as MainNavigator
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(FidelityHomeViewModel::class.java)
        viewModel.setLifecycleOwner(this)
        viewModel.navigator = navigator
        // These assignments come before any loadFidelity call; callBack is lateinit in the view
        // model, so a load started earlier would throw.
        viewModel.callBack = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_fidelity_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecycleView()

        sr_fidelity_home.setOnRefreshListener {
            // The swipe spinner is hidden at once, and load progress is left to the navigator's
            // showLoading and dismissLoading.
            sr_fidelity_home.isRefreshing = false
            viewModel.loadFidelity()
        }

        bt_refresh_search.setOnClickListener { viewModel.loadFidelity() }

        // Runs on each view creation, so a recreated view reloads the list.
        viewModel.loadFidelity()

    }

    private fun initRecycleView() {
        mAdapter = viewModel.setupAdapterFidelityHome()

        rv_fidelity_home.layoutManager = LinearLayoutManager(this.context)
        rv_fidelity_home.setHasFixedSize(true)

        rv_fidelity_home.itemAnimator = DefaultItemAnimator()
        rv_fidelity_home.adapter = mAdapter
    }

    override fun onFidelityLoad(fidelities: List<Fidelity>) {
        // Clearing first makes each load replace the list rather than append to it.
        mAdapter.clear()
        for (fidelity in fidelities) {
            mAdapter.add(viewModel.transformToPostFidelityItem(fidelity))
            // Runs once per added item, so five fidelities cause five full refreshes.
            mAdapter.notifyAdapterDataSetChanged()
        }

        mAdapter.withOnClickListener(object : OnClickListener<FidelityGenericItem> {
            override fun onClick(
                v: View?,
                adapter: IAdapter<FidelityGenericItem>,
                item: FidelityGenericItem,
                position: Int
            ): Boolean {
                val intent = Intent(context, ComponentsDetailsActivity::class.java)
                // Reads the row from the adapter at the clicked position and passes its Fidelity
                // as an extra, so Fidelity must be Parcelable or Serializable.
                intent.putExtra("EXTRA_FIDELITY", adapter.getAdapterItem(position).fidelity)
                startActivityForResult(intent, 101)
                return false
            }
        })
    }

    override fun showEmptyState(toShow: Boolean) {
        if (toShow) {
            include_empty_fidelity.visible()
            group_main_fidelity_home.gone()
        } else {
            include_empty_fidelity.gone()
            group_main_fidelity_home.visible()
        }
    }
}
