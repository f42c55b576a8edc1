/*
 * Holds ad settings as one immutable value made of on/off switches, flags that choose between two
 * ad options, and integer counts; only the last two integers have defaults (1), so every other
 * field must be given when it is built.
 */
package com.ellevo.urdu.helper.models.retrofits.settings

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so the
 * snake_case property names stay exactly as written.
 */
@Keep
data class AdSettings(
    val ads_master_switch_on: Boolean,
    val wp_recycler_ads_switch_on: Boolean,
    val yt_recycler_ads_switch_on: Boolean,
    val interstitial_ads_switch_on: Boolean,
    val open_app_ads_switch_on: Boolean,
    val wp_post_ads_switch_on: Boolean,
    val yt_post_ads_switch_on: Boolean,
    val webview_ads_switch_on: Boolean,
    val recycler_fan_over_admob: Boolean,
    val recycler_native_over_banner: Boolean,
    val recycler_ads_frequency: Int,
    val interstitial_ads_counter: Int,
    val post_fan_over_admob: Boolean,
    val post_native_over_banner: Boolean,
    val dynamic_ads_switch_on: Boolean,
    val dynamic_fan_over_admob: Boolean,
    val dynamic_native_over_banner: Boolean,
    val interstitial_admob_on: Boolean,
    val interstitial_facebook_on: Boolean,
    val load_admob_native : Int = 1,
    val load_facebook_native : Int = 1
)
