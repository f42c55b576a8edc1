// Stand-in for Meta Audience Network (audience-network-sdk): its served AAR loads its code from a dex,
// which cannot run under Robolectric. Only the members the app calls. There is no ad network here:
// every load ends in the failure callback.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Loads several native ads and hands them out one by one. */
public class NativeAdsManager {
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }

    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int count) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() ->
                listener.onAdError(new AdError(AdError.NETWORK_ERROR_CODE, "No ad network")));
    }

    /** The next loaded ad; none loads here. */
    public NativeAd nextNativeAd() {
        return null;
    }
}
