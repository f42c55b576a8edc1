// Stand-in for Meta Audience Network (audience-network-sdk): its served AAR loads its code from a dex,
// which cannot run under Robolectric. Only the members the app calls. There is no ad network here:
// every load ends in the failure callback.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
