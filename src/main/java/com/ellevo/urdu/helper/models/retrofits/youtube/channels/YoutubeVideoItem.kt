package com.ellevo.urdu.helper.models.retrofits.youtube.channels

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * One search result. The etag is its saved key; an ad row has etag "yt".
 */
@Keep
@Parcelize
data class YoutubeVideoItem(
    val etag: String? = null,
    val id: Id? = null,
    val snippet: Snippet? = null
) : Parcelable
