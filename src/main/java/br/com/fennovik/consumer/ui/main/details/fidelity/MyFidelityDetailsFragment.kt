/*
 * Shows the details of one fidelity card: the establishment name and logo, a QR code or a notice
 * that the card was rescued, a horizontal list of points, and a store map with contact data.
 * onCreate gets the view model and reads the Fidelity from the fragment arguments, and every later
 * step depends on it. onViewCreated then fills the card section, the map section and the points
 * list in that order. The host activity must implement ComponentsDetailsNavigator, because it is
 * cast and passed to the view model.
 */
package br.com.fennovik.consumer.ui.main.details.fidelity

import android.Manifest
import android.annotation.SuppressLint
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.data.network.vo.Fidelity
import br.com.fennovik.consumer.ui.base.BaseFragment
import br.com.fennovik.consumer.ui.extension.checkEmptyData
import br.com.fennovik.consumer.ui.extension.gone
import br.com.fennovik.consumer.ui.main.details.ComponentsDetailsNavigator
import br.com.fennovik.consumer.ui.main.fidelity.PointsListAdapter
import br.com.fennovik.consumer.utils.FidelityUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import kotlinx.android.synthetic.main.myfragment_fidelity_details.*

class MyFidelityDetailsFragment : BaseFragment(), FidelityDetailsCalback {

    private lateinit var viewModel: FidelityDetailsViewModel
    private lateinit var navigator: ComponentsDetailsNavigator
    // Set once in onCreate from the arguments. Several methods dereference it with !!, so a null
    // from readArguments makes onViewCreated throw.
    private var fidelity: Fidelity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the host activity does not implement
        // ComponentsDetailsNavigator.
        navigator = activity as ComponentsDetailsNavigator
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(FidelityDetailsViewModel::class.java)
        viewModel.lifecycleOwner = this
        viewModel.navigator = navigator
        // arguments!! requires the fragment to be built with an arguments bundle, as newInstance
        // does.
        fidelity = viewModel.readArguments(arguments!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.myfragment_fidelity_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFidelityContainer()
        initMapContainer()
        fillPoints()
    }

    // Passes countMax and count to FidelityUtil.getPoints and shows the result in a horizontal
    // list. Both values must be non-null.
    private fun fillPoints() {
        rv_points_frag_fidelity.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv_points_frag_fidelity.adapter = PointsListAdapter(
            FidelityUtil.getPoints(fidelity?.countMax!!, fidelity?.count!!), context!!
        )
    }

    // The lint check is suppressed because isMyLocationEnabled is set only from a runtime
    // permission check.
    @SuppressLint("MissingPermission")
    private fun initMapContainer() {
        // If creating or attaching the map fragment throws, the map container is hidden instead of
        // crashing. The navigation button and store texts below are set up either way.
        try {
            val mapFragment = SupportMapFragment.newInstance()
            // This callback runs once the map is ready, which is later than the rest of this
            // method.
            mapFragment.getMapAsync { googlemap ->
                googlemap.isMyLocationEnabled = ContextCompat.checkSelfPermission(context!!,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                googlemap.uiSettings.isMyLocationButtonEnabled = true
                val latLng = LatLng(
                    fidelity!!.latitude.toDouble(),
                    fidelity!!.longitude.toDouble()
                )
                googlemap.addMarker(MarkerOptions().position(latLng))
                googlemap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
            }
            childFragmentManager.beginTransaction().replace(br.com.fennovik.app.consumer.R.id.fl_container_map, mapFragment).commit()
        } catch (e: Exception) {
            fl_container_map.gone()
        }

        cv_go_to_google_maps.setOnClickListener {
            // Builds a google.navigation URI from the raw coordinates and restricts the intent to
            // the Google Maps package. If that app is not installed, startActivity finds no
            // handler and throws.
            val gmmIntentUri = Uri.parse("google.navigation:q=${fidelity!!.latitude},${fidelity!!.longitude}")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.`package` = "com.google.android.apps.maps"
            startActivity(mapIntent)
        }

        tv_address_container_map_store.text = checkEmptyData(fidelity?.address, getString(R.string.label_address))
        tv_time_open_container_map_store.text = checkEmptyData(fidelity?.openTime, getString(R.string.label_open_time))
        tv_phone_container_map_store.text = checkEmptyData(fidelity?.phone, getString(R.string.label_phone))
        tv_url_container_map_store.text = checkEmptyData(fidelity?.site, getString(R.string.label_site))
    }

    private fun initFidelityContainer() {
        tv_title_fidelity_details.text = fidelity?.establishment
        tv_description_fidelity_details.text = fidelity?.title

        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

        Glide.with(iv_establishment_fidelity_details.context)
            .load(fidelity!!.urlLogoImage)
            .apply(options)
            .into(iv_establishment_fidelity_details)

        // There are three cases. With a non-empty awarded value, the rescued labels and a
        // congratulations image replace the QR code. Without it, a full card (count equal to
        // countMax, e.g. 10 of 10) gets a QR code from idFidelityCustomer, and any other count
        // (e.g. 7 of 10) gets one from id.
        if (TextUtils.isEmpty(fidelity?.awarded)) {
            // Two nulls also compare equal here and take the full-card branch, where
            // idFidelityCustomer!! is then required.
            if (fidelity?.countMax == fidelity?.count) {
                tv_label_title_read_fidelity.text = getString(R.string.label_read_fidelity_card_details_issued)
                tv_label_subtitle_read_fidelity.text = getString(R.string.label_show_your_code_details_issued)
                iv_qrcode_fidelity_detail.setImageBitmap(viewModel.getFidelityQrCodeAwarded(fidelity?.idFidelityCustomer!!))
            } else {
                iv_qrcode_fidelity_detail.setImageBitmap(viewModel.getFidelityQrCode(fidelity?.id!!))
            }
        } else {
            tv_label_title_read_fidelity.text = getString(R.string.label_read_fidelity_card_details_rescued)
            // The awarded value fills the placeholder of the rescued subtitle format string.
            tv_label_subtitle_read_fidelity.text = String.format(getString(R.string.label_show_your_code_details_rescued), fidelity?.awarded)
            tv_label_subtitle_read_fidelity.setTextColor(ContextCompat.getColor(context!!, R.color.appColor1))
            iv_qrcode_fidelity_detail.setImageResource(R.drawable.congratulations)
        }
    }

    companion object {
        /**
         * Attaches the bundle that onCreate requires and passes to readArguments.
         */
        fun newInstance(args: Bundle): MyFidelityDetailsFragment = MyFidelityDetailsFragment().apply {
            this.arguments = args
        }
    }
}
