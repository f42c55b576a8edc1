/*
 * Lists the recent searches in a RecyclerView. A submitted list is diffed by ListAdapter against
 * the shown one using Diff, and each row's binding gets its SearchTable and the shared listener
 * for taps.
 */
package searchadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ellevo.urdu.roomDatabase.tables.SearchTable
import databinding.ListItemRecentSearchBinding
import searchpage.SearchListener

/** The recent searches of FragmentSearch. */
class SearchAdapter(private val listener: SearchListener) : ListAdapter<SearchTable, SearchAdapter.Holder>(Diff) {

    class Holder(val binding: ListItemRecentSearchBinding) : RecyclerView.ViewHolder(binding.root)

    object Diff : DiffUtil.ItemCallback<SearchTable>() {
        /**
         * Rows are matched by title, so a query searched again counts as the same row and is
         * redrawn only when equals finds a difference.
         */
        override fun areItemsTheSame(oldItem: SearchTable, newItem: SearchTable) = oldItem.title == newItem.title
        override fun areContentsTheSame(oldItem: SearchTable, newItem: SearchTable) = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ListItemRecentSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.setItem(getItem(position))
        holder.binding.setListener(listener)
    }
}
