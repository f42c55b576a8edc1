package com.ellevo.urdu.helper.models.retrofits.youtube.channels

import androidx.annotation.Keep

/**
 * A page of YouTube Data API search results.
 */
@Keep
data class YoutubeChannelJSON(
    var items: List<YoutubeVideoItem> = emptyList(),
    val nextPageToken: String? = null,
    val pageInfo: PageInfo? = null
)
