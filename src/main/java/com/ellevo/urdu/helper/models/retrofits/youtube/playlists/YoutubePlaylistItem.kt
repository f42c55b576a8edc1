package com.ellevo.urdu.helper.models.retrofits.youtube.playlists

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * One playlist entry. The etag is its saved key; an ad row has etag "yt".
 */
@Keep
@Parcelize
data class YoutubePlaylistItem(
    val etag: String? = null,
    val id: String? = null,
    val snippet: Snippet? = null
) : Parcelable
