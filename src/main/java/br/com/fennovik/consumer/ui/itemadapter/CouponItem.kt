/*
 * Shows one promotion as a coupon row in a FastAdapter list. The adapter inflates item_coupon,
 * wraps it in the nested ViewHolder through getViewHolder, and then calls bindView. bindView reads
 * the lateinit promotion, which must be assigned before binding. It fills four text views and
 * starts two Glide loads, one for the store logo and one for the coupon image.
 */
package br.com.fennovik.consumer.ui.itemadapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.data.network.vo.Promotion
import br.com.fennovik.consumer.ui.extension.format
import br.com.fennovik.consumer.utils.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.mikepenz.fastadapter.items.AbstractItem
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class CouponItem : AbstractItem<CouponItem, CouponItem.ViewHolder>() {

    lateinit var promotion: Promotion

    override fun bindView(viewHolder: ViewHolder, payloads: List<Any>?) {
        // The !! makes a null payloads list throw NullPointerException before any view is touched.
        super.bindView(viewHolder, payloads!!)
        viewHolder.storeName.text = promotion.establishment
        // The discounted value is formatted with argument 2, passed through
        // Utils.Factory.textToMonetaryValue and prefixed with "R$ ", so the shown text depends on
        // both helpers.
        viewHolder.discount.text = "R$ ${Utils.Factory.textToMonetaryValue(
                promotion.discounted_value.format(2))}"
        viewHolder.validate.text = "Válido até ${promotion.validated}"
        viewHolder.description.text = promotion.title

        val optionsAvatar = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.img_default_40dp_circle)
        Glide.with(viewHolder.view.context)
                .load(promotion.urlLogoImage)
                .apply(optionsAvatar)
                .into(viewHolder.imgStore)

        // The value this chain returns is discarded, so the short-coupon placeholder and the
        // 8-pixel rounded corners (margin 0) reach the second load only through changes made to
        // optionsAvatar itself.
        optionsAvatar
                .placeholder(R.drawable.empty_main_img_short_coupon)
                .transform(RoundedCornersTransformation(8, 0))

        Glide.with(viewHolder.view.context)
                .load(promotion.image)
                .apply(optionsAvatar)
                .into(viewHolder.imgCoupon)
    }

    override fun unbindView(holder: ViewHolder?) {
        // The !! throws NullPointerException if the adapter passes a null holder.
        super.unbindView(holder!!)
    }

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_coupon
    }

    override fun getType(): Int {
        return R.id.fastadapter_promo_item_id
    }

    class ViewHolder(internal var view: View) : RecyclerView.ViewHolder(view) {

        var utils: Utils

        internal var imgCoupon: ImageView
        internal var imgStore: ImageView
        internal var discount: TextView
        internal var storeName: TextView
        internal var description: TextView
        internal var validate: TextView

        /**
         * Runs once per holder, so the findViewById lookups are not repeated when a recycled row
         * is bound again.
         */
        init {
            utils = Utils.Factory.create()
            imgCoupon = itemView.findViewById(R.id.iv_main_coupon_item)
            imgStore= itemView.findViewById(R.id.iv_store_coupon_item)
            discount = itemView.findViewById(R.id.tv_discount_coupon_item)
            storeName = itemView.findViewById(R.id.tv_store_name_coupon_item)
            description = itemView.findViewById(R.id.tv_description_coupon_item)
            validate = itemView.findViewById(R.id.tv_validate_coupon_item)
        }
    }

}
