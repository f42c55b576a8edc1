/*
 * The WordPress settings block of settings.json: four display switches, each false by default.
 */
package com.ellevo.urdu.helper.models.retrofits.settings

import androidx.annotation.Keep

@Keep
data class WordpressSettings(
    val force_show_wp_details: Boolean = false,
    val hide_bottom_bar: Boolean = false,
    val recycler_social_media_buttons: Boolean = false,
    val webview_top_buttons: Boolean = false
)
