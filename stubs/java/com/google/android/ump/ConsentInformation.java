// Stand-in for the UMP consent information (see UserMessagingPlatform): with no consent server an
// update always fails, so no consent is ever known.
package com.google.android.ump;

import android.app.Activity;

public final class ConsentInformation {
    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    ConsentInformation() {
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        FormError error = new FormError(FormError.ErrorCode.INTERNET_ERROR, "Consent server unreachable");
        activity.runOnUiThread(() -> onFailure.onConsentInfoUpdateFailure(error));
    }

    /** True once an update has told that consent is obtained or not required: here never. */
    public boolean canRequestAds() {
        return false;
    }
}
