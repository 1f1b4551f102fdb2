/*
 * Builds a home screen of seven sections (nearby coupons, highlight of the day, establishments,
 * fidelities, top coupons, categories and news) whose data comes from UnmissableViewModel.
 * onCreateView wires the view model to this fragment as its callback, onViewCreated sets up each
 * section's views and adapter, and loadContainers then asks the view model to fetch every section.
 * Results come back through the UnmissableCallBack methods, which either fill and reveal a section
 * or hide it on empty or error. Tapping an item opens the details screen with request code 101,
 * and a "show all" link opens the show-all screen with request code 102, passing the whole list
 * received rather than the shown part.
 */
package br.com.fennovik.consumer.ui.main.home.Unmissable

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.data.network.vo.Category
import br.com.fennovik.consumer.data.network.vo.Establishment
import br.com.fennovik.consumer.data.network.vo.Fidelity
import br.com.fennovik.consumer.data.network.vo.Promotion
import br.com.fennovik.consumer.ui.base.BaseFragment
import br.com.fennovik.consumer.ui.extension.gone
import br.com.fennovik.consumer.ui.extension.visible
import br.com.fennovik.consumer.ui.itemadapter.EstablishmentCategoryItem
import br.com.fennovik.consumer.ui.itemadapter.ShortCouponItem
import br.com.fennovik.consumer.ui.itemadapter.ShortFidelityItem
import br.com.fennovik.consumer.ui.main.MainNavigator
import br.com.fennovik.consumer.ui.main.details.ComponentsDetailsActivity
import br.com.fennovik.consumer.ui.main.home.showall.ShowAllActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter

import java.util.ArrayList

/**
 * Receives every load result from the view model through UnmissableCallBack, so each on*Load or
 * onEmptyOrError* method maps one view model outcome onto one section of the layout.
 */
class UnmissableFragment : BaseFragment(), UnmissableCallBack {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException, as
     * with every lateinit field here.
     */
    private lateinit var viewModel: UnmissableViewModel

    private lateinit var navigator: MainNavigator
    /**
     * Adapters and include views are assigned in the initComponent methods, and the load callbacks
     * write into them, so they must exist before any load result arrives.
     */
    private lateinit var adapterNearBy: FastItemAdapter<ShortCouponItem>
    private lateinit var includeNearBy: View
    private lateinit var includeEstablishment: View
    private lateinit var adapterEstablishment: FastItemAdapter<EstablishmentCategoryItem>
    /**
     * A getter, not a stored value: each read builds a new horizontal LinearLayoutManager, because
     * one LayoutManager can belong to only one RecyclerView and several rows read this property.
     */
    private val layoutManager get() = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private lateinit var adapterFidelity: FastItemAdapter<ShortFidelityItem>

    private lateinit var includeTopCoupons: View
    private lateinit var adapterTopCoupons: FastItemAdapter<ShortCouponItem>
    private lateinit var includeCategory: View
    private lateinit var adapterCategory: FastItemAdapter<EstablishmentCategoryItem>

    private lateinit var includeNewsHere: View
    private lateinit var adapterNewsHere: FastItemAdapter<ShortCouponItem>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The hosting activity must implement MainNavigator, otherwise this cast throws
        // ClassCastException.
        navigator = activity as MainNavigator
        // The view model is scoped to this fragment and built by the factory from BaseFragment;
        // lifecycle owner, navigator and callback are all set here, before any load can report
        // back.
        viewModel = ViewModelProviders.of(this, getViewModelFactory())
            .get(UnmissableViewModel::class.java)
            .apply { setLifecycleOwner(this@UnmissableFragment) }
            .apply { setNavigator(this@UnmissableFragment.navigator) }
            .apply { callBack = this@UnmissableFragment }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_unmissable, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every section is set up before loadContainers runs below, since the callbacks use the
        // adapters and include views these calls assign.
        initComponentNearBy()
        initComponentHighlightOfDay()
        initComponentEstablishment()
        initComponentFidelity()
        initComponentTopCoupons()
        initComponentCategory()
        initComponentNewsHere()

