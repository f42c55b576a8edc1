// Stand-in for the Google Mobile Ads SDK (play-services-ads): no served version has the members the app
// calls. Only those members. There is no ad network here: every load ends in the failure callback.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

public final class AdManagerAdRequest extends AdRequest {
    public static final class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
