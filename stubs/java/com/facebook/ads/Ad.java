// Stand-in for Meta Audience Network (audience-network-sdk): its served AAR loads its code from a dex,
// which cannot run under Robolectric. Only the members the app calls. There is no ad network here:
// every load ends in the failure callback.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** An ad; a load is configured with the listener that hears how it ends. */
public interface Ad {
    final class LoadAdConfig<L extends AdListener> {
        final L listener;

        LoadAdConfig(L listener) {
            this.listener = listener;
        }
    }

    final class LoadConfigBuilder<L extends AdListener> {
        private L listener;

        public LoadConfigBuilder<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig<L> build() {
            return new LoadAdConfig<>(listener);
        }
    }

    /** How each load of this stand-in ends: the failure reaches its listener on the main thread. */
    static void failLoad(Ad ad, AdListener listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(ad, new AdError(AdError.NETWORK_ERROR_CODE, "No ad network")));
    }
}
