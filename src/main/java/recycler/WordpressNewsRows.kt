package recycler

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ellevo.urdu.helper.adapters.recyclerView.WordpressNewsAdapter
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem

/** A news row or an ad row of WordpressNewsAdapter, with its binding. */
class WordpressNewsViewHolder(adapter: WordpressNewsAdapter, @JvmField val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

/** Compares posts by id, then by all they show (counts, like flags, saved state). */
class WordpressNewsDiffCallback : DiffUtil.ItemCallback<WPItem>() {
    override fun areItemsTheSame(oldItem: WPItem, newItem: WPItem) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: WPItem, newItem: WPItem) = oldItem == newItem
}

/** A row's like (kinds 0 and 2) or dislike (kinds 1 and 3) button. */
class WordpressNewsActionClickListener(private val item: WPItem, private val adapter: WordpressNewsAdapter, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind % 2 == 0) adapter.toggleLike(item) else adapter.toggleDislike(item)
    }
}
