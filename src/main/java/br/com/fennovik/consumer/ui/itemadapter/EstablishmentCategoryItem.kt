/*
 * Shows either a category or, when the category has no name, an establishment as a tile with a
 * name and an image. bindView picks the text and the image URL, then loads the image through Glide
 * with a 14-pixel corner radius. The ViewHolder finds both views once, when it is created. @Keep
 * stops a code shrinker from removing or renaming the class.
 */
package br.com.fennovik.consumer.ui.itemadapter

import android.support.annotation.Keep
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.data.network.vo.Category
import br.com.fennovik.consumer.data.network.vo.Establishment
import br.com.fennovik.consumer.utils.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.mikepenz.fastadapter.items.AbstractItem
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

@Keep
class EstablishmentCategoryItem : AbstractItem<EstablishmentCategoryItem, EstablishmentCategoryItem.ViewHolder>() {

    lateinit var category: Category
    lateinit var establishment: Establishment

    override fun bindView(viewHolder: ViewHolder, payloads: List<Any>?) {
        super.bindView(viewHolder, payloads!!)

        val name: String
        val logo: String

        // Without a category name, show the establishment instead
        if (category.name.isNullOrEmpty()) {
            // For example, a category whose name is "" or null shows establishment.name and
            // establishment.logo, and a null in either one makes !! throw NullPointerException.
            name = establishment.name!!
            logo = establishment.logo!!
        } else {
            // The establishment is read only in the other branch, so it may stay uninitialized
            // when the category has a name, but the category must always be set. A null category
            // image throws here.
            name = category.name!!
            logo = category.image!!
        }

        viewHolder.nameEstablishmentCategory.text = name

        val optionsAvatar = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.img_default_85dp_rounded)
                .transform(RoundedCornersTransformation(14, 0))
        Glide.with(viewHolder.view.context)
                .load(logo)
                .apply(optionsAvatar)
                .into(viewHolder.image)
    }

    override fun unbindView(holder: ViewHolder?) {
        super.unbindView(holder!!)
    }

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_establishment_category
    }

    override fun getType(): Int {
        return R.id.fastadapter_promo_item_id
    }

    class ViewHolder(internal var view: View) : RecyclerView.ViewHolder(view) {
        var utils: Utils
        internal var image: ImageView
        internal var nameEstablishmentCategory: TextView

        init {
            utils = Utils.Factory.create()

            image = itemView.findViewById(R.id.iv_establishment_category_item)
            nameEstablishmentCategory = itemView.findViewById(R.id.tv_name_establishment_category_item)
        }
    }

}
