/*
 * Draws each SettingsItem with an icon tinted in the app's primary color and reports a tap by the
 * item's id, so the caller does not depend on row positions. New lists go through submitList and
 * are diffed by id first, then by equality.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.science.news.R
import com.ellevo.urdu.helper.utils.GeneralUtils
import data.SettingsItem
import databinding.ListItemSettingsBinding

/** A settings list: each row shows its icon and title, and a tap hands the row's id to onItemClick. */
class SettingsAdapter(private val onItemClick: (Int) -> Unit) :
    ListAdapter<SettingsItem, SettingsAdapter.ViewHolder>(SettingsDiff) {

    class ViewHolder(val binding: ListItemSettingsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ListItemSettingsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val context = holder.binding.root.context
        /**
         * getColor gives an ARGB int; toHexString turns 0xFF336699 into "ff336699", so the string
         * passed to getIconicDrawable is "#ff336699".
         */
        val color = "#" + Integer.toHexString(ContextCompat.getColor(context, R.color.primary))
        holder.binding.tvTitle.text = item.title
        holder.binding.ivIcon.setImageDrawable(GeneralUtils.getIconicDrawable(context, item.icon, color))
        /**
         * The id is captured at bind time, so a tap still reports the right item after the list
         * shifts.
         */
        holder.binding.root.setOnClickListener { onItemClick(item.id) }
    }

    object SettingsDiff : DiffUtil.ItemCallback<SettingsItem>() {
        override fun areItemsTheSame(oldItem: SettingsItem, newItem: SettingsItem) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: SettingsItem, newItem: SettingsItem) = oldItem == newItem
    }
}
