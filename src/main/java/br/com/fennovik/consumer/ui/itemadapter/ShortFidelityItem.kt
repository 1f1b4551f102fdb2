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

/**
 * Row item showing one fidelity program: its title, its description and a logo loaded with Glide.
 */
class ShortFidelityItem: AbstractItem<ShortFidelityItem, ShortFidelityItem.ViewHolder>() {

    /**
     * Must be assigned before the item is bound, since bindView reads it with no check.
     */
    lateinit var fidelity: Fidelity

    /**
     * binds the data of this item onto the viewHolder
     *
     * @param viewHolder the viewHolder of this item
     * @param payloads the payloads of this bind
     */
    override fun bindView(viewHolder: ViewHolder, payloads: List<Any>?) {
        // Payloads is asserted non-null here, so a null list throws before any view is touched.
        super.bindView(viewHolder, payloads!!)

        viewHolder.title.text = fidelity.title

        viewHolder.description.text = fidelity.description

        // The placeholder shows while the logo loads, so a recycled row does not keep the previous
        // row's image.
        val options = RequestOptions()
        options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        options.placeholder(R.drawable.img_default_40dp_circle)
        Glide.with(viewHolder.view.context).load(fidelity.urlLogoImage).apply(options).into(viewHolder.img)
    }

    /**
     * Called when the view of this item is unbound
     *
     * @param holder the viewHolder of this item
     */
    override fun unbindView(holder: ViewHolder?) {
        super.unbindView(holder!!)
    }

    /**
     * Return a new viewHolder for this item
     *
     * @return new viewHolder object
     */
    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    /**
     * Return reference to the layout resource associated with this item
     *
     * @return resource id
     */
    override fun getLayoutRes(): Int {
        return R.layout.item_fidelity_short
    }

    /**
     * Return the type of this item
     *
     * @return type id of this item
     */
    override fun getType(): Int {
        // This id is the item type the adapter uses to pick a view holder, so items sharing it
        // must share this layout.
        return R.id.fastadapter_promo_item_id
    }

    /**
     * Reference to views associated to this item
     */
    class ViewHolder
    /**
     * Initialize view and get references to views
     *
     * @param view view associated so this item
     */
    (internal var view: View)// constructor
        : RecyclerView.ViewHolder(view) {

        // Created for every view holder and not read inside this class.
        var utils = Utils.Factory.create()

        internal var img: ImageView = itemView.findViewById<ImageView>(R.id.iv_fidelity_item)

        internal var title: TextView = itemView.findViewById<TextView>(R.id.tv_store_name_fidelity_item)

        internal var description: TextView = itemView.findViewById(R.id.tv_description_fidelity_item)

    }// class ViewHolder
}
