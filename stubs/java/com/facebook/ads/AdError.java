// Stand-in for Meta Audience Network (audience-network-sdk): its served AAR loads its code from a dex,
// which cannot run under Robolectric. Only the members the app calls. There is no ad network here:
// every load ends in the failure callback.
package com.facebook.ads;

public class AdError {
    public static final int NETWORK_ERROR_CODE = 1000;

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
