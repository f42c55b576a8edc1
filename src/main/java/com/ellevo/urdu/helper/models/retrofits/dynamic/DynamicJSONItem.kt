/*
 * Holds one parsed item's texts, flags and Tab entries as a Parcelable value.
 */
package com.ellevo.urdu.helper.models.retrofits.dynamic

import android.os.Parcelable

import androidx.annotation.Keep

import com.ellevo.urdu.helper.models.retrofits.language.Tab

import kotlinx.parcelize.Parcelize

/**
 * Only date and subtitle have defaults; parcelizing writes every nav_items Tab, so Tab must be
 * Parcelable.
 */
@Keep
@Parcelize
data class DynamicJSONItem(
    val data: List<String>,
    val date: Boolean = false,
    val icon: String,
    val image: Boolean,
    val items: Int,
    val layout_type: String,
    val nav_items: List<Tab>,
    val provider: String,
    val section: String,
    val subtitle: String? = null,
    val subtype: String,
    val title: String,
    val view_more: Boolean
) : Parcelable
