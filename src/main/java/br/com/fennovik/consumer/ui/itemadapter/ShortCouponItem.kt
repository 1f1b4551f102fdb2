/*
 * Renders one promotion as a compact coupon row in a FastAdapter list. bindView copies the
 * promotion's establishment, title and validity into text views and formats the discounted value
 * as an amount prefixed with R$. It shows or hides the distance row and starts two Glide loads,
 * one for the coupon picture with rounded corners and one for the store logo, each with its own
 * placeholder. The promotion property is lateinit and has to be set before the item is bound. The
 * holder keeps its root view so Glide can take a context from it.
 */
package br.com.fennovik.consumer.ui.itemadapter

import android.support.annotation.Keep
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.data.network.vo.Promotion
import br.com.fennovik.consumer.ui.extension.format
import br.com.fennovik.consumer.ui.extension.gone
import br.com.fennovik.consumer.ui.extension.visible
import br.com.fennovik.consumer.utils.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.mikepenz.fastadapter.items.AbstractItem
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

@Keep
class ShortCouponItem : AbstractItem<ShortCouponItem, ShortCouponItem.ViewHolder>() {

    /**
     * Read on every bind; accessing it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var promotion: Promotion

    override fun getType(): Int = R.id.fastadapter_promo_item_id

    override fun getLayoutRes(): Int = R.layout.item_coupon_short

    override fun bindView(viewHolder: ViewHolder, payloads: List<Any>?) {
        // The !! throws if the adapter passes null payloads.
        super.bindView(viewHolder, payloads!!)

        viewHolder.storeName.text = promotion.establishment
        // The value is formatted to two decimals first, then passed through
        // Utils.textToMonetaryValue, and the result is prefixed with the R$ currency sign.
        viewHolder.discount.text = "R$ ${Utils.textToMonetaryValue(promotion.discounted_value.format(2))}"
        // The validated value is inserted as it is, with no date formatting, after the Portuguese
        // "valid until" label.
        viewHolder.validate.text = "Válido até ${promotion.validated}"
        viewHolder.description.text = promotion.title

        val distance = promotion.distance
        // Distance is shown only when present and non-empty; otherwise the row is hidden, so a
        // recycled holder does not keep a previous coupon's distance.
        if (!distance.isNullOrEmpty()) {
            viewHolder.llDistance.visible()
            // The !! cannot fail here because the check above has already excluded null.
            viewHolder.storeDistance.text = Utils.formatDistance(promotion.distance!!)
        } else {
            viewHolder.llDistance.gone()
        }

        // The coupon placeholder is shown while the picture loads, and
        // RoundedCornersTransformation rounds its corners with radius 8 and margin 0.
        val options = RequestOptions().apply {
            diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            placeholder(R.drawable.empty_main_img_short_coupon)
            transform(RoundedCornersTransformation(8, 0))
        }
        Glide.with(viewHolder.view.context)
                .load(promotion.image)
                .apply(options)
                .into(viewHolder.imgCoupon)

        // No transformation is applied to the logo, so only the placeholder is the circular
        // default image.
        val logoOptions = RequestOptions().apply {
            diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            placeholder(R.drawable.img_default_40dp_circle)
        }
        Glide.with(viewHolder.view.context)
                .load(promotion.urlLogoImage)
                .apply(logoOptions)
                .into(viewHolder.imgStore)
    }

    override fun unbindView(holder: ViewHolder?) {
        // The !! throws if a null holder is passed in.
        super.unbindView(holder!!)
    }

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }


    /**
     * The root view is kept as a property so bindView can get a Context for both Glide requests.
     */
    class ViewHolder(internal var view: View) : RecyclerView.ViewHolder(view) {
        var utils: Utils = Utils.create()
        internal var imgCoupon: ImageView = itemView.findViewById(R.id.iv_main_coupon_short_item)
        internal var imgStore: ImageView = itemView.findViewById(R.id.iv_store_coupon_short_item)
        internal var discount: TextView = itemView.findViewById(R.id.tv_discount_coupon_short_item)
        internal var storeName: TextView = itemView.findViewById(R.id.tv_store_name_coupon_short_item)
        internal var storeDistance: TextView = itemView.findViewById(R.id.tv_store_distance)
        internal var description: TextView = itemView.findViewById(R.id.tv_description_coupon_short_item)
        internal var validate: TextView = itemView.findViewById(R.id.tv_validate_coupon_short_item)
        /**
         * Container that bindView shows or hides as a whole, so the distance text and anything
         * beside it disappear together.
         */
        internal var llDistance: LinearLayout = itemView.findViewById(R.id.ll_store_distance)


    }
}
