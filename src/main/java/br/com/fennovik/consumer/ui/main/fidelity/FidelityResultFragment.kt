/*
 * Shows one list of fidelities in a RecyclerView, or an empty-state panel with a configurable
 * title when there are none. The list arrives as a parcelable array in the arguments bundle, or in
 * a later bundle passed to update. FidelityResultViewModel puts it into LiveData, and the observer
 * registered in onViewCreated either fills the adapter or shows the empty panel. Swiping down and
 * returning from the details screen both call the refresh listener, which is supplied by
 * newInstance or found as the parent fragment. The holder of that listener does the reloading, not
 * this fragment.
 */
package br.com.fennovik.consumer.ui.main.fidelity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.data.network.vo.Fidelity
import br.com.fennovik.consumer.ui.base.BaseFragment
import br.com.fennovik.consumer.ui.extension.gone
import br.com.fennovik.consumer.ui.extension.visible
import br.com.fennovik.consumer.ui.itemadapter.FidelityItem
import br.com.fennovik.consumer.ui.main.details.ComponentsDetailsActivity
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.OnClickListener
import kotlinx.android.synthetic.main.fragment_fidelities_result.*

class FidelityResultFragment : BaseFragment() {

    private var viewModel: FidelityResultViewModel? = null
    private lateinit var mAdapter: FastItemAdapter<FidelityItem>
    private var onRefreshListener: SwipeRefreshLayout.OnRefreshListener? = null
    // String resource id for the empty-state title; it can be replaced through newInstance.
    var emptyTitle = R.string.title_empty_fidelities

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, getViewModelFactory())
                .get(FidelityResultViewModel::class.java)
        viewModel?.setLifecycleOwner(this)
        // A fragment the system recreates gets back its empty title from the arguments and its
        // refresh listener from the fidelity screen that holds it.
        emptyTitle = arguments?.getInt(EMPTY_TITLE, emptyTitle) ?: emptyTitle
        // The safe cast gives null when the parent does not implement the listener, and refreshing
        // then does nothing.
        onRefreshListener = onRefreshListener ?: parentFragment as? SwipeRefreshLayout.OnRefreshListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_fidelities_result, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerListObservable()
        initRecycleView()
        // Fragments made by newInstance always have arguments, and the initial list is read from
        // them here.
        viewModel?.parseBundle(arguments!!)

        sw_refresh_fidelities.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                // The spinner is stopped at once, because the reload itself is handed to the
                // listener.
                sw_refresh_fidelities.isRefreshing = false
                onRefreshListener?.onRefresh()
            }
        })
    }

    // Pushes a new bundle through the view model, and the observer re-renders it. The bundle must
    // carry the list under the same key as the arguments.
    fun update(bundle: Bundle) {
        viewModel?.parseBundle(bundle)
    }

    private fun initRecycleView() {
        // mAdapter is lateinit and first set here, so calling load before this point would throw.
        mAdapter = viewModel!!.setupAdapter()
        rv_fidelities.setLayoutManager(LinearLayoutManager(context))
        rv_fidelities.setHasFixedSize(true)
        rv_fidelities.setItemAnimator(DefaultItemAnimator())
        rv_fidelities.setAdapter(mAdapter)
        mAdapter.withOnClickListener(object : OnClickListener<FidelityItem>{
            override fun onClick(view: View?, adapter: IAdapter<FidelityItem>,
                                 item: FidelityItem, i: Int): Boolean {
                val intent = Intent(context, ComponentsDetailsActivity::class.java)
                // The clicked item's Fidelity is passed to the details screen, and request code
                // 102 is what onActivityResult checks for.
                intent.putExtra("EXTRA_MY_FIDELITY", adapter.getAdapterItem(i).fidelity)
                startActivityForResult(intent, 102)
                // Returning false leaves the click unmarked as consumed.
                return false
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the fidelity details screen reloads the list
        if (requestCode == 102)
            // The reload happens whatever resultCode the details screen returned.
            onRefreshListener?.onRefresh()
    }

    // The title is set again each time the panel is shown, so it always reflects the current
    // emptyTitle.
    fun showEmptyState(toShow: Boolean) {
        if (toShow) {
            include_fidelity_emmited_empty.visible()
            include_fidelity_emmited_empty.findViewById<TextView>(R.id.empty_title_fidelity)
                    .setText(emptyTitle)
            rv_fidelities.gone()
        } else {
            include_fidelity_emmited_empty.gone()
            rv_fidelities.visible()
        }
    }

    fun load(fidelities: List<Fidelity>) {
        // Clearing first makes a new list replace the old one instead of appending to it.
        mAdapter.clear()
        for (fidelity in fidelities) {
            mAdapter.add(viewModel?.transformToFidelityItem(fidelity))
            mAdapter.notifyAdapterDataSetChanged()
        }
    }

    fun registerListObservable() {
        // The fragment outlives its view, so the observer of an earlier view is removed first.
        viewModel?.fidelities?.removeObservers(this)
        viewModel?.fidelities?.observe(this, object : Observer<List<Fidelity>> {
            override fun onChanged(list: List<Fidelity>?) {
                // A null list and an empty list both lead to the empty state.
                if (list != null && !list.isEmpty()) {
                    // An empty state shown for an earlier list is hidden again.
                    showEmptyState(false)
                    load(list)
                } else {
                    showEmptyState(true)
                }
            }
        })
    }

    companion object {

        private const val EMPTY_TITLE = "EMPTY_TITLE"

        /**
         * The empty title is kept in the arguments bundle too, so a recreated fragment has it.
         */
        fun newInstance(args: Bundle, refreshListener: SwipeRefreshLayout.OnRefreshListener,
                        @StringRes emptyTitle: Int): FidelityResultFragment {
            val fragment = FidelityResultFragment()
            // The listener lives only in this field and not in the bundle, which is why onCreate
            // falls back to the parent fragment.
            fragment.setRefreshListener(refreshListener)
            fragment.emptyTitle = emptyTitle
            // The caller's bundle is modified in place and becomes the arguments, so it should
            // already hold the list the view model reads.
            args.putInt(EMPTY_TITLE, emptyTitle)
            fragment.arguments = args
            return fragment
        }
    }

    fun setRefreshListener(refreshListener: SwipeRefreshLayout.OnRefreshListener) {
        // onCreate keeps a listener set here, because it only looks at the parent fragment when
        // this field is still null.
        this.onRefreshListener = refreshListener
    }
}
