/*
 * The app_settings block of settings.json: ad, language and WordPress settings, with flags and
 * values that default to off or null.
 */
package com.ellevo.urdu.helper.models.retrofits.settings

import androidx.annotation.Keep

@Keep
data class AppSettings(
    val ad_settings: AdSettings? = null,
    val enable_cmp: Boolean = false,
    val force_update: Boolean = false,
    val inapp_review_time: Long? = null,
    val news_language: NewsLanguage? = null,
    val unique_id_topics: String? = null,
    val wordpress_settings: WordpressSettings? = null
)
