/*
 * Shows the home screen's list of establishments and opens a details screen for the one tapped. On
 * creation it wires up the view model, giving it this fragment as lifecycle owner and callback and
 * the host activity as navigator. These must be set before any load. Once the view exists, it
 * builds the list, hooks up pull-to-refresh and asks the view model to load. The view model
 * answers through onEstablishmentLoad and showEmptyState, which replace the list contents and
 * switch between the empty layout and the main group.
 */
package br.com.fennovik.consumer.ui.main.home.establishment

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.constraint.Group
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.data.network.vo.Establishment
import br.com.fennovik.consumer.ui.base.BaseFragment
import br.com.fennovik.consumer.ui.extension.gone
import br.com.fennovik.consumer.ui.extension.visible
import br.com.fennovik.consumer.ui.itemadapter.EstablishmentItem
import br.com.fennovik.consumer.ui.main.MainNavigator
import br.com.fennovik.consumer.ui.main.details.ComponentsDetailsActivity

import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.OnClickListener

class EstablishmentHomeFragment : BaseFragment(), EstablishmentCallback {
    private lateinit var viewModel: EstablishmentHomeViewModel
    private lateinit var navigator: MainNavigator
    private lateinit var mAdapter: FastItemAdapter<EstablishmentItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must implement MainNavigator; otherwise this cast throws a
        // ClassCastException.
        navigator = activity as MainNavigator
        viewModel = ViewModelProviders.of(this, getViewModelFactory()).get(EstablishmentHomeViewModel::class.java)
        viewModel.lifecycleOwner = this
        viewModel.setNavigator(navigator)
        viewModel.callBack = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_establishment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before the first load, because onEstablishmentLoad uses the
        // lateinit mAdapter.
        initRecycleView()
        getView()!!.findViewById<SwipeRefreshLayout>(R.id.sr_establishment_home).setOnRefreshListener {
            // The swipe spinner stops at once; progress during the reload is shown through the
            // navigator instead.
            getView()!!.findViewById<SwipeRefreshLayout>(R.id.sr_establishment_home).isRefreshing = false
            viewModel.loadEstablishment()
        }
        viewModel.loadEstablishment()
    }

    private fun initRecycleView() {
        mAdapter = viewModel.setupAdapterEstablishmentHome()
        view!!.findViewById<RecyclerView>(R.id.rv_establishment_home).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.rv_establishment_home).setHasFixedSize(true)
        view!!.findViewById<RecyclerView>(R.id.rv_establishment_home).itemAnimator = DefaultItemAnimator()
        view!!.findViewById<RecyclerView>(R.id.rv_establishment_home).adapter = mAdapter
    }

    override fun onEstablishmentLoad(establishments: List<Establishment>) {
        // Clearing first makes each load replace the list rather than add to it.
        mAdapter.clear()
        for (establishment in establishments) {
            mAdapter.add(viewModel.transformToPostEstablishmentItem(establishment))
            mAdapter.notifyAdapterDataSetChanged()
        }
        // The listener is set again on every load. A tap puts the tapped item's Establishment in
        // the intent as EXTRA_ESTABLISHMENT and starts the details activity with request code 101.
        mAdapter.withOnClickListener(object : OnClickListener<EstablishmentItem> {
            override fun onClick(v: View?, adapter: IAdapter<EstablishmentItem>, item: EstablishmentItem, position: Int): Boolean {
                val intent = Intent(context, ComponentsDetailsActivity::class.java)
                intent.putExtra("EXTRA_ESTABLISHMENT", adapter.getAdapterItem(position).establishment)
                startActivityForResult(intent, 101)
                return false
            }
        })
    }

    /**
     * true shows the empty layout and hides the main group; false does the reverse, so exactly one
     * of the two is visible after each call.
     */
    override fun showEmptyState(toShow: Boolean) {
        if (toShow) {
            view!!.findViewById<View>(R.id.include_empty_establishment).visible()
            view!!.findViewById<Group>(R.id.group_main_establishment_home).gone()
        }else{
            view!!.findViewById<View>(R.id.include_empty_establishment).gone()
            view!!.findViewById<Group>(R.id.group_main_establishment_home).visible()
        }
    }
}
