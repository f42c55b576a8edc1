/*
 * Each call rebuilds the banner from scratch. It clears the container, then either hides it or
 * adds a new AdView, shows it, sets its bottom margin and starts the load; a failed load hides the
 * container again.
 */
package banner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/** Loads an AdMob banner into a container where the network and the consent allow it; else the container hides. */
class BannerAdConfig(private val context: Context) {
    fun loadBannerAd(
        adUnitId: String,
        isConnected: Boolean,
        adsAllowed: Boolean,
        container: FrameLayout,
        keepMargin: Boolean,
        marginPx: Int
    ) {
        // Clearing first stops repeated calls from stacking banners in one container.
        container.removeAllViews()
        // If either check fails, no AdView is built.
        if (!isConnected || !adsAllowed) {
            container.visibility = View.GONE
            return
        }
        val adView = AdView(context)
        adView.setAdSize(AdSize.BANNER)
        adView.setAdUnitId(adUnitId)
        adView.setAdListener(object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                container.removeAllViews()
                container.visibility = View.GONE
            }
        })
        // Shown before the load finishes; only the failure listener hides it again.
        container.visibility = View.VISIBLE
        container.addView(adView)
        (container.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = if (keepMargin) marginPx else 0
        adView.loadAd(AdRequest.Builder().build())
    }
}
