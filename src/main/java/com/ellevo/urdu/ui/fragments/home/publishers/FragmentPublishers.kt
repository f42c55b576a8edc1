/*
 * Shows the publishers from publisherRepository in a RecyclerView with vertical dividers and a
 * toolbar that navigates up. setupViews attaches the adapter and the decoration, then calls
 * updateList. updateList reads the repository again on every call, switches between the list
 * container and the empty view, and passes the list to the adapter.
 */
package com.ellevo.urdu.ui.fragments.home.publishers

import adapters.PublishersAdapter
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import app.science.news.R
import com.ellevo.urdu.ui.fragments.base.BaseFragmentConsistent
import databinding.FragmentPublishersBinding
import publishers.PublisherClickListener

class FragmentPublishers :
    BaseFragmentConsistent<FragmentPublishersBinding>(R.layout.fragment_publishers) {
    private val clickListener = PublisherClickListener(this)
    private val adapterDelegate: PublishersAdapter by lazy {
        PublishersAdapter(
            clickListener
        )
    }

    override fun setupViews() {
        binding.recyclerView.adapter = adapterDelegate
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        updateList()
        // listeners
        binding.toolbar.setNavigationOnClickListener { // close
            findNavController().navigateUp()
        }
    }

    fun updateList() {
        val list = diComponent.publisherRepository.getPublishers()
        run {
            if (list.isEmpty()) {
                binding.listContainer.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.listContainer.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE
            }
        }
        adapterDelegate.setItems(list)
    }

    /**
     * Registers nothing, so the list changes only when updateList runs.
     */
    override fun initObservers() {
    }

    companion object {
        /**
         * Exposed to Java as a static field of FragmentPublishers rather than through a getter.
         */
        @JvmField
        val initialValue: Int = 0
    }
}
