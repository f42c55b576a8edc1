/*
 * What a playlist entry shows: its title, description, channel title, publish time and thumbnails
 * (the search result's Thumbnails type), plus a resourceId that names the entry's video.
 */
package com.ellevo.urdu.helper.models.retrofits.youtube.playlists

import android.os.Parcelable

import androidx.annotation.Keep

import com.ellevo.urdu.helper.models.retrofits.youtube.channels.Thumbnails

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Snippet(
    val channelTitle: String? = null,
    val description: String? = null,
    val publishedAt: String? = null,
    val resourceId: ResourceId? = null,
    val thumbnails: Thumbnails? = null,
    val title: String? = null
) : Parcelable
