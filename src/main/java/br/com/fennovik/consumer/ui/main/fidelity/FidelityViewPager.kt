/*
 * Feeds a two-tab pager of issued and rescued fidelities, each tab a FidelityResultFragment built
 * from a Bundle that holds one of the pager's two lists under the key EXTRA. setIssuedList and
 * setRescuedList clear and refill those same ArrayList objects, never replacing them, so every
 * Bundle already built keeps pointing at current contents. setSwipeRefreshListener must be called
 * before any page is built, because getItem asserts the listener non-null.
 */
package br.com.fennovik.consumer.ui.main.fidelity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.widget.SwipeRefreshLayout
import android.view.ViewGroup
import br.com.fennovik.consumer.App
import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.data.network.vo.Fidelity

class FidelityViewPager(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * Matches the two positions getItem and getPageTitle handle; any other position gives a null
     * fragment and an empty title.
     */
    private val countFrag = 2
    private var issuedList = ArrayList<Fidelity>()
    private var rescuedList = ArrayList<Fidelity>()
    var currentPage = 0
    private var refreshListener: SwipeRefreshLayout.OnRefreshListener? = null

    /**
     * Each page gets its own Bundle holding this pager's list, which later set calls refill; the
     * page reads it whenever its view is built.
     */
    override fun getItem(position: Int): FidelityResultFragment? {
        return when (position) {
            0 -> {
                FidelityResultFragment.newInstance(getIssuedList(), refreshListener!!, R.string.title_empty_fidelities_emited)

            }
            1 -> {
                FidelityResultFragment.newInstance(getRescuedList(), refreshListener!!, R.string.title_empty_fidelities_required)
            }
            else -> {
                null
            }
        }
    }

    /**
     * A page the system restored holds a copy of an older list; it gets this pager's list, as the
     * pages it built do.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = super.instantiateItem(container, position) as Fragment
        // A fragment created without arguments has a null Bundle, so nothing is put and it keeps
        // no list.
        page.arguments?.putParcelableArrayList("EXTRA", if (position == 0) issuedList else rescuedList)
        return page
    }

    override fun getCount(): Int {
        return countFrag
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> App.applicationContext().resources.getString(R.string.issued)

            1 -> App.applicationContext().resources.getString(R.string.rescued)

            else -> ""
        }
    }

    fun setIssuedList(list: List<Fidelity>) {
        issuedList.clear()
        issuedList.addAll(list)
    }

    fun setRescuedList(list: List<Fidelity>) {
        rescuedList.clear()
        rescuedList.addAll(list)
    }

    private fun getIssuedList(): Bundle {
        val bundle = Bundle()
        bundle.putParcelableArrayList("EXTRA", issuedList)

        return bundle
    }

    private fun getRescuedList(): Bundle {
        val bundle = Bundle()
        bundle.putParcelableArrayList("EXTRA", rescuedList)
        return bundle
    }

    fun setSwipeRefreshListener(refreshListener: SwipeRefreshLayout.OnRefreshListener) {
        this.refreshListener = refreshListener
    }

}
