package com.ellevo.urdu.helper.models.retrofits.stories

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * One web story: its title, cover image and link.
 */
@Keep
@Parcelize
data class StoryJSONItem(
    val image: String? = null,
    val link: String? = null,
    val title: String? = null
) : Parcelable
