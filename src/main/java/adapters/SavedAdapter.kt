/*
 * Holds the saved rows last passed to setItems and binds each one through data binding, with the
 * row and the shared action listener, which the layout wires to its views.
 */
package adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ellevo.urdu.roomDatabase.tables.SavedTable
import databinding.ListItemSavedBinding
import saved.SavedItemActionListener

/** The rows of FragmentSaved: saved posts, videos and playlists. */
class SavedAdapter(private val listener: SavedItemActionListener) : RecyclerView.Adapter<SavedAdapter.Holder>() {
    /**
     * Others can read it, for example to find the row at a position, but only setItems replaces
     * it.
     */
    var items: List<SavedTable> = emptyList()
        private set

    class Holder(val binding: ListItemSavedBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<SavedTable>) {
        items = list
        /**
         * Every row rebinds, with no diff against the old list.
         */
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ListItemSavedBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.setItem(items[position])
        holder.binding.setListener(listener)
    }
}
