/*
 * Shows one establishment as a row in a FastAdapter list. getLayoutRes names the row layout,
 * getViewHolder wraps the inflated view, and the holder looks up its child views once. bindView
 * then fills them from the shared establishment property: the name, the promotion and fidelity
 * counts, the first category, and the logo loaded through Glide. The establishment must be
 * assigned before the adapter binds the item.
 */
package br.com.fennovik.consumer.ui.itemadapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.data.network.vo.Establishment
import br.com.fennovik.consumer.ui.extension.gone
import br.com.fennovik.consumer.ui.extension.visible
import br.com.fennovik.consumer.utils.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.mikepenz.fastadapter.items.AbstractItem
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class EstablishmentItem : AbstractItem<EstablishmentItem, EstablishmentItem.ViewHolder>() {

    /**
     * Being lateinit, reading this before it is assigned throws
     * UninitializedPropertyAccessException in bindView.
     */
    lateinit var  establishment:Establishment

    override fun bindView(viewHolder: ViewHolder, payloads: List<Any>?) {
        // A null payloads list throws NullPointerException here before any view is filled.
        super.bindView(viewHolder, payloads!!)
            viewHolder.establishmentName.text = establishment.name

        // Each count becomes the list size as text, so an establishment with three promotions
        // shows "3".
        var promotions : String = establishment.promotions?.size.toString()
        var benefits : String =establishment.fidelities?.size.toString()

        // a missing list yields the text "null"; show zero instead
        promotions = if(promotions == "null") "0" else promotions
        benefits = if(benefits == "null") "0" else benefits

            viewHolder.coupons.text = promotions
            viewHolder.fidelities.text = benefits

            // Only the first category is shown; with none, the label is hidden, and a recycled
            // holder shows it again for an establishment that has one.
            if(establishment.categories.isNotEmpty()){
                viewHolder.category.text = establishment.categories[0]
                viewHolder.category.visible()
            }else{
                viewHolder.category.gone()
            }

        // The logo gets automatic disk caching and corners of radius 14 with no margin. The
        // rounded 85dp placeholder is shown while the image loads.
        val options = RequestOptions()
        options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.img_default_85dp_rounded)
                .transform(RoundedCornersTransformation(14, 0))
        // Loading into the same ImageView of a recycled holder replaces the request made for the
        // previous establishment.
        Glide.with(viewHolder.view.context)
                .load(establishment.logo)
                .apply(options)
                .into(viewHolder.img)
    }

    override fun unbindView(holder: ViewHolder?) {
        super.unbindView(holder!!)
    }

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    /**
     * Child views are found once per inflated row, so each bindView only assigns values.
     */
    class ViewHolder(internal var view: View) : RecyclerView.ViewHolder(view) {

        var utils = Utils.create()
        internal var img: ImageView = itemView.findViewById(R.id.iv_establishment_item)
        internal var category: TextView = itemView.findViewById(R.id.tv_establishment_category_item)
        internal var establishmentName: TextView = itemView.findViewById(R.id.tv_establishment_name_item)

        internal var coupons: TextView = itemView.findViewById(R.id.tv_coupons_number)
        internal var fidelities: TextView = itemView.findViewById(R.id.tv_fidelities_number)


    }

    /**
     * This is the layout the adapter inflates for each new holder of this item.
     */
    override fun getLayoutRes(): Int {
        return R.layout.item_establishment
    }


    /**
     * The adapter uses this id as the view type to match items with holders of the same layout.
     */
    override fun getType(): Int {
        return R.id.fastadapter_promo_item_id
    }

}
