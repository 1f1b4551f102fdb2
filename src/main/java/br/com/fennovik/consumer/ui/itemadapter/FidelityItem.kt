/*
 * Renders one loyalty card entry as a FastAdapter list item. bindView reads the assigned fidelity
 * record and builds a nested horizontal list of point markers from its maximum and current counts.
 * It then fills the title, description and establishment texts and loads the logo URL into the
 * image with Glide. Both context and fidelity are lateinit and must be assigned before the item is
 * bound.
 */
package br.com.fennovik.consumer.ui.itemadapter

import android.content.Context
import android.support.annotation.Keep
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.data.network.vo.Fidelity
import br.com.fennovik.consumer.ui.main.fidelity.PointsListAdapter
import br.com.fennovik.consumer.utils.FidelityUtil
import br.com.fennovik.consumer.utils.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.mikepenz.fastadapter.items.AbstractItem

@Keep
class FidelityItem : AbstractItem<FidelityItem, FidelityItem.ViewHolder>() {

    /**
     * Used for the nested points adapter, its layout manager and the logo request; reading it
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * Source of every bound value; countMax and urlLogoImage must be non-null, or the !! in
     * bindView throws NullPointerException.
     */
    lateinit var fidelity: Fidelity

    /**
     * FastAdapter uses this id to tell this item's view type apart from other item classes in the
     * same adapter.
     */
    override fun getType(): Int = R.id.fastadapter_fidelity_item_id

    override fun getLayoutRes(): Int = R.layout.item_fidelity_layout

    override fun bindView(viewHolder: ViewHolder, payloads: List<Any>?) {
        // The !! throws if the adapter passes null payloads.
        super.bindView(viewHolder, payloads!!)

        // A new PointsListAdapter and layout manager are set on every bind, so a recycled holder's
        // nested list is replaced rather than keeping the previous card's markers.
        val points = FidelityUtil.getPoints(fidelity.countMax!!, fidelity.count)
        viewHolder.rvPoints.adapter = PointsListAdapter(points, context)
        viewHolder.rvPoints.layoutManager = getLayoutManagerHorizontal()

        viewHolder.description.text = fidelity.title
        loadLogo(context, fidelity.urlLogoImage!!, viewHolder.image)

        viewHolder.title.text = fidelity.title
        viewHolder.description.text = fidelity.description
        viewHolder.label.text = fidelity.establishment

        val options = RequestOptions().apply {
            diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        }
        Glide.with(viewHolder.image.context)
                .load(fidelity.urlLogoImage)
                .apply(options)
                .into(viewHolder.image)
    }

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    private fun getLayoutManagerHorizontal(): LinearLayoutManager {
        // Horizontal and not reversed, so markers are laid out in start-to-end order.
        return LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }


    private fun loadLogo(context: Context, url: String, imageView: ImageView) {

        Glide.with(context)
                .load(url)
                .apply(imageOptions())
                .into(imageView)
    }

    private fun imageOptions(): RequestOptions {
        return RequestOptions().apply {
            diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        }
    }

    /**
     * Looks up every child view once by id when the holder is created, so binds only assign
     * values.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var view: View? = null
        var utils: Utils = Utils.create()
        internal var image: ImageView = itemView.findViewById(R.id.logo_promo)
        internal var title: AppCompatTextView = itemView.findViewById(R.id.tv_store_name_fidelity_item)
        internal var description: AppCompatTextView = itemView.findViewById(R.id.tv_description_fidelity_item)
        internal var label: AppCompatTextView = itemView.findViewById(R.id.tv_points_fidelity_label)
        internal var rvPoints: RecyclerView = itemView.findViewById(br.com.fennovik.app.consumer.R.id.rv_points_frag_fidelity)
    }
}
