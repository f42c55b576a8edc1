package com.ellevo.urdu.ui.fragments.home.dynamic

import com.ellevo.urdu.helper.models.retrofits.dynamic.DynamicJSONItem
import com.ellevo.urdu.helper.models.retrofits.stories.StoryJSON
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItemListJSON

/** A section of the dynamic feed as its list shows it: the section, then what its load brought, or fail = 1. */
data class DynamicSection(
    val item: DynamicJSONItem,
    val fail: Int = 0,
    val storyJSON: StoryJSON? = null,
    val posts: WPItemListJSON? = null
) {
    val dynamicSection get() = item.section
    val title get() = item.title
}
