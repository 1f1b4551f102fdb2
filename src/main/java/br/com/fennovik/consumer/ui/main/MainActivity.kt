/*
 * Hosts the three main pages in a pager driven by a bottom navigation bar, and gates that pager
 * and location tracking behind the fine-location permission. onCreate builds the view model and
 * menu, then calls hasPermission, which either requests the permission or starts location and
 * attaches the pager. The permission result either shows the main group and calls hasPermission
 * again, or shows the no-permission group with a retry button. Every location fix is written
 * through MainViewModel.putLatLong, and updates start in onResume and stop in onPause.
 */
package br.com.fennovik.consumer.ui.main

import android.Manifest
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.View

import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.ui.authentication.AuthenticationActivity
import br.com.fennovik.consumer.ui.base.BaseActivity
import br.com.fennovik.consumer.ui.extension.gone
import br.com.fennovik.consumer.ui.extension.visible
import br.com.fennovik.consumer.utils.EasyWayLocation
import br.com.fennovik.consumer.utils.Listener

import com.eightbitlab.bottomnavigationbar.BottomBarItem
import com.eightbitlab.bottomnavigationbar.BottomNavigationBar

import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import kotlinx.android.synthetic.main.activity_main.*

import spencerstudios.com.bungeelib.Bungee

class MainActivity : BaseActivity(), HasSupportFragmentInjector,
                     MainNavigator, BottomNavigationBar.OnSelectListener, LocationListener, Listener  {

    private lateinit var viewModel: MainViewModel

    private val TAG: String = "AppKupon"
    /**
     * Request code sent with each location permission request and matched in
     * onRequestPermissionsResult to pick out that answer.
     */
    private val MY_PERMISSIONS_REQUEST_LOCATION = 100
    /**
     * Stays null until the permission is held and initLocation runs, so the safe calls in
     * onResume, onPause and locationOn do nothing before that.
     */
    var easyWayLocation: EasyWayLocation? = null

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected members, such as viewModelFactory,
        // are set before anything uses them.
        AndroidInjection.inject(this@MainActivity)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)
        viewModel = ViewModelProviders.of(this@MainActivity, viewModelFactory).get(MainViewModel::class.java)

        setupBottomMenu()

        bt_without_location_permission.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // Runtime permission requests exist only from Android M, so on older versions this
                // button does nothing; there the permission is granted at install.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    requestPermissions(listOf(Manifest.permission.ACCESS_FINE_LOCATION).toTypedArray(),
                        MY_PERMISSIONS_REQUEST_LOCATION)
                }
            }
        })

        hasPermission()
    }

    private fun hasPermission() {
        if (ContextCompat.checkSelfPermission(this@MainActivity,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            // Permission is not granted
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                requestPermissions(listOf(Manifest.permission.ACCESS_FINE_LOCATION).toTypedArray(),
                    MY_PERMISSIONS_REQUEST_LOCATION)
            }
        } else {
            // Permission has already been granted

            initLocation()

            // The adapter is attached only after the permission is held, so the pages are never
            // built without it.
            viewPager.adapter = MainViewPager(supportFragmentManager)

            // With three pages, a limit of 3 keeps every page alive while another is shown.
            viewPager.offscreenPageLimit = 3

            // Together with the touch listener below, which consumes every touch event, this
            // leaves onSelect as the way pages change.
            viewPager.beginFakeDrag()
            viewPager.setOnTouchListener { v, event -> true }// Disable gestures
        }
    }

    private fun setupBottomMenu() {

        bottom_bar_act_main.setOnSelectListener(this@MainActivity)

        var item1 = BottomBarItem(R.drawable.ico_home, R.string.menu_home)

        var item2 = BottomBarItem(R.drawable.infinity, R.string.menu_fidelity)

        var item3 = BottomBarItem(R.drawable.user, R.string.menu_profile)

        // Tabs are added in the order home, fidelity, profile, so tab positions 0, 1 and 2 match
        // the page positions in MainViewPager.
        bottom_bar_act_main.addTab(item1).addTab(item2).addTab(item3)
    }

    override fun onSelect(position: Int) {
        viewPager.currentItem = position
    }

    override fun showLoading() {
        showWaitDialog()
    }

    override fun dismissLoading() {
        dismissWaitDialog()
    }

    override fun logout() {
        viewModel.logout()

        var intent = Intent(this@MainActivity, AuthenticationActivity::class.java)
        // NEW_TASK with CLEAR_TASK clears the current task before the login screen starts, so Back
        // cannot return to this screen after logout.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        Bungee.zoom(this@MainActivity)
    }

    override fun showMenu() {
        bottom_bar_act_main.visible()
    }

    override fun hideMenu() {
        bottom_bar_act_main.gone()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION) {

            // An interrupted request can deliver an empty result array, which this check treats as
            // a denial.
            if ((grantResults.isNotEmpty()) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                group_main.visible()
                group_without_location_permission.gone()

                // Permission is held now, so hasPermission starts location and attaches the pager.
                hasPermission()
            }
            else {

                group_main.gone()
                group_without_location_permission.visible()
            }
        }
    }


    private fun initLocation() {
        easyWayLocation = EasyWayLocation(this)
        easyWayLocation?.setListener(this)
        easyWayLocation?.beginUpdates()

        // Stores the current reading right away instead of waiting for the first update callback.
        viewModel.putLatLong(easyWayLocation?.latitude!!, easyWayLocation?.longitude!!)
    }

    override fun onResume() {
        super.onResume()
        // Before initLocation has run, easyWayLocation is null and this call is skipped.
        easyWayLocation?.beginUpdates()
    }

    override fun onPause() {
        super.onPause()
        easyWayLocation?.endUpdates()
    }

    override fun onLocationChanged(location: Location?) {
        if(location != null){
            viewModel.putLatLong(location.latitude, location.longitude)
        } else {
            Log.v(TAG, "Location is null")
        }
    }

    /**
     * These three callbacks are required by LocationListener but are not used.
     */
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    override fun onProviderEnabled(provider: String?) {}

    override fun onProviderDisabled(provider: String?) {}

    /**
     * Restarts location updates when the Listener callback reports that location is on.
     */
    override fun locationOn() {
        easyWayLocation?.beginUpdates()
    }

    override fun locationCancelled() {}

    override fun onPositionChanged() {
        // Stores the reading currently held by easyWayLocation, the same way initLocation does.
        viewModel.putLatLong(easyWayLocation?.latitude!!, easyWayLocation?.longitude!!)
    }
}
