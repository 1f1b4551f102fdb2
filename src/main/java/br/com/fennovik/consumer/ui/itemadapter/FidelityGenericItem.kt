/*
 * Shows one fidelity entry as a row in a FastAdapter list. The adapter inflates the layout from
 * getLayoutRes, and getViewHolder wraps it in a holder that caches the image and the two text
 * views. bindView fills these from the fidelity property, which must be assigned before binding.
 * It sets the title and description, then loads urlLogoImage through Glide.
 */
package br.com.fennovik.consumer.ui.itemadapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.data.network.vo.Fidelity
import br.com.fennovik.consumer.utils.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.mikepenz.fastadapter.items.AbstractItem

class FidelityGenericItem : AbstractItem<FidelityGenericItem, FidelityGenericItem.ViewHolder>() {

    lateinit var  fidelity:Fidelity

    override fun bindView(viewHolder: ViewHolder, payloads: List<Any>?) {
        // A null payloads list throws NullPointerException here.
        super.bindView(viewHolder, payloads!!)

        viewHolder.title.text = fidelity.title
        viewHolder.description.text = fidelity.description

        // The logo uses automatic disk caching and shows the circular 40dp placeholder while it
        // loads, with no transformation applied.
        val options = RequestOptions()
        options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        options.placeholder(R.drawable.img_default_40dp_circle)

        Glide.with(viewHolder.view.context)
                .load(fidelity.urlLogoImage)
                .apply(options)
                .into(viewHolder.img)
    }

    override fun unbindView(holder: ViewHolder?) {
        // A null holder throws NullPointerException before the base unbind runs.
        super.unbindView(holder!!)
    }

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    class ViewHolder(internal var view: View) : RecyclerView.ViewHolder(view) {

        var utils = Utils.create()
        internal var img: ImageView = itemView.findViewById(R.id.iv_fidelity_item)
        internal var title: TextView = itemView.findViewById(R.id.tv_store_name_fidelity_item)
        internal var description: TextView = itemView.findViewById(R.id.tv_description_fidelity_item)

    }


    override fun getLayoutRes(): Int {
        return R.layout.item_fidelity_generic
    }

    /**
     * The adapter uses this view type to pair items with holders.
     */
    override fun getType(): Int {
        return R.id.fastadapter_promo_item_id
    }


}
