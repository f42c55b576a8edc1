/*
 * Keeps its own list of stories, replaced as a whole by submitStories, and binds each one through
 * data binding. A tap wraps the story's link and title in a new Tab and navigates through the
 * global web view action, passing the title again as argTitle.
 */
package adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.science.news.R
import com.ellevo.urdu.helper.models.retrofits.language.Tab
import com.ellevo.urdu.helper.models.retrofits.stories.StoryJSON
import com.ellevo.urdu.helper.models.retrofits.stories.StoryJSONItem
import databinding.ListItemStoryBinding

/** The stories of a StoryJSON, one row each; a tap opens the story's page in the app's web view, as a webview tab. */
class StoryAdapter(val onRetry: () -> Unit) : RecyclerView.Adapter<StoryAdapter.StoryViewHolder>() {
    /**
     * A separate list from the StoryJSON passed in, so later adds or removals on that StoryJSON do
     * not reach the rows.
     */
    private val stories = ArrayList<StoryJSONItem>()

    class StoryViewHolder(val binding: ListItemStoryBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun submitStories(storyJSON: StoryJSON) {
        // Cleared first so that a second call replaces the rows instead of appending to them.
        stories.clear()
        stories.addAll(storyJSON)
        notifyDataSetChanged()
    }

    override fun getItemCount() = stories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StoryViewHolder(ListItemStoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        val story = stories[position]
        holder.binding.setItem(story)
        holder.itemView.setOnClickListener { view ->
            val tab = Tab(listOfNotNull(story.link), "", "webview", "WebView", story.title)
            view.findNavController().navigate(R.id.action_global_fragmentWebView, bundleOf("argTab" to tab, "argTitle" to story.title))
        }
    }
}
