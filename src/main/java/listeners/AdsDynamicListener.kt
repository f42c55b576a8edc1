/*
 * Puts a loaded Audience Network native ad on a detail page. onAdLoaded inflates a new
 * NativeAdViewBinding and copies the ad's texts into it. It then registers the views that react to
 * taps and swaps the new view in as the container's only child. The container and the ad both come
 * from helper, and the other callbacks only log or do nothing.
 */
package listeners

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.ellevo.urdu.helper.ads.manager.AdsDetailHelper
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import databinding.NativeAdViewBinding

/** Lays the Audience Network native ad of a detail page out in its container; a failed load hides the container. */
class AdsDynamicListener(private val helper: AdsDetailHelper) : NativeAdListener {
    override fun onAdLoaded(ad: Ad) {
        // When the helper has no container by the time the ad arrives, nothing is inflated and the
        // ad is not shown.
        val container = helper.adContainer ?: return
        val nativeAd = helper.nativeAd
        val context = container.context
        with(NativeAdViewBinding.inflate(LayoutInflater.from(context))) {
            // Index 0 puts the AdChoices view before anything already in that container.
            adChoicesContainer.addView(AdOptionsView(context, nativeAd, NativeAdLayout(context)), 0)
            nativeAdTitle.text = nativeAd.advertiserName
            nativeAdBody.text = nativeAd.adBodyText
            nativeAdSocialContext.text = nativeAd.adSocialContext
            nativeAdSponsoredLabel.text = nativeAd.sponsoredTranslation
            nativeAdCallToAction.text = nativeAd.adCallToAction
            // INVISIBLE rather than GONE, so the layout keeps the button's room when the ad has no
            // call to action.
            nativeAdCallToAction.visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
            // The media view and icon go in their own arguments; of the other views, only the
            // title and call-to-action take clicks.
            nativeAd.registerViewForInteraction(root, nativeAdMedia, nativeAdIcon, listOf(nativeAdTitle, nativeAdCallToAction))
            // Clearing first removes an earlier ad's view, so a second load never stacks two ads.
            container.removeAllViews()
            container.addView(root)
            container.visibility = View.VISIBLE
        }
    }

    override fun onError(ad: Ad, error: AdError) {
        Log.i("TAG_ADS", "Detail native -> failed: ${error.errorMessage}")
        helper.adContainer?.visibility = View.GONE
    }

    override fun onMediaDownloaded(ad: Ad) {}

    override fun onAdClicked(ad: Ad) {}

    override fun onLoggingImpression(ad: Ad) {}
}
