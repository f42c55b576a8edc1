package com.ellevo.urdu.helper.models.retrofits.language

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * One page of a navigation item: provider is the page kind (such as "webview"), data its source
 * URLs or ids, items how many entries it shows (0: all, paged).
 */
@Keep
@Parcelize
data class Tab(
    val data: List<String>? = null,
    val icon: String? = null,
    val provider: String? = null,
    val subtype: String? = null,
    val title: String? = null,
    val items: Int = 0
) : Parcelable
