package com.ellevo.urdu.helper.models.retrofits.language

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * Parcelizing this writes every DrawerItem in items, so DrawerItem must be Parcelable.
 */
@Keep
@Parcelize
data class DrawerNavigation(
    val header_background_image: String?,
    val items: List<DrawerItem>,
    val visibility: Boolean
) : Parcelable
