/*
 * Wraps Item entries with a visibility flag and optional color and labels.
 */
package com.ellevo.urdu.helper.models.retrofits.language

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * Parcelizing this also writes every Item.
 */
@Keep
@Parcelize
data class BottomNavigation(
    val bg_color: String?,
    val items: List<Item>,
    val labels: String?,
    val visible: Boolean
) : Parcelable
