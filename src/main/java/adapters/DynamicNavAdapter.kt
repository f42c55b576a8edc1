/*
 * Builds each tile from one layout picked by layoutType, binds a Tab's title, optional icon and
 * tap, and redraws all tiles whenever setItems hands over a new list. Set layoutType before the
 * first tiles are inflated: only onCreateViewHolder reads it, and holders already made keep the
 * layout they were inflated with.
 */
package adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.science.news.R
import com.ellevo.urdu.helper.models.retrofits.language.Tab
import com.ellevo.urdu.helper.utils.GeneralUtils
import listeners.ClickListener

/** The tiles of a nav section (FragmentDynamicNav), one per Tab in the row layout of the section's layout_type; a tap opens the tab. */
class DynamicNavAdapter(private val listener: ClickListener) : RecyclerView.Adapter<DynamicNavAdapter.Holder>() {
    /**
     * An empty or unknown value, such as "grid_4", falls back to the small tile layout.
     */
    var layoutType = ""
    private var items: List<Tab> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<Tab>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val layout = when (layoutType) {
            "grid_2" -> R.layout.list_item_dynamic_nav_large_grid
            "grid_3_round" -> R.layout.list_item_dynamic_nav_grid_round
            "hz_small" -> R.layout.list_item_dynamic_nav_hz_small
            "hz_large" -> R.layout.list_item_dynamic_nav_hz_large
            "cloud" -> R.layout.list_item_dynamic_nav_cloud
            else -> R.layout.list_item_dynamic_nav_small
        }
        return Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val tab = items[position]
        // Every tile layout must hold tv_title, or binding a tile fails here.
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = tab.title
        // A tile's icon is the tab's Font Awesome icon; the cloud's tiles have none
        holder.itemView.findViewById<ImageView>(R.id.iv_icon)?.setImageDrawable(
            tab.icon?.let { GeneralUtils.getIconicDrawable(holder.itemView.context, it, "#1565C0") }
        )
        // Set again on each bind, so a recycled tile opens its current tab and not the one it
        // showed before.
        holder.itemView.setOnClickListener { listener.onClick(tab) }
    }
}
