/*
 * Shows one promotion as a coupon screen. onCreate reads the promotion from the fragment
 * arguments, and onViewCreated then fills the coupon texts and images, embeds a map with the
 * store's location and details, and wires the buttons. Every view-filling method dereferences
 * promotion with !!, so each depends on onCreate having stored a non-null value first. The view
 * model parses the argument and renders the QR bitmap. The host activity, cast to
 * ComponentsDetailsNavigator, is handed to the view model as its navigator and receives the result
 * when the back button closes the screen.
 */
package br.com.fennovik.consumer.ui.main.details.coupon

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.support.constraint.Group
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.data.network.vo.Promotion
import br.com.fennovik.consumer.ui.base.BaseFragment
import br.com.fennovik.consumer.ui.extension.checkEmptyData
import br.com.fennovik.consumer.ui.extension.format
import br.com.fennovik.consumer.ui.extension.gone
import br.com.fennovik.consumer.ui.extension.visible
import br.com.fennovik.consumer.ui.main.details.ComponentsDetailsNavigator
import br.com.fennovik.consumer.ui.main.details.fidelity.FidelityDetailsCalback
import br.com.fennovik.consumer.utils.Utils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

class CouponDetailsFragment : BaseFragment(), FidelityDetailsCalback {

    companion object {

        /**
         * The caller's bundle is attached unchanged, so it must hold the Promotion parcelable
         * under the key readArguments expects, or onCreate fails.
         */
        fun newInstance(args: Bundle): CouponDetailsFragment {
            val fragment = CouponDetailsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The host activity must implement ComponentsDetailsNavigator, or this cast throws and the
        // fragment cannot be created.
        navigator = activity as ComponentsDetailsNavigator

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CouponDetailsViewModel::class.java)
        // The view model gets this fragment as its lifecycle owner and the activity as its
        // navigator before the arguments are read.
        viewModel.setLifecycleOwner(this)
        viewModel.setNavigator(navigator)

        // arguments!! throws when the fragment was built without a bundle, which newInstance
        // always supplies.
        promotion = viewModel.readArguments(arguments!!)
    }

    private lateinit var viewModel: CouponDetailsViewModel
    private lateinit var navigator: ComponentsDetailsNavigator
    /**
     * This is nullable only because it is filled in onCreate, and every later use assumes it is
     * set.
     */
    private var promotion: Promotion? = null
    /**
     * One options object is applied to every Glide load in this fragment, so they all share its
     * cache setting.
     */
    private val optImgCoupon = RequestOptions()

    @SuppressLint("MissingPermission")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root: View = inflater.inflate(R.layout.fragment_coupon_details, container, false)

