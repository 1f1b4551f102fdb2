/*
 * Shows one establishment's details: its name and logo, a map with a marker at its coordinates,
 * its contact rows, and two horizontal carousels for its promotions and fidelities. onCreate must
 * run first: it gets the view model, hands it this fragment and the host activity as navigator,
 * and reads the establishment from the fragment arguments. onViewCreated then fills each section
 * in turn from that one establishment. Tapping a carousel item opens ComponentsDetailsActivity for
 * that item, and "show all" opens ShowAllActivity with the full list.
 */
package br.com.fennovik.consumer.ui.main.details.establishment

import android.Manifest
import android.annotation.SuppressLint
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.support.constraint.Group
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.data.network.vo.Establishment
import br.com.fennovik.consumer.data.network.vo.Fidelity
import br.com.fennovik.consumer.data.network.vo.Promotion
import br.com.fennovik.consumer.ui.base.BaseFragment
import br.com.fennovik.consumer.ui.extension.checkEmptyData
import br.com.fennovik.consumer.ui.extension.gone
import br.com.fennovik.consumer.ui.extension.setMargins
import br.com.fennovik.consumer.ui.itemadapter.FidelityGenericItem
import br.com.fennovik.consumer.ui.itemadapter.ShortCouponItem
import br.com.fennovik.consumer.ui.main.details.ComponentsDetailsActivity
import br.com.fennovik.consumer.ui.main.details.ComponentsDetailsNavigator
import br.com.fennovik.consumer.ui.main.details.fidelity.FidelityDetailsCalback
import br.com.fennovik.consumer.ui.main.home.showall.ShowAllActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter

import java.util.ArrayList

class EstablishmentDetailsFragment : BaseFragment(), FidelityDetailsCalback {

   /**
    * Stays null until onCreate reads it from the arguments; the view setup dereferences it with !!
    * in several places, so a null result there throws.
    */
   private var establishment: Establishment? = null

   /**
    * The host activity is cast to this type in onCreate, so a host that does not implement
    * ComponentsDetailsNavigator throws ClassCastException.
    */
   private lateinit var navigator: ComponentsDetailsNavigator

   /**
    * Assigned only when the establishment has fidelities; with an empty list it is never
    * initialized, and reading it would throw.
    */
   private lateinit var adapterFidelity: FastItemAdapter<FidelityGenericItem>

   /**
    * Assigned only when there are promotions, for the same reason as adapterFidelity.
    */
   private lateinit var adapterCoupons: FastItemAdapter<ShortCouponItem>

