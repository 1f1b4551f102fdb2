/*
 * Shows one fidelity card: the establishment logo and title, a QR code, a horizontal row of
 * points, an embedded map with a store marker, and the store's contact details. The Fidelity is
 * read from the fragment arguments through FidelityDetailsViewModel in onCreate and kept in a
 * field. Every setup step in onViewCreated reads that field, so the views depend on onCreate
 * having run first. The host activity must implement ComponentsDetailsNavigator, since it is cast
 * to that type and handed to the view model.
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
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.data.network.vo.Fidelity
import br.com.fennovik.consumer.ui.base.BaseFragment
import br.com.fennovik.consumer.ui.extension.checkEmptyData
import br.com.fennovik.consumer.ui.extension.gone
import br.com.fennovik.consumer.ui.extension.visible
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

import kotlinx.android.synthetic.main.fragment_fidelity_details.*

class FidelityDetailsFragment : BaseFragment(), FidelityDetailsCalback {

    private lateinit var navigator: ComponentsDetailsNavigator
    private lateinit var viewModel: FidelityDetailsViewModel

    // Null until onCreate reads the arguments, and later steps dereference it with !!.
    private var fidelity: Fidelity? = null

    companion object {
        /**
         * The bundle must carry the card under EXTRA_FIDELITY or EXTRA_MY_FIDELITY, because
         * onCreate reads the arguments with arguments!!.
         */
        fun newInstance(args: Bundle): FidelityDetailsFragment {
            val fragment = FidelityDetailsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigator = (activity as ComponentsDetailsNavigator)
        // The navigator field is assigned first so this apply block can pass it on, and the view
        // model gets this fragment as its lifecycle owner.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(FidelityDetailsViewModel::class.java).apply {
            lifecycleOwner = this@FidelityDetailsFragment
            navigator = this@FidelityDetailsFragment.navigator
        }
        fidelity = viewModel.readArguments(arguments!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_fidelity_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        initFidelityContainer()
        initMapContainer()
        setActions()
        fillPoints()

    }

    private fun fillPoints() {
        rv_points_frag_fidelity.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Points are built from the card's countMax with 0 as the second argument and laid out
        // horizontally, and countMax must be non-null for the !! to pass.
        rv_points_frag_fidelity.adapter = PointsListAdapter(
            FidelityUtil.getPoints(fidelity?.countMax!!, 0),
            context!!
        )

    }

    @SuppressLint("MissingPermission")
    private fun initMapContainer() {

        // If creating or committing the map fragment throws, the map container is hidden and the
        // rest of the screen still loads. The getMapAsync callback runs later, once the map is
        // ready, so its body lies outside this guard.
        try {
            val mapFragment = SupportMapFragment.newInstance()
            mapFragment.getMapAsync {
                it.apply {
                    // The my-location layer needs the location permission, which may have been
                    // revoked since the main screen asked for it.
                    isMyLocationEnabled = ContextCompat.checkSelfPermission(context!!,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    uiSettings.apply {
                        isMyLocationButtonEnabled = true
                    }

                    // Double.valueOf needs decimal text such as "-23.55", and the camera then
                    // centers on that point at zoom 15.
                    val place = LatLng(
                        java.lang.Double.valueOf(fidelity!!.latitude),
                        java.lang.Double.valueOf(fidelity!!.longitude)
                    )
                    addMarker(MarkerOptions().position(place))
                    animateCamera(CameraUpdateFactory.newLatLngZoom(place, 15f))
                }
            }

            childFragmentManager.beginTransaction()
                .replace(br.com.fennovik.app.consumer.R.id.fl_container_map, mapFragment).commit()

        } catch (e: Exception) {
            fl_container_map.gone()
        }
        cv_go_to_google_maps.setOnClickListener {

            // Uses the same coordinates as the marker: latitude -23.55 and longitude -46.63 give
            // google.navigation:q=-23.55,-46.63. setPackage limits the intent to the Google Maps
            // app.
            val gmmIntentUri =
                Uri.parse("google.navigation:q=" + fidelity!!.latitude + "," + fidelity!!.longitude)
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.setPackage("com.google.android.apps.maps")
            startActivity(mapIntent)

        }

        //Map detail

        tv_address_container_map_store.text = checkEmptyData(fidelity?.address, getString(R.string.label_address))
        // Each contact line is the result of checkEmptyData with the card's field and its label,
        // and the field is read with ?. so a null card is not dereferenced here.
        tv_time_open_container_map_store.text = checkEmptyData(fidelity?.openTime, getString(R.string.label_open_time))
        tv_phone_container_map_store.text = checkEmptyData(fidelity?.phone, getString(R.string.label_phone))
        tv_url_container_map_store.text = checkEmptyData(fidelity?.site, getString(R.string.label_site))

    }

    private fun initFidelityContainer() {
        tv_title_fidelity_details.text = fidelity?.establishment
        tv_description_fidelity_details.text = fidelity?.title

        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

        Glide.with(iv_establishment_fidelity_details.context)
            .load(fidelity!!.urlLogoImage)
            .apply(options)
            .into(iv_establishment_fidelity_details)

        // The bitmap encodes the user's stored QR code together with this card's id, built by
        // getFidelityQrCode.
        iv_qrcode_fidelity_detail.setImageBitmap(viewModel.getFidelityQrCode(fidelity?.id!!))
    }


    /**
     * Handle click events from widgets
     */
    private fun setActions() {
        // The tap only switches the card from its closed group to its expanded group, and nothing
        // here switches it back.
        bt_want_fidelity.setOnClickListener {
            showFidelityExpanded()
        }
    }

    private fun showFidelityExpanded() {
        group_shape_closed.gone()
        group_shape_expanded.visible()

    }

}
