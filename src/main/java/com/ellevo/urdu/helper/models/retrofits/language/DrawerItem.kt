/*
 * One drawer navigation entry: its group, icon, icon colour and title, with its tab pages.
 */
package com.ellevo.urdu.helper.models.retrofits.language

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DrawerItem(
    val group: String?,
    val icon: String?,
    val icon_color: String?,
    val tabs: List<Tab>,
    val title: String?
) : Parcelable
