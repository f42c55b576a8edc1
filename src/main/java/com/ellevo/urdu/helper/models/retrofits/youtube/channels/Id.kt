/*
 * The id of a search result; videoId names the YouTube video.
 */
package com.ellevo.urdu.helper.models.retrofits.youtube.channels

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Id(
    val videoId: String? = null
) : Parcelable
