package listeners

import android.util.Log
import android.view.View
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener

/** Hears the Audience Network banner under a web page. */
class AdsWebviewTracker : AdListener {
    override fun onError(ad: Ad, error: AdError) {
        Log.i("TAG_ADS", "Webview banner -> failed: ${error.errorMessage}")
        // The banner is the ad's own view: with no ad it takes no room
        (ad as? View)?.visibility = View.GONE
    }

    override fun onAdLoaded(ad: Ad) {
        Log.i("TAG_ADS", "Webview banner -> loaded")
    }

    override fun onAdClicked(ad: Ad) {}

    override fun onLoggingImpression(ad: Ad) {}
}