   private lateinit var viewModel: EstablishmentDetailsViewModel

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // The navigator must be set before setNavigator below, which receives it.
      navigator = activity as ComponentsDetailsNavigator
      viewModel =
         ViewModelProviders.of(this, viewModelFactory).get(EstablishmentDetailsViewModel::class.java)
      viewModel.setLifecycleOwner(this)
      viewModel.setNavigator(navigator)
      // arguments!! throws if the fragment was built without arguments, which newInstance
      // prevents.
      establishment = viewModel.readArguments(arguments!!)
   }

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View? =
      inflater.inflate(R.layout.fragment_establishment_details, container, false)

   /**
    * Each setup step reads the establishment loaded in onCreate, which runs before this.
    */
   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      initView()
      initMapContainer()
      setCouponsContainer()
      setFidelityContainer()
   }

   private fun setCouponsContainer() {
      // A null promotions list throws here; an empty one hides the whole coupons section.
      if (establishment?.promotions!!.isEmpty()) {
         requireView().findViewById<View>(R.id.include_container_short_coupons_establishment_details).gone()
      } else {
         requireView().findViewById<AppCompatTextView>(R.id.tv_title_container_short_coupons).text =
            getString(R.string.comp_title_discount)

         adapterCoupons = viewModel.setupAdapterCoupons()

         requireView().findViewById<RecyclerView>(R.id.rv_container_short_coupons).layoutManager =
            getLayoutManager()

         requireView().findViewById<RecyclerView>(R.id.rv_container_short_coupons)
            .setHasFixedSize(true)

         requireView().findViewById<RecyclerView>(R.id.rv_container_short_coupons).adapter =
            adapterCoupons

         // Only the first 15 promotions are shown, so with 20 promotions the carousel holds 15.
         // The show-all button still passes the full list.
         establishment?.promotions!!.take(15).forEach {
            adapterCoupons.add(viewModel.transformToPostCouponItem(it))
            adapterCoupons.notifyAdapterDataSetChanged()
         }

         // Both carousels start their detail screen with request code 101, so a result alone does
         // not say which carousel it came from.
         adapterCoupons.withOnClickListener { _, adapter, _, i ->
            val intent = Intent(context, ComponentsDetailsActivity::class.java)
            // The item's own promotion is sent under "EXTRA_COUPONS"; the fidelity carousel uses
            // "EXTRA_FIDELITY".
            intent.putExtra("EXTRA_COUPONS", adapter.getAdapterItem(i).promotion)
            startActivityForResult(intent, 101)
            false
         }

         requireView().findViewById<TextView>(R.id.tv_show_all_container_short_coupons)
            .setOnClickListener {
               showAllCoupons(establishment?.promotions!!)
            }
      }
   }

   private fun setFidelityContainer() {

      // A null fidelities list throws; an empty one hides the fidelity section.
      if (establishment?.fidelities!!.isEmpty()) {
         requireView().findViewById<View>(R.id.include_container_fidelity_establishment_details).gone()
      } else {
         adapterFidelity = viewModel.setupAdapterFidelity()

         requireView().findViewById<RecyclerView>(R.id.rv_container_fidelity).layoutManager =
            getLayoutManager()

         requireView().findViewById<RecyclerView>(R.id.rv_container_fidelity).setHasFixedSize(true)

         requireView().findViewById<RecyclerView>(R.id.rv_container_fidelity).adapter =
            adapterFidelity

         // Shown fidelities are capped at the first 15, the same as coupons.
         establishment?.fidelities!!.take(15).forEach {
            adapterFidelity.add(viewModel.transformToPostFidelityItem(it))
            adapterFidelity.notifyAdapterDataSetChanged()
         }

         adapterFidelity.withOnClickListener { _, adapter, _, i ->
            val intent = Intent(context, ComponentsDetailsActivity::class.java)
            intent.putExtra("EXTRA_FIDELITY", adapter.getAdapterItem(i).fidelity)
            startActivityForResult(intent, 101)
            false
         }

         requireView().findViewById<TextView>(R.id.tv_show_all_container_fidelity)
            .setOnClickListener {
               // The uncapped list is passed, so every fidelity appears on the show-all screen.
               showAllFidelity(establishment?.fidelities!!)
            }
      }

   }

   /**
    * Returns a new horizontal manager on each call because each RecyclerView needs its own
    * instance.
    */
   private fun getLayoutManager(): LinearLayoutManager {
      return LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
   }

   private fun initView() {
      requireView().findViewById<AppCompatTextView>(R.id.tv_name_establishment_details).text =
         establishment?.name
      val options = RequestOptions()
      // The default store drawable shows while the logo loads.
      options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
         .placeholder(R.drawable.loja_default)

      Glide.with(context!!)
         .load(establishment?.logo).apply(options)
         .into(requireView().findViewById<AppCompatImageView>(R.id.iv_establishment_details))
   }

   /**
    * My-location is switched on only while the location permission is held; it may have been
    * revoked since the main screen asked for it.
    */
   @SuppressLint("MissingPermission")
   private fun initMapContainer() {
      // A failure while creating or attaching the map fragment hides the map frame instead of
      // crashing. The getMapAsync callback runs later, outside this try.
      try {
         val mapFragment = SupportMapFragment.newInstance()
         // The permission is checked when the map becomes ready, so a permission revoked since it
         // was first asked for leaves the my-location layer off.
         mapFragment.getMapAsync { googleMap ->
            googleMap.isMyLocationEnabled = ContextCompat.checkSelfPermission(context!!,
               Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            googleMap.uiSettings.isMyLocationButtonEnabled = true
            val latlng =
               LatLng(establishment!!.latitude.toDouble(), establishment!!.longitude.toDouble())
            googleMap.addMarker(MarkerOptions().position(latlng))
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 15f))
         }
         requireView().findViewById<FrameLayout>(R.id.fl_container_map).setMargins(0, 0, 0, 0)
         childFragmentManager.beginTransaction()
            .replace(br.com.fennovik.app.consumer.R.id.fl_container_map, mapFragment).commit()
      } catch (e: Exception) {
         requireView().findViewById<FrameLayout>(R.id.fl_container_map).gone()
      }

      requireView().findViewById<CardView>(R.id.cv_go_to_google_maps).setOnClickListener {
         val gmmIntentUri =
            Uri.parse("google.navigation:q=" + establishment!!.latitude + "," + establishment!!.longitude)
         val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
         mapIntent.setPackage("com.google.android.apps.maps")
         startActivity(mapIntent)
      }

      // This group is hidden every time for establishments.
      requireView().findViewById<Group>(R.id.group_how_where_use).gone()

      // Each contact row passes its raw field, which may be null, to checkEmptyData along with
      // that row's label string.
      requireView().findViewById<AppCompatTextView>(R.id.tv_address_container_map_store).text =
         checkEmptyData(establishment?.address, getString(R.string.label_address))

      requireView().findViewById<AppCompatTextView>(R.id.tv_time_open_container_map_store).text =
         checkEmptyData(establishment?.openTime, getString(R.string.label_open_time))

      requireView().findViewById<AppCompatTextView>(R.id.tv_phone_container_map_store).text =
         checkEmptyData(establishment?.phone, getString(R.string.label_phone))

      requireView().findViewById<AppCompatTextView>(R.id.tv_url_container_map_store).text =
         checkEmptyData(establishment?.site, getString(R.string.label_site))
   }

   /**
    * The cast needs the list to really be an ArrayList; any other List implementation
    * throws ClassCastException.
    */
   private fun showAllFidelity(fidelities: List<Fidelity>) {
      val bundle = Bundle()
      bundle.putParcelableArrayList("EXTRA_FIDELITY_LIST", fidelities as ArrayList<Fidelity>)

      callActivityShowAll(bundle)
   }

   /**
    * The same ArrayList cast requirement applies to the promotions list.
    */
   private fun showAllCoupons(promos: List<Promotion>) {
      val bundle = Bundle()
      bundle.putParcelableArrayList("EXTRA_COUPONS_LIST", promos as ArrayList<Promotion>)

      callActivityShowAll(bundle)
   }

   /**
    * Both show-all paths use request code 102.
    */
   private fun callActivityShowAll(bundle: Bundle) {
      val intent = Intent(context, ShowAllActivity::class.java)
      intent.putExtras(bundle)
      startActivityForResult(intent, 102)
   }

   companion object {

      /**
       * Attaches args to the new fragment, because onCreate reads the establishment from them.
       */
      fun newInstance(args: Bundle): EstablishmentDetailsFragment {
         val fragment = EstablishmentDetailsFragment()
         fragment.arguments = args
         return fragment
      }
   }

}
