/*
 * What a search result shows: its title, description, channel title, publish time and medium
 * thumbnail, all nullable.
 */
package com.ellevo.urdu.helper.models.retrofits.youtube.channels

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Snippet(
    val channelTitle: String? = null,
    val description: String? = null,
    val publishedAt: String? = null,
    val thumbnails: Thumbnails? = null,
    val title: String? = null
) : Parcelable
