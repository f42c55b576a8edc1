package com.ellevo.urdu.helper.models.retrofits.youtube.playlists

import androidx.annotation.Keep

import com.ellevo.urdu.helper.models.retrofits.youtube.channels.PageInfo

/**
 * A page of YouTube Data API playlistItems.
 */
@Keep
data class YoutubePlayListJSON(
    var items: List<YoutubePlaylistItem> = emptyList(),
    val nextPageToken: String? = null,
    val pageInfo: PageInfo? = null
)
