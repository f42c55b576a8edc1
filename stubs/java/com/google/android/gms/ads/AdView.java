// Stand-in for the Google Mobile Ads SDK (play-services-ads): no served version has the members the app
// calls. Only those members. There is no ad network here: every load ends in the failure callback.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner. */
public final class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        LoadAdError.failLoad(error -> {
            if (adListener != null) adListener.onAdFailedToLoad(error);
        });
    }
}
