package com.ellevo.urdu.helper.models.retrofits.wordPressNews

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * One post of a WordPress list. The my_* counts are strings, as the site sends them. itemId,
 * saveArticle, showSerial, isLike and isDisLike are the app's own state; an ad row is an item
 * whose id is the ad marker.
 */
@Keep
@Parcelize
data class WPItem(
    val id: Int = 0,
    val author: Int? = null,
    val author_name: String? = null,
    val featured_img: String? = null,
    val thumbnail_img: String? = null,
    val title: String? = null,
    val date: String? = null,
    val site_url: String? = null,
    val video_id: String? = null,
    val open_inapp: String? = null,
    val my_permalink: String? = null,
    val my_post_type: String? = null,
    var my_likes: String? = null,
    var my_unlikes: String? = null,
    var my_shares: String? = null,
    var my_views: String? = null,
    var itemId: Int = 0,
    var saveArticle: Boolean = false,
    var showSerial: Boolean = false,
    @JvmField var isLike: Boolean = false,
    @JvmField var isDisLike: Boolean = false
) : Parcelable {
    constructor(adId: Int) : this(id = adId)
}
