/*
 * Shows the languages given through submitList and keeps the choice in each Language's own
 * selected flag rather than in the adapter. A tap rewrites the flags across the whole current
 * list, then redraws every row. Rows are matched by unique_id when a new list is diffed.
 */
package adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ellevo.urdu.helper.models.retrofits.settings.Language
import databinding.ListItemNewsLanguageBinding

/** The news languages, one radio row each: a tap makes that language the only one selected. */
class NewsLanguageAdapter(val fragment: Fragment) :
    ListAdapter<Language, NewsLanguageAdapter.ViewHolder>(LanguageDiff) {

    class ViewHolder(val binding: ListItemNewsLanguageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ListItemNewsLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val language = getItem(position)
        holder.binding.rbLanguage.text = language.title
        /**
         * Read from the flag on every bind, so the full redraw after a tap moves the check mark to
         * the tapped row.
         */
        holder.binding.rbLanguage.isChecked = language.selected
        holder.binding.rbLanguage.setOnClickListener {
            // The flags are set on the screen's own Language objects, which Continue reads
            currentList.forEach { it.selected = it === language }
            // Every row rebinds because the adapter does not track which row was checked before.
            notifyDataSetChanged()
        }
    }

    object LanguageDiff : DiffUtil.ItemCallback<Language>() {
        override fun areItemsTheSame(oldItem: Language, newItem: Language) = oldItem.unique_id == newItem.unique_id

        override fun areContentsTheSame(oldItem: Language, newItem: Language) = oldItem == newItem
    }
}
