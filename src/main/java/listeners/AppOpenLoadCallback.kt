package listeners

import android.util.Log
import com.ellevo.urdu.helper.ads.manager.AdmobAppOpen
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

/** Keeps a loaded app-open ad in its manager, and shows it at once where the load asked for that. */
class AppOpenLoadCallback(private val manager: AdmobAppOpen, private val showOnLoad: Boolean) :
    AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(ad: AppOpenAd) {
        manager.appOpenAd = ad
        manager.loadTime = Date().time
        if (showOnLoad) manager.currentActivity?.let {
            ad.show(it)
            manager.appOpenAd = null
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.i(AdmobAppOpen.TAG, "Open App -> failed: ${error.message}")
    }
}
