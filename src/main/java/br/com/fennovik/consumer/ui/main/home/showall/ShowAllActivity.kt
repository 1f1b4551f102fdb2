/*
 * Reads one list out of the launching intent and shows it in a single RecyclerView. onCreate wires
 * the toolbar's back action and the list's layout, then readExtras picks the first list key
 * present and hands the list to one of three show methods. Each of them sets the toolbar title,
 * installs a fresh FastItemAdapter that wraps every element in its item type, and routes a tap to
 * the details screen through openDetails. Each then finishes with showEmptyState, which swaps the
 * list for the empty message when nothing was passed.
 */
package br.com.fennovik.consumer.ui.main.home.showall

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager

import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.data.network.vo.Establishment
import br.com.fennovik.consumer.data.network.vo.Fidelity
import br.com.fennovik.consumer.data.network.vo.Promotion
import br.com.fennovik.consumer.ui.extension.gone
import br.com.fennovik.consumer.ui.extension.visible
import br.com.fennovik.consumer.ui.itemadapter.CouponItem
import br.com.fennovik.consumer.ui.itemadapter.EstablishmentItem
import br.com.fennovik.consumer.ui.itemadapter.FidelityGenericItem
import br.com.fennovik.consumer.ui.main.details.ComponentsDetailsActivity

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter

import kotlinx.android.synthetic.main.activity_show_all.*

/**
 * Full list behind a "show all" link. The list comes whole in the launching intent, under one of
 * EXTRA_COUPONS_LIST, EXTRA_FIDELITY_LIST, EXTRA_ESTABLISHMENT_LIST or
 * EXTRA_ESTABLISHMENT_LIST_BY_CATEGORY (filtered here by EXTRA_CATEGORY_NAME); nothing is loaded
 * from the server. It has no Dagger binding, so it is a plain AppCompatActivity and injects
 * nothing.
 */
class ShowAllActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_all)

        // Back returns RESULT_OK, as the details screen does, so callers see the same result
        // whichever screen they opened.
        tb_show_all.setNavigationOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }

        rv_show_all.layoutManager = LinearLayoutManager(this)
        // setHasFixedSize tells RecyclerView that adapter changes do not change its own size, so
        // it can skip a full layout pass when items change.
        rv_show_all.setHasFixedSize(true)
        rv_show_all.itemAnimator = DefaultItemAnimator()

        readExtras(intent)
    }

    /**
     * Checked in order; an intent carrying none of the lists shows the empty message.
     */
    private fun readExtras(intent: Intent) {
        // An intent carrying both EXTRA_COUPONS_LIST and EXTRA_FIDELITY_LIST shows only the
        // coupons, because the first matching branch wins.
        when {
            // orEmpty turns a key that is present but holds a null list into an empty list, so
            // that case ends in the empty message.
            intent.hasExtra(EXTRA_COUPONS_LIST) ->
                showCoupons(intent.getParcelableArrayListExtra<Promotion>(EXTRA_COUPONS_LIST).orEmpty())

            intent.hasExtra(EXTRA_FIDELITY_LIST) ->
                showFidelities(intent.getParcelableArrayListExtra<Fidelity>(EXTRA_FIDELITY_LIST).orEmpty())

            intent.hasExtra(EXTRA_ESTABLISHMENT_LIST) ->
                showEstablishments(
                    getString(R.string.show_all_title_establishment),
                    intent.getParcelableArrayListExtra<Establishment>(EXTRA_ESTABLISHMENT_LIST).orEmpty()
                )

            intent.hasExtra(EXTRA_ESTABLISHMENT_LIST_BY_CATEGORY) -> {
                val categoryName = intent.getStringExtra(EXTRA_CATEGORY_NAME).orEmpty()
                // The match is on a whole category string and ignores case: with categoryName
                // "Food", an establishment whose categories are ["FOOD", "Bars"] is kept, and one
                // with ["Foods"] is dropped.
                val establishments =
                    intent.getParcelableArrayListExtra<Establishment>(EXTRA_ESTABLISHMENT_LIST_BY_CATEGORY).orEmpty()
                // The caller sends every establishment it holds; only those of the tapped
                // category are listed, under the category's name.
                showEstablishments(
                    categoryName,
                    establishments.filter { establishment ->
                        establishment.categories.any { it.equals(categoryName, ignoreCase = true) }
                    }
                )
            }

            else -> showEmptyState(true)
        }
    }

    private fun showCoupons(promos: List<Promotion>) {
        tb_show_all.title = getString(R.string.show_all_title_coupons)

        // Each show method installs its own adapter, typed to the item class of its list.
        val adapter = FastItemAdapter<CouponItem>()
        rv_show_all.adapter = adapter
        // The items keep the order of the list in the intent.
        adapter.add(promos.map { promo -> CouponItem().apply { promotion = promo } })

        // The tapped item's promotion goes to the details screen under the key EXTRA_COUPONS; the
        // other lists use EXTRA_FIDELITY and EXTRA_ESTABLISHMENT.
        adapter.withOnClickListener { _, _, item, _ ->
            openDetails(Intent(this, ComponentsDetailsActivity::class.java)
                .apply { putExtra("EXTRA_COUPONS", item.promotion) })
            // Returning false leaves the click unconsumed, so FastAdapter carries on with its own
            // handling.
            false
        }
        // This runs after the adapter is set, so an empty list hides the RecyclerView and shows
        // tv_empty_show_all instead.
        showEmptyState(promos.isEmpty())
    }

    private fun showFidelities(fidelities: List<Fidelity>) {
        tb_show_all.title = getString(R.string.show_all_title_fidelity)

        val adapter = FastItemAdapter<FidelityGenericItem>()
        rv_show_all.adapter = adapter
        adapter.add(fidelities.map { program -> FidelityGenericItem().apply { fidelity = program } })

        adapter.withOnClickListener { _, _, item, _ ->
            openDetails(Intent(this, ComponentsDetailsActivity::class.java)
                .apply { putExtra("EXTRA_FIDELITY", item.fidelity) })
            false
        }
        showEmptyState(fidelities.isEmpty())
    }

    private fun showEstablishments(title: String, establishments: List<Establishment>) {
        // The title comes from readExtras: either the fixed establishments title or the name of
        // the tapped category.
        tb_show_all.title = title

        val adapter = FastItemAdapter<EstablishmentItem>()
        rv_show_all.adapter = adapter
        adapter.add(establishments.map { store -> EstablishmentItem().apply { establishment = store } })

        adapter.withOnClickListener { _, _, item, _ ->
            openDetails(Intent(this, ComponentsDetailsActivity::class.java)
                .apply { putExtra("EXTRA_ESTABLISHMENT", item.establishment) })
            false
        }
        showEmptyState(establishments.isEmpty())
    }

    /**
     * Same request code as every other caller of the details screen.
     */
    private fun openDetails(intent: Intent) {
        startActivityForResult(intent, REQUEST_DETAILS)
    }

    // After each call, exactly one of the empty message and the list is visible.
    private fun showEmptyState(toShow: Boolean) {
        if (toShow) {
            tv_empty_show_all.visible()
            rv_show_all.gone()
        } else {
            tv_empty_show_all.gone()
            rv_show_all.visible()
        }
    }

    // The keys are private, so code that launches this screen must spell out the same strings
    // itself.
    companion object {
        private const val EXTRA_COUPONS_LIST = "EXTRA_COUPONS_LIST"
        private const val EXTRA_FIDELITY_LIST = "EXTRA_FIDELITY_LIST"
        private const val EXTRA_ESTABLISHMENT_LIST = "EXTRA_ESTABLISHMENT_LIST"
        private const val EXTRA_ESTABLISHMENT_LIST_BY_CATEGORY = "EXTRA_ESTABLISHMENT_LIST_BY_CATEGORY"
        private const val EXTRA_CATEGORY_NAME = "EXTRA_CATEGORY_NAME"

        private const val REQUEST_DETAILS = 101
    }
}