        // Automatic disk caching is set on the shared options here, ahead of the loads in
        // onViewCreated that apply them.
        optImgCoupon.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs after onCreate, so promotion has already been read when the three setup steps
        // use it.
        initCouponContainer()
        initMapContainer()
        setActions()
    }

    private fun setActions() {
        // The promotion's qrcode is turned into text and handed to the view model, which adds the
        // user's code and renders it; a null bitmap leaves this view without an image.
        requireView().findViewById<AppCompatImageView>(R.id.iv_qr_code_coupon_details)
            .setImageBitmap(viewModel.getPromotionQrCode(promotion!!.qrcode.toString()))

        // Glide is bound to the image view's context, so each request follows that context's
        // lifecycle.
        Glide
            .with(requireView().findViewById<AppCompatImageView>(R.id.iv_coupon_details).context)
            .load(promotion!!.urlLogoImage)
            .apply(optImgCoupon)
            .into(requireView().findViewById<AppCompatImageView>(R.id.iv_establishment_coupon_details))

        Glide
            .with(requireView().findViewById<AppCompatImageView>(R.id.iv_coupon_details).context)
            .load(promotion!!.image)
            .apply(optImgCoupon)
            .into(requireView().findViewById<AppCompatImageView>(R.id.iv_coupon_details))

        // The button only reveals the expanded coupon and does not collapse it again.
        requireView().findViewById<AppCompatButton>(R.id.bt_want_coupon_details).setOnClickListener {
            showCouponExpanded()
        }

        requireView().findViewById<AppCompatImageView>(R.id.bt_back_header_coupon_details).setOnClickListener {
            // RESULT_OK is reported to whatever started the host activity before the activity
            // finishes.
            activity!!.setResult(Activity.RESULT_OK)
            activity!!.finish()
        }
    }

    private fun initCouponContainer() {
        // discounted_value is formatted with 2 as the precision argument, passed through
        // Utils.textToMonetaryValue and prefixed with the real sign; a null value throws.
        requireView()
            .findViewById<AppCompatTextView>(R.id.tv_discount_coupon_details)
            .text = "R$ ${Utils.textToMonetaryValue(promotion?.discounted_value!!.format(2))}"

        requireView()
            .findViewById<AppCompatTextView>(R.id.tv_title_coupon_details)
            .text = promotion!!.establishment

        Glide
            .with(requireView().findViewById<AppCompatImageView>(R.id.iv_coupon_details).context)
            .load(promotion!!.urlLogoImage)
            .apply(optImgCoupon)
            .into(requireView().findViewById<AppCompatImageView>(R.id.iv_establishment_coupon_details))

        // The promotion's title fills the description view, while the establishment name is used
        // as the heading.
        requireView()
            .findViewById<AppCompatTextView>(R.id.tv_description_coupon_details)
            .text = promotion!!.title


        requireView()
            .findViewById<AppCompatTextView>(R.id.tv_validate_coupon_details)
            .text = "Válido até ${promotion!!.validated}"

        // distance!! makes a missing distance throw here, during onViewCreated.
        requireView()
            .findViewById<AppCompatTextView>(R.id.tv_location_coupon_details)
            .text =
            Utils.formatDistance(promotion!!.distance!!)

    }

    @SuppressLint("MissingPermission")
    private fun initMapContainer() {
        // Only failures while creating or committing the map fragment are caught here, because the
        // getMapAsync callback runs later and errors inside it escape this try.
        try {
            val mapFragment = SupportMapFragment.newInstance()
            // Once the map is ready, the my-location layer is turned on only if fine location
            // permission is granted, which is why the MissingPermission lint is suppressed. The
            // marker and the zoom-15 camera are then centred on the promotion.
            mapFragment.getMapAsync { googleMap ->
                googleMap.isMyLocationEnabled = ContextCompat.checkSelfPermission(context!!,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                googleMap.uiSettings.isMyLocationButtonEnabled = true

                val latLng = LatLng(
                    promotion!!.latitude.toDouble(),
                    promotion!!.longitude.toDouble()
                )

                googleMap.addMarker(MarkerOptions().position(latLng))

                googleMap.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(latLng, 15f)
                )
            }


            // The map is added as a child fragment, so its lifetime follows this fragment.
            childFragmentManager
                .beginTransaction()
                .replace(
                    br.com.fennovik.app.consumer.R.id.fl_container_map,
                    mapFragment
                )
                .commit()
        } catch (e: Exception) {
            // If setup throws, only the map area is hidden, and the store details below are still
            // filled.
            requireView().findViewById<FrameLayout>(R.id.fl_container_map).gone()
        }

        requireView().findViewById<CardView>(R.id.cv_go_to_google_maps).setOnClickListener {

            // The google.navigation URI asks for navigation to the promotion's coordinates, and
            // setPackage limits the intent to the Google Maps app.
            val gmmIntentUri = Uri.parse(
                "google.navigation:q=${promotion!!.latitude},${promotion!!.longitude}"
            )

            Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                setPackage("com.google.android.apps.maps")
                startActivity(this)
            }
        }

        // Each store field is passed through checkEmptyData with its label string, and promotion
        // is read with safe calls here rather than !!.
        requireView()
            .findViewById<AppCompatTextView>(R.id.tv_address_container_map_store)
            .text = checkEmptyData(promotion?.address, getString(R.string.label_address))

        requireView()
            .findViewById<AppCompatTextView>(R.id.tv_time_open_container_map_store)
            .text = checkEmptyData(promotion?.openTime, getString(R.string.label_open_time))

        requireView()
            .findViewById<AppCompatTextView>(R.id.tv_phone_container_map_store)
            .text = checkEmptyData(promotion?.phone, getString(R.string.label_phone))

        requireView()
            .findViewById<AppCompatTextView>(R.id.tv_url_container_map_store)
            .text = checkEmptyData(promotion?.site, getString(R.string.label_site))
    }

    private fun showCouponExpanded() {
        // Expanding is one-way, because nothing on this screen shows the closed group again.
        requireView().findViewById<Group>(R.id.group_coupon_expanded).visible()
        requireView().findViewById<Group>(R.id.group_coupon_closed).gone()
    }

}
