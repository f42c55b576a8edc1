/*
 * Reacts to full-screen events of an AdMob interstitial ad on behalf of an InterstitialAdsConfig.
 * Every event is logged at debug level under the tag TAG_ADS. When the ad fails to show, and also
 * when it records an impression, the shared static InterstitialAdsConfig.interstitialAd is cleared
 * and the config is asked to load the next ad. Dismissal and show events only log.
 */
package app.ads.interstitial;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.ellevo.urdu.helper.ads.interstitial.InterstitialAdsConfig;

public final class AdmobFullScreenCallback extends FullScreenContentCallback {

    /**
     * Config whose loadInterstitialAd is called to request a replacement ad.
     */
    public final InterstitialAdsConfig config;

    public AdmobFullScreenCallback(final InterstitialAdsConfig config) {
        this.config = config;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        String tag = "TAG_ADS";

        StringBuilder msg = new StringBuilder();
        msg.append("Unknown Class: ");

        msg.append("showAdmobInterstitialAd" + ": ");
        msg.append("onAdDismissedFullScreenContent" + ": ");
        msg.append("called");
        Log.d(tag, msg.toString());

    }

    /** Called when an ad fails to show full screen content.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(final AdError adError) {
        String tag = "TAG_ADS";
        StringBuilder msg = new StringBuilder();
        msg.append("Unknown Class: ");

        msg.append("showAdmobInterstitialAd" + ": ");
        msg.append("onAdFailedToShowFullScreenContent" + ": ");
        msg.append(adError.getMessage());
        Log.d(tag, msg.toString());

        // Drops the ad that could not be shown before requesting another one.
        InterstitialAdsConfig.interstitialAd = null;
        this.config.loadInterstitialAd();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        String tag = "TAG_ADS";
        StringBuilder msg = new StringBuilder();
        msg.append("Unknown Class: ");

        msg.append("showAdmobInterstitialAd" + ": ");
        msg.append("onAdShowedFullScreenContent" + ": ");
        msg.append("called");
        Log.d(tag, msg.toString());

    }

    @Override
    public final void onAdImpression() {
        String tag = "TAG_ADS";
        StringBuilder msg = new StringBuilder();
        msg.append("Unknown Class: ");

        msg.append("showAdmobInterstitialAd" + ": ");
        msg.append("onAdImpression" + ": ");
        msg.append("called");
        Log.d(tag, msg.toString());

        // Once an impression is recorded, the shared slot is emptied and a new load starts at
        // once, without waiting for dismissal.
        InterstitialAdsConfig.interstitialAd = null;
        this.config.loadInterstitialAd();
    }
}
