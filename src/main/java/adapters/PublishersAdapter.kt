/*
 * Holds the publishers last passed to setItems and binds each row through data binding, giving the
 * layout the publisher and the shared listener; the layout decides what a tap calls.
 */
package adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ellevo.urdu.helper.models.custom.Publisher
import databinding.ListItemPublisherBinding
import publishers.PublisherClickListener

/** The rows of FragmentPublishers. */
class PublishersAdapter(private val listener: PublisherClickListener) : RecyclerView.Adapter<PublishersAdapter.Holder>() {
    /**
     * Empty until setItems is called, so the list starts with no rows.
     */
    private var items: List<Publisher> = emptyList()

    class Holder(val binding: ListItemPublisherBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<Publisher>) {
        items = list
        // There is no diffing: every row rebinds on each new list, even one equal to the last.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ListItemPublisherBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.setItem(items[position])
        holder.binding.setListener(listener)
    }
}