        // Pull to refresh reruns the same seven loads as the first display.
        this.view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_container_unmissable)
            .setOnRefreshListener {
                // The spinner is cleared at once, so it does not wait for the loads; each section
                // updates when its own callback arrives.
                this.view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_container_unmissable).apply {
                    isRefreshing = false
                }
                loadContainers()
            }

        // The refresh button triggers the same full reload as a swipe.
        this.view!!.findViewById<AppCompatButton>(R.id.bt_refresh_search).setOnClickListener {
            loadContainers()
        }

        // Runs last in onViewCreated so that all adapters are in place before results come back.
        loadContainers()
        viewModel.loadNearBy()
    }

    /**
     * Starts all seven section loads; each result comes back through its own callback, so one
     * section failing only hides that section.
     */
    private fun loadContainers() {
        viewModel.loadNearBy()
        viewModel.loadHighlightOfDay()
        viewModel.loadEstablishment()
        viewModel.loadFidelity()
        viewModel.loadTopCoupons()
        viewModel.loadCategory()
        viewModel.loadNewsHere()
    }

    private fun initComponentNearBy() {

        // The nearby, top coupons and news sections reuse one layout with the same inner ids, so
        // inner views are looked up inside each include view to reach the right copy.
        includeNearBy = activity!!.findViewById(br.com.fennovik.app.consumer.R.id.include_coupon_nearby_frag_unmissable)
        includeNearBy.findViewById<TextView>(br.com.fennovik.app.consumer.R.id.tv_title_container_short_coupons).text =
            getString(R.string.comp_title_nearby)

        adapterNearBy = viewModel.setupAdapterCoupons()
        includeNearBy.findViewById<RecyclerView>(br.com.fennovik.app.consumer.R.id.rv_container_short_coupons).apply {
            layoutManager = this@UnmissableFragment.layoutManager
            setHasFixedSize(true)
            adapter = adapterNearBy
        }
        // Reads the promotion of the tapped item and sends it to the details screen; returning
        // false leaves the click unconsumed for FastAdapter.
        adapterNearBy.withOnClickListener { v, adapter, item, position ->
            val intent = Intent(context, ComponentsDetailsActivity::class.java)
                .apply { putExtra("EXTRA_COUPONS", adapter.getAdapterItem(position).promotion) }

            startActivityForResult(intent, 101)
            false
        }
    }

    /**
     * Clearing first makes a refresh replace the row instead of appending to it. take(15) caps the
     * row: 40 promotions show the first 15, and 3 show all 3.
     */
    override fun onNearByListLoad(promos: List<Promotion>) {
        view!!.findViewById<View>(R.id.include_coupon_nearby_frag_unmissable).visible()
        adapterNearBy.clear()
        promos.take(15).forEach { promo ->
            adapterNearBy.add(viewModel.transformToPostPromoItem(promo))
            adapterNearBy.notifyAdapterDataSetChanged()
        }

        // The link is set again on every load so that it always captures the latest list. "Show
        // all" receives the full promos list, so with 40 received it passes all 40, not the 15
        // shown.
        includeNearBy.findViewById<TextView>(R.id.tv_show_all_container_short_coupons)
            .setOnClickListener {
                showAllCoupons(promos)
            }
    }

    /**
     * Only the title is set here; this section has no adapter and is filled directly in
     * onHighlightOfDayLoad.
     */
    private fun initComponentHighlightOfDay() {
        view!!.findViewById<AppCompatTextView>(R.id.tv_title_container_coupon).apply {
            text = getString(R.string.comp_title_highlight_of_day)
        }
    }

    override fun onHighlightOfDayLoad(promo: Promotion) {

        view!!.findViewById<View>(R.id.include_coupon_highlight_of_day_frag_unmissable).visible()

        // AUTOMATIC lets Glide pick the disk caching per source; the same options serve both
        // images below.
        val options: RequestOptions = RequestOptions().also { it.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC) }

        // context!! requires the fragment to still be attached when the callback fires.
        Glide.with(context!!)
            .load(promo.image)
            .apply(options)
            .into(view!!.findViewById<AppCompatImageView>(R.id.iv_main_coupon_item))

        Glide.with(context!!)
            .load(promo.urlLogoImage)
            .apply(options)
            .into(view!!.findViewById<AppCompatImageView>(R.id.iv_store_coupon_item))

        view!!.findViewById<AppCompatTextView>(R.id.tv_store_name_coupon_item).apply {
            text = promo.establishment
        }
        view!!.findViewById<AppCompatTextView>(R.id.tv_description_coupon_item).apply {
            text = promo.title
        }
        view!!.findViewById<AppCompatTextView>(R.id.tv_validate_coupon_item).apply {
            text = promo.validated
        }
    }

    /**
     * Same pattern as the nearby section, but with the establishment/category layout and an
     * establishment row.
     */
    private fun initComponentEstablishment() {
        includeEstablishment = activity!!.findViewById(br.com.fennovik.app.consumer.R.id.include_container_establishment_frag_unmissable)
        includeEstablishment.findViewById<TextView>(R.id.tv_title_container_establishment_category).text =
            getString(R.string.comp_title_by_establishment)

        adapterEstablishment = viewModel.setupAdapterEstablishmentCategory()
        includeEstablishment.findViewById<RecyclerView>(R.id.rv_container_establishment_category).apply {
            layoutManager = this@UnmissableFragment.layoutManager
            setHasFixedSize(true)
            adapter = adapterEstablishment
        }
        // Sends the tapped item's establishment to the details screen under its own extra key,
        // also with request code 101.
        adapterEstablishment.withOnClickListener { v, adapter, item, position ->
            val intent =
                Intent(context, ComponentsDetailsActivity::class.java).apply {
                    putExtra("EXTRA_ESTABLISHMENT", adapter.getAdapterItem(position).establishment)
                }

            startActivityForResult(intent, 101)
            false
        }
    }

    /**
     * Capped at 15 items like the other rows, while "show all" gets the whole establishmentList.
     */
    override fun onEstablishmentLoad(establishmentList: List<Establishment>) {
        view!!.findViewById<View>(R.id.include_container_establishment_frag_unmissable).visible()
        adapterEstablishment.clear()
        establishmentList.take(15).forEach { establishment ->
            adapterEstablishment.add(viewModel.transformToPostEstablishmentItem(establishment))
            adapterEstablishment.notifyAdapterDataSetChanged()

        }

        includeEstablishment.findViewById<TextView>(R.id.tv_show_all_container_establishment_category)
            .setOnClickListener {
                showAllEstablishment(establishmentList)
            }
    }

    /**
     * Unlike the other rows, the fidelity views are looked up directly in the fragment view rather
     * than through an include view.
     */
    private fun initComponentFidelity() {
        view!!.findViewById<AppCompatTextView>(R.id.tv_title_container_fidelity).apply {
            text = getString(R.string.comp_title_fidelity)
        }

        adapterFidelity = viewModel.setupAdapterFidelity()

        view!!.findViewById<RecyclerView>(R.id.rv_container_fidelity).apply {
            layoutManager = this@UnmissableFragment.layoutManager
        }
        view!!.findViewById<RecyclerView>(R.id.rv_container_fidelity).apply {
            setHasFixedSize(true)
        }

        view!!.findViewById<RecyclerView>(R.id.rv_container_fidelity).apply {
            adapter = adapterFidelity
        }

        adapterFidelity.withOnClickListener { v, adapter, item, position ->

            val intent = Intent(context, ComponentsDetailsActivity::class.java)
                .apply { putExtra("EXTRA_FIDELITY", adapter.getAdapterItem(position).fidelity) }
            startActivityForResult(intent, 101)
            false
        }
    }

    /**
     * Fills the fidelity row with at most 15 items and hands the full list to its "show all" link.
     */
    override fun onFidelitiesLoad(fidelities: List<Fidelity>) {
        view!!.findViewById<View>(R.id.include_container_fidelity_frag_unmissable).visible()
        adapterFidelity.clear()
        fidelities.take(15).forEach { fidelity ->
            adapterFidelity.add(viewModel.transformToPostFidelityItem(fidelity))
            adapterFidelity.notifyAdapterDataSetChanged()
        }

        view!!.findViewById<TextView>(R.id.tv_show_all_container_fidelity)
            .setOnClickListener {
                showAllFidelity(fidelities)
            }
    }

    /**
     * Top coupons reuse the coupon adapter setup and the short-coupon layout, with their own
     * title.
     */
    private fun initComponentTopCoupons() {

        includeTopCoupons = activity!!.findViewById(br.com.fennovik.app.consumer.R.id.include_top_coupons_frag_unmissable)
        includeTopCoupons.findViewById<TextView>(br.com.fennovik.app.consumer.R.id.tv_title_container_short_coupons).text =
            getString(R.string.comp_title_top_coupons)

        adapterTopCoupons = viewModel.setupAdapterCoupons()
        includeTopCoupons.findViewById<RecyclerView>(br.com.fennovik.app.consumer.R.id.rv_container_short_coupons).apply {
            layoutManager = this@UnmissableFragment.layoutManager
            setHasFixedSize(true)
            adapter = adapterTopCoupons
        }
        adapterTopCoupons.withOnClickListener { v, adapter, item, position ->
            val intent = Intent(context, ComponentsDetailsActivity::class.java)
                .apply { putExtra("EXTRA_COUPONS", adapter.getAdapterItem(position).promotion) }

            startActivityForResult(intent, 101)
            false
        }
    }

    /**
     * Same fill rules as onNearByListLoad: clear, add at most 15, and give "show all" the full
     * list.
     */
    override fun onTopCouponsLoad(promos: List<Promotion>) {
        view!!.findViewById<View>(R.id.include_top_coupons_frag_unmissable).visible()
        adapterTopCoupons.clear()
        promos.take(15).forEach { promo ->
            adapterTopCoupons.add(viewModel.transformToPostPromoItem(promo))
            adapterTopCoupons.notifyAdapterDataSetChanged()

        }
        includeTopCoupons.findViewById<TextView>(R.id.tv_show_all_container_short_coupons)
            .setOnClickListener {
                showAllCoupons(promos)
            }
    }

    /**
     * The category row shares its layout and adapter type with the establishment row, but its taps
     * are wired in onCategoryLoad rather than here.
     */
    private fun initComponentCategory() {
        includeCategory = activity!!.findViewById(br.com.fennovik.app.consumer.R.id.include_container_category_frag_unmissable)
        includeCategory.findViewById<TextView>(R.id.tv_title_container_establishment_category).text =
            getString(R.string.comp_title_category)

        adapterCategory = viewModel.setupAdapterEstablishmentCategory()
        includeCategory.findViewById<RecyclerView>(R.id.rv_container_establishment_category).apply {
            // Builds its own manager inline, which has the same effect as the layoutManager
            // getter.
            layoutManager = LinearLayoutManager(this@UnmissableFragment.context, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            adapter = adapterCategory

        }

    }

    /**
     * Reveals the category row and fills it with at most 15 categories.
     */
    override fun onCategoryLoad(categories: List<Category>) {
        view!!.findViewById<View>(R.id.include_container_category_frag_unmissable).visible()
        adapterCategory.clear()
        categories.take(15).forEach { category ->
            adapterCategory.add(viewModel.transformToPostCategoryItem(category))
            adapterCategory.notifyAdapterDataSetChanged()

        }
        // The category row has no "show all": the link is hidden and given a listener that does
        // nothing.
        includeCategory.findViewById<TextView>(R.id.tv_show_all_container_establishment_category)
            .gone()

        includeCategory.findViewById<TextView>(R.id.tv_show_all_container_establishment_category)
            .setOnClickListener {
            }

        // A tap passes viewModel.establishmentList together with the tapped category's name to the
        // show-all screen; no filtering by category happens in this fragment.
        adapterCategory.withOnClickListener { v, adapter, item, position ->
            val categoryName = adapter.getAdapterItem(position).category.name

            showAllEstablishmentByCategory(viewModel.establishmentList, categoryName)

            false
        }
    }

    /**
     * News here is the third section built from the short-coupon layout.
     */
    private fun initComponentNewsHere() {
        includeNewsHere = activity!!.findViewById(br.com.fennovik.app.consumer.R.id.include_news_here_frag_unmissable)
        includeNewsHere.findViewById<TextView>(br.com.fennovik.app.consumer.R.id.tv_title_container_short_coupons).text =
            getString(R.string.comp_title_news_here)

        adapterNewsHere = viewModel.setupAdapterCoupons()
        includeNewsHere.findViewById<RecyclerView>(br.com.fennovik.app.consumer.R.id.rv_container_short_coupons).apply {
            layoutManager = this@UnmissableFragment.layoutManager
            setHasFixedSize(true)
            adapter = adapterNewsHere
        }
        adapterNewsHere.withOnClickListener { v, adapter, item, position ->
            val intent = Intent(context, ComponentsDetailsActivity::class.java)
                .apply { putExtra("EXTRA_COUPONS", adapter.getAdapterItem(position).promotion) }

            startActivityForResult(intent, 101)
            false
        }
    }

    /**
     * Same fill rules as the other coupon rows.
     */
    override fun onNewsHereLoad(promos: List<Promotion>) {
        view!!.findViewById<View>(R.id.include_news_here_frag_unmissable).visible()
        adapterNewsHere.clear()
        promos.take(15).forEach { promo ->
            adapterNewsHere.add(viewModel.transformToPostPromoItem(promo))
            adapterNewsHere.notifyAdapterDataSetChanged()
        }
        includeNewsHere.findViewById<TextView>(R.id.tv_show_all_container_short_coupons)
            .setOnClickListener {
                showAllCoupons(promos)
            }
    }

    /**
     * Empty or failed loads hide the whole section; a later successful load calls visible() again,
     * so a refresh can bring the section back.
     */
    override fun onEmptyOrErrorEstablishment() {
        view!!.findViewById<View>(R.id.include_container_establishment_frag_unmissable).gone()
    }

    override fun onEmptyOrErrorNearBy() {
        view!!.findViewById<View>(R.id.include_coupon_nearby_frag_unmissable).gone()
    }

    override fun onEmptyOrErrorHighlightOfDay() {
        view!!.findViewById<View>(R.id.include_coupon_highlight_of_day_frag_unmissable).gone()
    }

    override fun onEmptyOrErrorFidelities() {
        view!!.findViewById<View>(R.id.include_container_fidelity_frag_unmissable).gone()
    }

    override fun onEmptyOrErrorTopCoupons() {
        view!!.findViewById<View>(R.id.include_top_coupons_frag_unmissable).gone()
    }

    override fun onEmptyOrErrorCategory() {
        view!!.findViewById<View>(R.id.include_container_category_frag_unmissable).gone()
    }

    override fun onEmptyOrErrorNewsHere() {
        view!!.findViewById<View>(R.id.include_news_here_frag_unmissable).gone()
    }

    /**
     * Shows or hides the screen-wide empty layout as the view model decides.
     */
    override fun showEmptyState(toShow: Boolean) {
        if (toShow)
            view!!.findViewById<View>(R.id.include_empty_unmissable).visible()
        else
            view!!.findViewById<View>(R.id.include_empty_unmissable).gone()

    }

    /**
     * The cast only succeeds if the list is an ArrayList at runtime; any other List implementation
     * throws ClassCastException before the bundle is built.
     */
    private fun showAllFidelity(fidelities: List<Fidelity>) {
        Bundle().apply {
            this.putParcelableArrayList("EXTRA_FIDELITY_LIST", fidelities as ArrayList<out Parcelable>)
        }
            .run {
                callActivityShowAll(this)
            }
    }

    /**
     * Same pattern for promotions, under the coupon list key, with the same ArrayList requirement.
     */
    private fun showAllCoupons(promos: List<Promotion>) {

        Bundle().apply {
            this.putParcelableArrayList("EXTRA_COUPONS_LIST", promos as ArrayList<out Parcelable>)
        }
            .run {
                callActivityShowAll(this)
            }
    }

    /**
     * Same pattern for establishments, with the same ArrayList requirement.
     */
    private fun showAllEstablishment(establishmentList: List<Establishment>) {
        Bundle().apply {
            this.putParcelableArrayList("EXTRA_ESTABLISHMENT_LIST", establishmentList as ArrayList<out Parcelable>)
        }
            .run {
                callActivityShowAll(this)
            }
    }

    /**
     * Puts two extras: the establishment list under its own key, and the category name the
     * show-all screen receives with it.
     */
    private fun showAllEstablishmentByCategory(establishmentList: List<Establishment>, categoryName: String) {
        Bundle().apply {
            this.putParcelableArrayList(
                "EXTRA_ESTABLISHMENT_LIST_BY_CATEGORY",
                establishmentList as ArrayList<out Parcelable>
            )
            this.putString("EXTRA_CATEGORY_NAME", categoryName)
        }
            .run {
                callActivityShowAll(this)
            }
    }

    /**
     * Every show-all path ends here: the bundle is copied into the intent's extras and launched
     * with request code 102, kept apart from the 101 used for details.
     */
    private fun callActivityShowAll(bundle: Bundle) {
        val intent = Intent(context, ShowAllActivity::class.java)
            .apply {
                putExtras(bundle)
            }
        startActivityForResult(intent, 102)
    }
}
