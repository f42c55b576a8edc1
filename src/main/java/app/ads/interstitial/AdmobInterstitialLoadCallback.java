/*
 * Receives the outcome of an AdMob interstitial request made for an InterstitialAdsConfig and
 * writes it into shared state. The config's isLoading flag is cleared in both outcomes. The static
 * InterstitialAdsConfig.interstitialAd gets the loaded ad on success, or null on failure. Each
 * result is also logged under TAG_ADS.
 */
package app.ads.interstitial;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;

import com.ellevo.urdu.helper.ads.interstitial.InterstitialAdsConfig;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdmobInterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final InterstitialAdsConfig config;

    public AdmobInterstitialLoadCallback(final InterstitialAdsConfig config) {
        this.config = config;
    }

    /** Called when an interstitial ad request failed to load.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        String tag = "TAG_ADS";
        StringBuilder msg = new StringBuilder();
        msg.append("Unknown Class: ");

        msg.append("loadAdmobInterstitialAd" + ": ");
        msg.append("onAdFailedToLoad" + ": ");
        msg.append(adError.getMessage());
        Log.d(tag, msg.toString());

        // Both fields are reset on failure, which leaves the config with no ad and no load in
        // flight.
        this.config.isLoading = false;
        InterstitialAdsConfig.interstitialAd = null;
    }

    /** Called when an ad is successfully loaded.
     */
    @Override
    public final void onAdLoaded(InterstitialAd loadedAd) {
        String tag = "TAG_ADS";
        StringBuilder msg = new StringBuilder();
        msg.append("Unknown Class: ");

        msg.append("loadAdmobInterstitialAd" + ": ");
        msg.append("onAdLoaded" + ": ");
        msg.append("Successfully");
        Log.d(tag, msg.toString());

        this.config.isLoading = false;
        // The loaded ad becomes the one shared by all callers through the static field.
        InterstitialAdsConfig.interstitialAd = loadedAd;
    }
}
