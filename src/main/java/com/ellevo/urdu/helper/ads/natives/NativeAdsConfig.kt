/*
 * Loads native ads through an AdLoader and renders a loaded NativeAd into a FrameLayout using a
 * NativeAdBinding. checkNativeAd sends a request only when both refresh and animate are true.
 * Otherwise it clears and hides the frame. The listeners it registers receive this instance, the
 * frame and a new binding. Loaded ads sit in the shared ads list. loadNativeAd polls that list on
 * the main thread, shows the ad at adIndex through populateLayout and applyBottomMargin, and then
 * advances adIndex so the next call takes the following ad.
 */
package com.ellevo.urdu.helper.ads.natives

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ellevo.urdu.App
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import adlisteners.NativeAdFailureListener
import adlisteners.NativeAdListener
import databinding.NativeAdBinding

class NativeAdsConfig(
    val context: Context,
    val maxAds: Int
) {
    /**
     * Queue of loaded ads that checkForLateAd reads; nothing here removes entries, so adIndex
     * alone decides which ad is shown next.
     */
    val ads = ArrayList<NativeAd>()
    /**
     * Position of the next ad to show; it only grows here, and a value of -1 stops any further ad
     * from being shown.
     */
    var adIndex: Int = 0

    companion object {
        fun checkNativeAd(
            adRenderer: NativeAdsConfig,
            adUnitId: String,
            refresh: Boolean,
            nativeAdFrame: FrameLayout,
            animate: Boolean
        ) {
            // A new binding is inflated on every call, so each request renders into its own view
            // hierarchy.
            val binding = NativeAdBinding.inflate(LayoutInflater.from(adRenderer.context))
            if (refresh && animate) {
                val builder = AdLoader.Builder(adRenderer.context, adUnitId)
                builder.forNativeAd(NativeAdListener(adRenderer, nativeAdFrame, binding, false))
                builder.withAdListener(NativeAdFailureListener(nativeAdFrame))
                val adLoader = builder.build()
                val requestBuilder = AdManagerAdRequest.Builder()
                adLoader.loadAd(requestBuilder.build())
            } else {
                Log.d("TAG_ADS", "Unknown Class: checkNativeAd: else: called")
                // Clearing and hiding the frame keeps an old ad from staying visible when no
                // request is made.
                nativeAdFrame.removeAllViews()
                nativeAdFrame.visibility = View.GONE
            }
        }

        fun populateLayout(layout: FrameLayout, binding: NativeAdBinding, ad: NativeAd) {
            Log.d("Magic", "populateLayout: $ad")
            // Each asset view is registered on the NativeAdView before setNativeAd so the SDK can
            // link clicks and impressions to those views.
            val adView = binding.adView
            adView.mediaView = binding.media
            val headlineView = binding.headline
            adView.headlineView = headlineView
            val bodyView = binding.body
            adView.bodyView = bodyView
            val iconView = binding.icon
            adView.iconView = iconView
            adView.advertiserView = binding.advertiser
            val callToActionView = binding.callToAction
            adView.callToActionView = callToActionView
            adView.setNativeAd(ad)
            headlineView.setText(ad.headline)
            bodyView.setText(ad.body)
            val image = ad.icon
            // A missing icon or call to action hides its view rather than leaving it blank;
            // nothing here makes these views visible again.
            if (image != null) {
                iconView.setImageDrawable(image.drawable)
            } else {
                iconView.setVisibility(View.GONE)
            }
            val callToAction = ad.callToAction
            if (callToAction != null) {
                callToActionView.setText(callToAction)
            } else {
                callToActionView.setVisibility(View.GONE)
            }
            layout.visibility = View.VISIBLE
            // Removing the old children first leaves exactly one ad in the frame.
            layout.removeAllViews()
            layout.addView(binding.adView)
        }

        fun applyBottomMargin(layout: FrameLayout, animate: Boolean) {
            // When animate is true the margin is 1 dp, otherwise 12 dp; at a density of 3.0 that
            // is 3 px or 36 px.
            val bottomMargin = if (animate) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1f, App.appContext.resources.displayMetrics
            ).toInt() else TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12f, App.appContext.resources.displayMetrics
            ).toInt()
            // The cast requires the frame's parent to give it margin-capable layout params;
            // reassigning the params makes the frame lay out again.
            val params = layout.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, bottomMargin)
            layout.layoutParams = params
        }
    }

    // With no ad loaded yet, the frame waits for the next one while ads are allowed
    fun loadNativeAd(layout: FrameLayout, binding: NativeAdBinding, adsAllowed: Boolean, animate: Boolean) {
        if (adsAllowed) checkForLateAd(layout, binding, animate, false)
    }

    // Shows the next loaded ad after a short delay, or checks again later while none has arrived
    private fun checkForLateAd(layout: FrameLayout, binding: NativeAdBinding, animate: Boolean, secondTime: Boolean) {
        // Each pass waits 500 ms on the main looper. An empty list reschedules the check, so
        // polling goes on until an ad arrives. A non-empty list ends polling after this pass.
        Handler(Looper.getMainLooper()).postDelayed({
            if (ads.isNotEmpty()) {
                // Example: with two ads and adIndex 1, the second ad is shown and adIndex becomes
                // 2, so the next call finds the index past the end and shows nothing.
                if (adIndex != -1 && adIndex < ads.size) {
                    val ad = ads[adIndex]
                    populateLayout(layout, binding, ad)
                    applyBottomMargin(layout, animate)
                    adIndex++
                }
            } else {
                checkForLateAd(layout, binding, animate, secondTime)
            }
        }, 500)
    }


}
