/*
 * Fragment that reads a DynamicJSONItem from its arguments in onCreate and, once the view exists,
 * configures a RecyclerView from it. The item's layout_type selects the layout manager and is also
 * passed to the adapter, then the item's nav_items are given to the adapter. Without an argument,
 * the recycler gets the adapter but no layout manager from this code and no items.
 */
package com.ellevo.urdu.ui.fragments.home.dynamic.nav

import adapters.DynamicNavAdapter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.science.news.R
import com.ellevo.urdu.helper.models.retrofits.dynamic.DynamicJSONItem
import com.ellevo.urdu.ui.fragments.base.BaseFragment
import databinding.FragmentDynamicNavBinding
import listeners.ClickListener

class FragmentDynamicNav :
    BaseFragment<FragmentDynamicNavBinding>(R.layout.fragment_dynamic_nav) {
    private var dynamicItem: DynamicJSONItem? = null

    private val clickListener = ClickListener(this)
    /**
     * Created on first access, so one adapter instance serves every view this fragment instance
     * creates.
     */
    private val adapterDelegate: DynamicNavAdapter by lazy {
        DynamicNavAdapter(
            clickListener
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arg = arguments
        if (arg != null) {
            dynamicItem = run {
                // API 33 and above use the class-typed getParcelable, and older versions fall back
                // to the untyped overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arg.getParcelable("argItem", DynamicJSONItem::class.java)
                } else {
                    arg.getParcelable<DynamicJSONItem>("argItem")
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // recycler view
        binding.recyclerView.run {
            adapter = adapterDelegate
            itemAnimator = null
            dynamicItem?.let {
                Log.d("Magic", "initRecyclerView: ${it.layout_type}")
                val type = it.layout_type
                adapterDelegate.layoutType = type
                // grid_2 gives two columns, grid_3, grid_3_round and cloud give three, and
                // hz_small and hz_large give a horizontal list. Any other type leaves the layout
                // manager unchanged.
                if (type == "grid_2") {
                    layoutManager = GridLayoutManager(requireContext(), 2)
                } else if (type == "grid_3" || type == "grid_3_round") {
                    layoutManager = GridLayoutManager(requireContext(), 3)
                } else if (type == "hz_small" || type == "hz_large") {
                    layoutManager =
                        LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                } else if (type == "cloud") {
                    layoutManager = GridLayoutManager(requireContext(), 3)
                }
                adapterDelegate.setItems(it.nav_items)
            }
        }
    }

    companion object
}
