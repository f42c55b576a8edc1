/*
 * Deletes a saved row when it is swiped left or right; drag is disabled, and onMove refuses every
 * move.
 */
package saved

import adapters.SavedAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ellevo.urdu.ui.fragments.home.saved.FragmentSaved

/** A saved row swiped either way is removed from the saved table. */
class SwipeCallback(private val fragment: FragmentSaved) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val adapter = viewHolder.bindingAdapter as SavedAdapter
        // bindingAdapterPosition selects the item the swiped row shows at that moment. The delete
        // goes through the saved repository, not the adapter.
        fragment.diComponent.savedRepository.deleteSaved(adapter.items[viewHolder.bindingAdapterPosition])
    }
}
