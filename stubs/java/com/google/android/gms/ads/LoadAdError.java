// Stand-in for the Google Mobile Ads SDK (play-services-ads): no served version has the members the app
// calls. Only those members. There is no ad network here: every load ends in the failure callback.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class LoadAdError extends AdError {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** How each load of this stand-in ends: the failure reaches its callback on the main thread. */
    public static void failLoad(Consumer<LoadAdError> onFailure) {
        new Handler(Looper.getMainLooper()).post(() ->
                onFailure.accept(new LoadAdError(ERROR_CODE_NETWORK_ERROR, "No ad network")));
    }
}
