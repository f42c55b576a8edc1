/*
 * Lists saved items from savedRepository's LiveData, with swipe actions handled by SwipeCallback,
 * an optional titled toolbar taken from the navigation arguments and a menu action that deletes
 * every saved item. The observer is bound to viewLifecycleOwner, so it is removed when the view is
 * destroyed and a recreated view registers a fresh one. Each emission updates the empty view and
 * replaces the adapter's items.
 */
package com.ellevo.urdu.ui.fragments.home.saved

import adapters.SavedAdapter
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import app.science.news.R
import com.ellevo.urdu.ui.fragments.base.BaseFragment
import databinding.FragmentSavedBinding
import saved.SavedFragmentArgs
import saved.SavedItemActionListener
import saved.SwipeCallback

class FragmentSaved : BaseFragment<FragmentSavedBinding>(R.layout.fragment_saved) {
    private val args: SavedFragmentArgs by navArgs()
    private val itemActionListener = SavedItemActionListener(this)
    private val adapterDelegate: SavedAdapter by lazy {
        SavedAdapter(itemActionListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // toolbar for pick mode
        val toolbarTitle = args.title
        // The toolbar is made visible only when a title argument was passed.
        if (toolbarTitle != null) {
            binding.toolbar.title = toolbarTitle
            binding.toolbar.visibility = View.VISIBLE
        }

        // recycler view
        binding.recyclerView.adapter = adapterDelegate
        // swipe actions
        val itemTouchHelper = ItemTouchHelper(SwipeCallback(this))
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
        diComponent.savedRepository.savedLiveData.observe(viewLifecycleOwner) { result ->
            val isEmpty = result.isEmpty()
            // Only the empty view is guarded by isViewAlive, and the adapter receives the items
            // either way.
            if (isViewAlive()) {
                if (isEmpty) {
                    binding.emptyView.visibility = View.VISIBLE
                } else if (!isEmpty) {
                    binding.emptyView.visibility = View.GONE
                }
            }
            adapterDelegate.setItems(result)
        }

        // listeners
        binding.toolbar.setNavigationOnClickListener { // close
            findNavController().navigateUp()
        }
        binding.toolbar.setOnMenuItemClickListener { // clear all
            // Already on the main thread here, runOnUiThread runs the clearing immediately.
            requireActivity().runOnUiThread {
                diComponent.savedRepository.deleteAllSaved()
            }
            // Returning false reports the menu click as not consumed.
            false
        }
    }

    companion object {
        @JvmField
        val initialValue: Int = 0
    }
}
