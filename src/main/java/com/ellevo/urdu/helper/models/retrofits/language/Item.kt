/*
 * Holds optional title and icon texts plus a required Tab list, as a Parcelable.
 */
package com.ellevo.urdu.helper.models.retrofits.language

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Item(
    val icon: String?,
    val icon_color: String?,
    val tabs: List<Tab>,
    val title: String?
) : Parcelable
