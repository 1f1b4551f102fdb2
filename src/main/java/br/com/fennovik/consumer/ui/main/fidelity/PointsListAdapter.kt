/*
 * Shows a list of points as RecyclerView items, inflating item_points_fidelity for each new holder
 * and binding the Point at the adapter position into it. The list is held as passed in and never
 * changed here.
 */
package br.com.fennovik.consumer.ui.main.fidelity

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.data.network.vo.Point

class PointsListAdapter(private val points: List<Point>, val context: Context) :
        RecyclerView.Adapter<PointsListAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(points[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_points_fidelity, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return points.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Both views are looked up again on every bind rather than kept in the holder. Each branch
         * sets both text color and background, so a recycled view that last showed a checked point
         * is fully reset for an unchecked one.
         */
        fun bindView(point: Point) {

            val txtPoint = itemView.findViewById<TextView>(R.id.tv_point_number)
            val rlPointContent = itemView.findViewById<RelativeLayout>(R.id.rl_point_content)

            // The number comes from the Point's own position field, not the adapter position; a
            // Point with position 3 reads "3" wherever it sits in the list.
            txtPoint.text = point.position.toString()
            if (point.cheked) {
                txtPoint.setTextColor(ContextCompat.getColor(rlPointContent.context, R.color.colorPrimary))
                rlPointContent.setBackgroundResource(R.drawable.bg_point_checked)
            } else {
                txtPoint.setTextColor(ContextCompat.getColor(rlPointContent.context, R.color.white))
                rlPointContent.setBackgroundResource(R.drawable.bg_point_default)
            }
        }
    }
}
