// Stand-in for the Google Mobile Ads SDK (play-services-ads): no served version has the members the app
// calls. Only those members. There is no ad network here: every load ends in the failure callback.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
