package adlisteners

import android.view.View
import android.widget.FrameLayout
import com.ellevo.urdu.helper.ads.natives.NativeAdsConfig
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import databinding.NativeAdBinding

/** Keeps a loaded AdMob native ad with its renderer and lays it out in its frame. */
class NativeAdListener(
    private val adRenderer: NativeAdsConfig,
    private val nativeAdFrame: FrameLayout,
    private val binding: NativeAdBinding,
    private val animate: Boolean
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        adRenderer.ads.add(ad)
        NativeAdsConfig.populateLayout(nativeAdFrame, binding, ad)
        NativeAdsConfig.applyBottomMargin(nativeAdFrame, animate)
    }
}

/** A native ad that fails to load leaves its frame empty and hidden. */
class NativeAdFailureListener(private val nativeAdFrame: FrameLayout) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        nativeAdFrame.removeAllViews()
        nativeAdFrame.visibility = View.GONE
    }
}
