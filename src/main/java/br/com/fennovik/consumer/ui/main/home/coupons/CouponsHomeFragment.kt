/*
 * Shows two promotion lists: a horizontal strip of nearby promotions and a vertical list of all
 * promotions, plus an empty-state panel. A view model fills them by calling back into this
 * fragment. onCreate connects the view model to the host activity as navigator and to this
 * fragment as callback. onViewCreated then builds both RecyclerViews before starting the first
 * load, because the callbacks write into their adapters. Swipe-to-refresh and the refresh button
 * run the same load again, and tapping an item opens a details screen.
 */
package br.com.fennovik.consumer.ui.main.home.coupons

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.data.network.vo.Promotion
import br.com.fennovik.consumer.ui.base.BaseFragment
import br.com.fennovik.consumer.ui.extension.gone
import br.com.fennovik.consumer.ui.extension.visible
import br.com.fennovik.consumer.ui.itemadapter.CouponItem
import br.com.fennovik.consumer.ui.itemadapter.ShortCouponItem
import br.com.fennovik.consumer.ui.main.MainNavigator
import br.com.fennovik.consumer.ui.main.details.ComponentsDetailsActivity
import br.com.fennovik.consumer.ui.main.home.showall.ShowAllActivity

import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.OnClickListener

class CouponsHomeFragment : BaseFragment(), CouponsHomeCallback {

    private lateinit var navigator: MainNavigator
    private lateinit var viewModel: CouponsHomeViewModel

    private lateinit var mAdapter: FastItemAdapter<CouponItem>
    private lateinit var mAdapterShort: FastItemAdapter<ShortCouponItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the host activity does not implement MainNavigator.
        navigator = activity as MainNavigator
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CouponsHomeViewModel::class.java)
        // These three must be set before loadPromotions runs, because the view model observes with
        // this owner and reports through callBack.
        viewModel.setLifecycleOwner(this)
        viewModel.navigator = navigator
        viewModel.callBack = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_coupons_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCouponsRecycleView()
        initCouponsShortRecycleView()
        // The swipe spinner is stopped at once, since loading feedback comes from the navigator's
        // showLoading inside loadPromotions.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container_coupons_home).setOnRefreshListener {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container_coupons_home).isRefreshing = false
            viewModel.loadPromotions()
        }
        // The safe call lets a layout leave out this button.
        requireView().findViewById<AppCompatButton>(R.id.bt_refresh_search)?.setOnClickListener {
            viewModel.loadPromotions()
        }
        // Runs only after both adapters are assigned, because the callbacks call clear() on the
        // lateinit adapters and would throw otherwise.
        viewModel.loadPromotions()
    }

    private fun initCouponsShortRecycleView() {
        requireView().findViewById<AppCompatTextView>(R.id.tv_title_container_short_coupons).text = getString(R.string.comp_title_nearby)

        // The view model returns a new adapter on each call, so a recreated view starts with no
        // items.
        mAdapterShort = viewModel.setupAdapterShortCoupons()

        requireView().findViewById<RecyclerView>(R.id.rv_container_short_coupons).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_container_short_coupons).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_container_short_coupons).itemAnimator = DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.rv_container_short_coupons).adapter = mAdapterShort
    }

    override fun onByDistanceListLoad(promos: List<Promotion>) {
        requireView().findViewById<View>(R.id.include_container_short_coupons_home).visible()
        // Clearing first makes a refresh replace the strip's items instead of appending to them.
        mAdapterShort.clear()

        // Only the first 15 promotions appear here; with 40 results the strip shows 15 cards,
        // while show-all still receives all 40.
        promos.take(15).forEach {
            mAdapterShort.add(viewModel.transformToPostShortCouponsItem(it))
            mAdapterShort.notifyAdapterDataSetChanged()
        }
        // Set again on every successful load, and it reads the promotion at the tapped position
        // from the adapter.
        mAdapterShort.withOnClickListener(object : OnClickListener<ShortCouponItem> {
            override fun onClick(view: View?, adapter: IAdapter<ShortCouponItem>, item: ShortCouponItem, position: Int): Boolean {
                val intent = Intent(context, ComponentsDetailsActivity::class.java)
                intent.putExtra("EXTRA_COUPONS", adapter.getAdapterItem(position).promotion)
                startActivityForResult(intent, 101)
                // Returning false reports the click as not consumed.
                return false
            }
        })
        // The lambda captures this load's full list, not only the 15 shown.
        requireView().findViewById<TextView>(R.id.tv_show_all_container_short_coupons).setOnClickListener {
            showAllCoupons(promos)
        }
    }

    /**
     * Hides only the nearby section; the empty-state panel is handled separately by
     * showEmptyState.
     */
    override fun onEmptyOrErrorLoadByDistance() {
        requireView().findViewById<View>(R.id.include_container_short_coupons_home).gone()
    }

    private fun initCouponsRecycleView() {
        requireView().findViewById<AppCompatTextView>(R.id.tv_title_container_coupon_list).text = getString(R.string.comp_title_all)

        mAdapter = viewModel.setupAdapterCoupons()

        requireView().findViewById<RecyclerView>(R.id.rv_container_coupon_list).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_container_coupon_list).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_container_coupon_list).itemAnimator = DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.rv_container_coupon_list).adapter = mAdapter
    }

    override fun onPromoLoad(promos: List<Promotion>) {
        requireView().findViewById<View>(R.id.include_container_coupons_home).visible()
        mAdapter.clear()
        // Unlike the nearby strip, every promotion is added here.
        promos.forEach {
            mAdapter.add(viewModel.transformToPostCouponsItem(it))
            mAdapter.notifyAdapterDataSetChanged()
        }
        mAdapter.withOnClickListener(object : OnClickListener<CouponItem> {
            override fun onClick(view: View?, adapter: IAdapter<CouponItem>, item: CouponItem, position: Int): Boolean {
                val intent = Intent(context, ComponentsDetailsActivity::class.java)
                intent.putExtra("EXTRA_COUPONS", adapter.getAdapterItem(position).promotion)
                startActivityForResult(intent, 101)
                return false
            }
        })
    }

    override fun onEmptyOrErrorLoadPromo() {
        // Hides only the all-promotions section; showEmptyState decides whether the empty panel
        // appears.
        requireView().findViewById<View>(R.id.include_container_coupons_home).gone()
    }

    override fun showEmptyState(toShow: Boolean) {
        if (toShow) {
            requireView().findViewById<View>(R.id.include_empty_coupons).visible()
        } else {
            requireView().findViewById<View>(R.id.include_empty_coupons).gone()
        }
    }

    private fun showAllCoupons(promos: List<Promotion>) {
        val bundle = Bundle()
        // putParcelableArrayList takes an ArrayList, so the cast throws ClassCastException unless
        // the list is an ArrayList at runtime.
        bundle.putParcelableArrayList("EXTRA_COUPONS_LIST", promos as ArrayList<Promotion>)
        callActivityShowAll(bundle)
    }

    private fun callActivityShowAll(bundle: Bundle) {
        val intent = Intent(context, ShowAllActivity::class.java)
        intent.putExtras(bundle)
        // Request code 102 marks results from this screen, apart from the details screen's 101.
        startActivityForResult(intent, 102)
    }
}
