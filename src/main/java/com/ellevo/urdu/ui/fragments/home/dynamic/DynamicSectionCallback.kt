package com.ellevo.urdu.ui.fragments.home.dynamic

import com.ellevo.urdu.helper.models.retrofits.stories.StoryJSON
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItemListJSON
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A section's load: kind 0 brings the stories of the stories section
 * titled [title], kinds 1 and 2 the posts of that WordPress section; a failed request marks the section failed.
 */
class DynamicSectionCallback<T>(private val dynamic: FragmentDynamic, private val title: String, private val kind: Int) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        // A null body changes nothing
        val body = response.body() ?: return
        update { if (kind == 0) it.copy(storyJSON = body as StoryJSON) else it.copy(posts = body as WPItemListJSON) }
    }

    override fun onFailure(call: Call<T>, t: Throwable) = update { it.copy(fail = 1) }

    // The list shown is replaced at once, so an answer that comes before the last list is drawn still builds on it
    private fun update(change: (DynamicSection) -> DynamicSection) {
        val section = if (kind == 0) "stories" else "wordpress"
        val items = dynamic.dynamicItems().toMutableList()
        val position = items.indexOfFirst { it.dynamicSection == section && title == it.title }
        if (position == -1) return
        items[position] = change(items[position])
        dynamic.items = items
        dynamic.dynamicAdapter().submitList(items)
    }
}
