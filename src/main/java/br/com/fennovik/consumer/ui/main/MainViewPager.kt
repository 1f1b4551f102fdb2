/*
 * Supplies the three main pages, Home, Fidelity and Profile, by position, in the order of the
 * bottom bar tabs.
 */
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
     * Page count, which must match the positions handled in getItem.
     */
    private val COUNT = 3

    override fun getItem(position: Int): Fragment? {
        // Any position outside 0 to 2 returns null.
        var fragment: Fragment? = null
        when (position) {
            0 -> fragment = HomeFragment()
            1 -> fragment = FidelityFragment.newInstance()
            2 -> fragment = ProfileFragment.newInstance()
        }
        return fragment
    }

    override fun getCount(): Int {
        return COUNT
    }

}// class MainViewPager
