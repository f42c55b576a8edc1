package app.ads.interstitial;

import android.util.Log;

import ads.AdLoadError;

import com.ellevo.urdu.helper.ads.interstitial.InterstitialAdsConfig;

import interstitialads.Interstitial;
import interstitialads.InterstitialLoadCallback;

public final class AdmobInterstitialLoadCallback extends InterstitialLoadCallback {

    public final InterstitialAdsConfig config;

    public AdmobInterstitialLoadCallback(final InterstitialAdsConfig config) {
        this.config = config;
    }

    /** Called when an interstitial ad request failed to load.
     */
    @Override
    public final void onAdFailedToLoad(AdLoadError adError) {
        String tag = "TAG_ADS";
        StringBuilder msg = new StringBuilder();
        msg.append("Unknown Class: ");

        msg.append("loadAdmobInterstitialAd" + ": ");
        msg.append("onAdFailedToLoad" + ": ");
        // The error message is appended as is; a null message prints as "null".
        String message = adError.message;
        msg.append(message);
        Log.d(tag, msg.toString());

        // Clearing isLoading lets a later load request start. The static ad is cleared so no
        // earlier instance stays set after a failure.
        this.config.isLoading = false;
        InterstitialAdsConfig.interstitialAd = null;
    }

    /** Called when an ad is successfully loaded.
     */
    @Override
    public final void onAdLoaded(Object ad) {
        Interstitial loadedAd = (Interstitial) ad;
        String tag = "TAG_ADS";
        StringBuilder msg = new StringBuilder();
        msg.append("Unknown Class: ");

        msg.append("loadAdmobInterstitialAd" + ": ");
        msg.append("onAdLoaded" + ": ");
        msg.append("Successfully");
        Log.d(tag, msg.toString());

        this.config.isLoading = false;
        // The loaded ad goes into the static field shared by all configs, not into this config.
        InterstitialAdsConfig.interstitialAd = loadedAd;
    }
}
