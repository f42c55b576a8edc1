/*
 * The video a playlist entry points at, given by its videoId.
 */
package com.ellevo.urdu.helper.models.retrofits.youtube.playlists

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ResourceId(
    val videoId: String? = null
) : Parcelable
