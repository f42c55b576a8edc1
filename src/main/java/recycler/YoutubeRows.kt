package recycler

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.AdPlaceholderBinding
import databinding.ListItemYoutubeBinding
import databinding.ListItemYoutubePlaylistsBinding

/** A video row of AdapterYoutube, with its binding. */
class YoutubeViewHolder(val binding: ListItemYoutubeBinding) : RecyclerView.ViewHolder(binding.root)

/** A playlist row of AdapterYoutubePlaylist, with its binding. */
class YoutubePlaylistViewHolder(val binding: ListItemYoutubePlaylistsBinding) : RecyclerView.ViewHolder(binding.root)

/** An ad row of the YouTube lists, with its binding. */
class AdPlaceholderViewHolder(val binding: AdPlaceholderBinding) : RecyclerView.ViewHolder(binding.root)

/** Compares the YouTube lists' items (data classes) by all they hold. */
class YoutubeDiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem

    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}
