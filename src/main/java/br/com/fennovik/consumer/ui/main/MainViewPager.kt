package br.com.fennovik.consumer.ui.main

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import br.com.fennovik.consumer.ui.main.fidelity.FidelityFragment
import br.com.fennovik.consumer.ui.main.home.HomeFragment
import br.com.fennovik.consumer.ui.main.profile.ProfileFragment

/**
 * PagerAdapter responsible to manage main pages
 */
class MainViewPager(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * Must match the number of positions handled in getItem and the number of bottom bar tabs.
     */
    private val COUNT = 3

    override fun getItem(position: Int): Fragment? {
        var view: Fragment? = null
        // A position outside 0 to 2 returns null.
        when (position) {
            0 -> view = HomeFragment()
            1 -> view = FidelityFragment.newInstance()
            2 -> view = ProfileFragment.newInstance()
        }
        return view
    }

    override fun getCount(): Int {
        return COUNT
    }

}// class MainViewPager
