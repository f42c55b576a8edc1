package com.ellevo.urdu.helper.enums.ads

/** Where an ad shows; each place has its own switch in the settings' ad_settings. */
enum class AdType {
    interstitial_ads,
    open_ads_banner,
    facebook_banner_webview,
    wp_recycler_view,
    yt_recycler_view,
    wp_detail_page,
    yt_detail_page
}
