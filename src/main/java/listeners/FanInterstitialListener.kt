package listeners

import android.util.Log
import com.ellevo.urdu.helper.ads.manager.AdsClickHelper
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener

/** Hears the Audience Network interstitial of AdsClickHelper: a load ends, and a closed ad makes way for the next. */
class FanInterstitialListener(private val helper: AdsClickHelper) : InterstitialAdListener {
    override fun onAdLoaded(ad: Ad) {
        helper.isLoading = false
    }

    override fun onError(ad: Ad, error: AdError) {
        Log.i("TAG_ADS", "Interstitial -> failed: ${error.errorMessage}")
        helper.isLoading = false
    }

    override fun onInterstitialDismissed(ad: Ad) {
        helper.interstitialAd = null
        helper.loadAd()
    }

    override fun onInterstitialDisplayed(ad: Ad) {}

    override fun onAdClicked(ad: Ad) {}

    override fun onLoggingImpression(ad: Ad) {}
}
