/*
 * Shows the user's fidelities on a tabbed view pager, split into issued and rescued lists. On
 * creation the fragment gets FidelityViewModel, gives it the activity as navigator and registers
 * itself as the load callback. Once the view exists, it builds the pager adapter and asks the view
 * model to load. Every callback outcome ends in loadViewPager, which fills both lists, re-attaches
 * the adapter, restores the remembered page and links the tab bar. The adapter also gets this
 * fragment as its refresh listener, and onRefresh simply starts another load.
 */
package br.com.fennovik.consumer.ui.main.fidelity

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.data.network.vo.Fidelity
import br.com.fennovik.consumer.ui.base.BaseFragment
import br.com.fennovik.consumer.ui.main.MainNavigator
import kotlinx.android.synthetic.main.fidelity_fragment.*

class FidelityFragment : BaseFragment(), FidelitiesLoadCallBack, SwipeRefreshLayout.OnRefreshListener {


    private lateinit var navigator: MainNavigator
    private var viewModel: FidelityViewModel? = null
    private var fidelityViewPager: FidelityViewPager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The hosting activity must implement MainNavigator; any other activity makes this cast
        // throw.
        navigator = activity as MainNavigator
        viewModel = ViewModelProviders.of(this, getViewModelFactory()).get(FidelityViewModel::class.java)
        viewModel?.setLifecycleOwner(this)
        viewModel?.setNavigator(navigator)
        // The callback is set here, before loadFidelities runs in onViewCreated, so the first
        // result already has somewhere to go.
        viewModel?.callBack = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fidelity_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fidelityViewPager = FidelityViewPager(childFragmentManager)
        fidelityViewPager?.setSwipeRefreshListener(this)
        // Keeps up to two pages on each side of the current one alive, so switching tabs does not
        // recreate their fragments.
        vp_frag_fidelity.setOffscreenPageLimit(2)
        vp_frag_fidelity.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // The selected page is remembered on the adapter so a later reload can return to
                // it.
                fidelityViewPager?.currentPage = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

        })
        viewModel?.loadFidelities()
    }

    override fun onFidelityListLoad(fidelities: List<Fidelity>?) {
        // Fidelities with an award are rescued, the rest are still issued
        val rescuedList = fidelities?.filter { !TextUtils.isEmpty(it.awarded) }
        val issuedList = fidelities?.filter { TextUtils.isEmpty(it.awarded) }
        // The two filters split the list between them: three fidelities with awarded set on one
        // give two issued and one rescued.
        loadViewPager(issuedList!!, rescuedList!!)
    }

    override fun onFidelityListError(error: String) {
        // An error shows the same two empty pages as an empty result.
        loadViewPager(ArrayList(), ArrayList())
    }

    override fun onFidelityListEmpty() {
        loadViewPager(ArrayList(), ArrayList())
    }

    fun loadViewPager(issuedList: List<Fidelity>, rescuedList: List<Fidelity>) {
        fidelityViewPager?.setIssuedList(issuedList)
        fidelityViewPager?.setRescuedList(rescuedList)
        // The adapter is assigned again on each load, so both pages are bound to the new lists.
        vp_frag_fidelity.adapter = fidelityViewPager
        fidelityViewPager?.notifyDataSetChanged()
        // Without this, a reload could leave the pager on a different tab than the one the user
        // had selected.
        vp_frag_fidelity.setCurrentItem(fidelityViewPager!!.currentPage)
        // The tabs are rebuilt from the pager after each reload, so they match its pages.
        tb_frag_fidelity.setupWithViewPager(vp_frag_fidelity)
    }

    companion object {

        fun newInstance(): FidelityFragment {
            return FidelityFragment()
        }
    }

    override fun onRefresh() {
        viewModel?.loadFidelities()
    }
}
