/*
 * RecyclerView list adapter that shows YouTube video items mixed with ad placeholder rows.
 * getItemViewType gives placeholders a fixed ad view type, onCreateViewHolder inflates either the
 * ad or the video layout based on it, and onBindViewHolder either asks the optional ads helper to
 * fill the ad container or binds the video. Binding a video asks the saved repository whether it
 * is a favourite and wires its click listeners. The favourite and unfavourite tint colours are
 * cached in favColor and unfavColor, which the favourite toggle classes also read and fill.
 */
package com.ellevo.urdu.helper.adapters.recyclerView

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.science.news.R
import com.ellevo.urdu.helper.ads.manager.AdsRecyclerHelper
import com.ellevo.urdu.helper.enums.ads.AdType
import com.ellevo.urdu.helper.koin.DIComponent
import com.ellevo.urdu.helper.models.retrofits.youtube.channels.YoutubeVideoItem
import databinding.AdPlaceholderBinding
import databinding.ListItemYoutubeBinding
import listeners.YtVideoItemClickListener
import recycler.AdPlaceholderViewHolder
import recycler.YoutubeDiffCallback
import recycler.YoutubeViewHolder
import utils.resolveColorAttr

class AdapterYoutube(
    private val adsHelper: AdsRecyclerHelper? = null,
    private val ytVideoItemClickListener: YtVideoItemClickListener,
    activity: Activity,
) : ListAdapter<YoutubeVideoItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = YoutubeDiffCallback<YoutubeVideoItem>()
    }

    /**
     * Cached tint colours; 0 means not yet resolved, so each is filled from a view's context the
     * first time it is needed and reused for later rows.
     */
    internal var favColor = 0
    internal var unfavColor = 0
    /**
     * Built on the first .value access and then shared, including with YoutubeFavouriteToggle,
     * which reaches the saved repository through it.
     */
    internal val diComponent: Lazy<DIComponent> = lazy { DIComponent() }

    /**
     * Sentinel view type for ad rows; onCreateViewHolder compares against it to choose the ad
     * layout over the video layout.
     */
    private val AD_VIEW_TYPE = 500000

    // Items whose etag is "yt" are ad placeholders; every other item gets its own view type.
    override fun getItemViewType(position: Int) =
        if (currentList[position].etag == "yt") {
            AD_VIEW_TYPE
        } else {
            position
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is YoutubeViewHolder -> holder.binding.run {
                // A video row's etag must be non-null here because it is used as the key for the
                // saved lookup.
                val id = item.etag!!
                // The callback receives whether this id is saved and sets the icon tint and
                // drawable to match, resolving the cached colour on first use.
                diComponent.value.savedRepository.getSavedId(id) {
                    if (it) {
                        if (favColor == 0)
                            favColor =
                                ContextCompat.getColor(root.context, R.color.red)
                        favIcon.setColorFilter(favColor)
                        favIcon.setImageResource(R.drawable.ic_fav)
                    } else {
                        if (unfavColor == 0)
                            unfavColor =
                                root.context.resolveColorAttr(R.attr.lightGray, Color.BLACK)
                        favIcon.setColorFilter(unfavColor)
                        favIcon.setImageResource(R.drawable.ic_un_fav)
                    }
                }
                this.item = item
                setClickListener(ytVideoItemClickListener)
                // The click handler gets the item, this adapter and the row binding, so it can
                // update the icon and use the adapter's shared colours and repository.
                favIcon.setOnClickListener(
                    YoutubeFavouriteClickListener(item, this@AdapterYoutube, this),
                )
            }
            is AdPlaceholderViewHolder -> holder.binding.run {
                // An ad is requested on every bind of a placeholder; with no helper supplied, the
                // container is left empty.
                adsHelper?.showAd(
                    AdType.yt_recycler_view,
                    flContainer,
                    false
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == AD_VIEW_TYPE) {
            AdPlaceholderViewHolder(
                AdPlaceholderBinding.inflate(layoutInflater, parent, false)
            )
        } else {
            YoutubeViewHolder(
                ListItemYoutubeBinding.inflate(layoutInflater, parent, false)
            )
        }
    }
}
