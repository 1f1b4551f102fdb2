/*
 * Supplies the home screen's four tabs of unmissable, coupons, fidelity and establishments,
 * creating a new fragment per position and its title from string resources.
 */
package br.com.fennovik.consumer.ui.main.home

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import br.com.fennovik.consumer.App
import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.ui.main.home.Unmissable.UnmissableFragment
import br.com.fennovik.consumer.ui.main.home.coupons.CouponsHomeFragment
import br.com.fennovik.consumer.ui.main.home.establishment.EstablishmentHomeFragment
import br.com.fennovik.consumer.ui.main.home.fidelity.FidelityHomeFragment

class HomeViewPager(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * Positions 0 to 3 are requested, matching the three explicit branches plus the else branch in
     * getItem and getPageTitle.
     */
    private val countFrag = 4

    /**
     * FragmentPagerAdapter calls this only when no fragment for the position is already attached,
     * and position 3 reaches the else branch; getPageTitle uses the same fallback, so each title
     * lines up with its page.
     */
    override fun getItem(position: Int): Fragment? {
        return when (position) {

            0 -> UnmissableFragment()

            1 -> CouponsHomeFragment()

            2 -> FidelityHomeFragment()

            else -> EstablishmentHomeFragment()
        }
    }

    override fun getCount(): Int {
        return countFrag
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> App.applicationContext().resources.getString(R.string.vp_title_unmissable)

            1 -> App.applicationContext().resources.getString(R.string.vp_title_coupons)

            2 -> App.applicationContext().resources.getString(R.string.vp_title_fidelity)

            else -> App.applicationContext().resources.getString(R.string.vp_title_establishment)
        }
    }
}
