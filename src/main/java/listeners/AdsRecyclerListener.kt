package listeners

import android.util.Log
import android.view.View
import com.ellevo.urdu.helper.ads.manager.AdsRecyclerHelper
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdsManager

/** Hears the Audience Network native ads of a list: showAd takes them as they come; a failed load leaves no ad row. */
class AdsRecyclerListener(private val helper: AdsRecyclerHelper) : NativeAdsManager.Listener {
    override fun onAdsLoaded() {
        Log.i("TAG_ADS", "Recycler -> native ads loaded")
    }

    override fun onAdError(error: AdError) {
        Log.i("TAG_ADS", "Recycler -> failed: ${error.errorMessage}")
        // Without a manager the wait for a late ad stops, and the next loadAd asks again
        helper.nativeAdsManager = null
        helper.adContainer?.visibility = View.GONE
    }
}
