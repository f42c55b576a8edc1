package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.FragmentNewsClickAction
import com.ellevo.urdu.helper.adapters.recyclerView.WordpressNewsAdapter
import com.ellevo.urdu.ui.fragments.home.dynamic.DynamicSection
import com.ellevo.urdu.ui.fragments.home.dynamic.FragmentDynamic
import com.ellevo.urdu.ui.fragments.home.dynamic.nav.FragmentDynamicNav
import databinding.ListItemDynamicSectionBinding

/**
 * The sections of FragmentDynamic in the page's order: a title, then the section's stories in a row, its posts
 * (news rows: layout_type "small" the small style, else the full one) or its nav tiles (FragmentDynamicNav), or
 * a failed mark.
 */
class DynamicSectionAdapter(private val fragment: FragmentDynamic) :
    ListAdapter<DynamicSection, DynamicSectionAdapter.Holder>(SectionDiff) {

    class Holder(val binding: ListItemDynamicSectionBinding) : RecyclerView.ViewHolder(binding.root) {
        var section: DynamicSection? = null
    }

    object SectionDiff : DiffUtil.ItemCallback<DynamicSection>() {
        override fun areItemsTheSame(old: DynamicSection, new: DynamicSection) = old.item == new.item

        override fun areContentsTheSame(old: DynamicSection, new: DynamicSection) = old == new
    }

    // Each row's nav screen needs a container id of its own
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        ListItemDynamicSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .apply { navContainer.id = View.generateViewId() }
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val section = getItem(position)
        holder.section = section
        with(holder.binding) {
            tvTitle.text = section.title
            tvFailed.isVisible = section.fail == 1
            recyclerView.isVisible = section.dynamicSection != "nav"
            navContainer.isVisible = section.dynamicSection == "nav"
            val horizontal = section.dynamicSection == "stories"
            recyclerView.layoutManager = LinearLayoutManager(root.context, if (horizontal) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL, false)
            when (section.dynamicSection) {
                "stories" -> recyclerView.adapter = StoryAdapter {}.apply { section.storyJSON?.let { submitStories(it) } }
                "wordpress" -> recyclerView.adapter = WordpressNewsAdapter(
                    null, if (section.item.layout_type == "small") 0 else 1, FragmentNewsClickAction(0, fragment), fragment.showActions, null
                ).apply { submitList(section.posts) }
            }
        }
    }

    // A nav section's screen stands in its row while the row is on screen: its container is found only then
    override fun onViewAttachedToWindow(holder: Holder) {
        val section = holder.section?.takeIf { it.dynamicSection == "nav" } ?: return
        val nav = FragmentDynamicNav().apply { arguments = bundleOf("argItem" to section.item) }
        fragment.childFragmentManager.beginTransaction().replace(holder.binding.navContainer.id, nav).commitNowAllowingStateLoss()
    }

    override fun onViewDetachedFromWindow(holder: Holder) {
        fragment.childFragmentManager.run {
            findFragmentById(holder.binding.navContainer.id)?.let { beginTransaction().remove(it).commitNowAllowingStateLoss() }
        }
    }
}
