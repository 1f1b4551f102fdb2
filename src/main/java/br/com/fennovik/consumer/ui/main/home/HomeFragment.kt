package br.com.fennovik.consumer.ui.main.home

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.fennovik.consumer.R

import kotlinx.android.synthetic.main.fragment_home.*

/**
 * Home page of the main pager: the Unmissable, Coupons, Fidelity and Establishments tabs of
 * HomeViewPager under a TabLayout. It has no Dagger binding and injects nothing itself, so it is a
 * plain Fragment; the tab fragments find their injector through MainActivity.
 */
class HomeFragment : Fragment() {

    // attachToRoot is false because the fragment manager adds the view to the container itself.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_home, container, false)

    // Runs each time the page's view is rebuilt, so a new adapter is attached then. Earlier tab
    // fragments are found again by the child manager.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tabs are nested in this page, so they belong to the child manager and live and die
        // with this fragment.
        vp_frag_home.adapter = HomeViewPager(childFragmentManager)
        // Keeps all four tabs alive, so switching tabs does not rebuild and reload them.
        vp_frag_home.offscreenPageLimit = 3
        // Tab titles come from HomeViewPager.getPageTitle.
        tl_frag_home.setupWithViewPager(vp_frag_home)
    }
}
