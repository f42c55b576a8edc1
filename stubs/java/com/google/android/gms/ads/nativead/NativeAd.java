// Stand-in for the Google Mobile Ads SDK (play-services-ads): no served version has the members the app
// calls. Only those members. There is no ad network here: every load ends in the failure callback.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

/** A loaded native ad: the texts and the icon that the app lays out itself. */
public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract Image getIcon();

    public abstract String getCallToAction();

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
