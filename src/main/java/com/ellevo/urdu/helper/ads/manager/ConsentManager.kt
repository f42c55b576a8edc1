package com.ellevo.urdu.helper.ads.manager

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import listeners.ConsentListener

/** Asks the user's consent for ads through the UMP consent form, where the settings' enable_cmp wants it. */
class ConsentManager(context: Context) {
    private val consentInformation = UserMessagingPlatform.getConsentInformation(context)
    // Without the consent form the app asks no consent, and nothing holds the ads back
    private var consentAsked = false

    fun initConsent(activity: Activity, listener: ConsentListener) {
        consentAsked = true
        consentInformation.requestConsentInfoUpdate(activity, ConsentRequestParameters.Builder().build(), {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, listener)
        }, listener)
    }

    fun canRequestAds(): Boolean = !consentAsked || consentInformation.canRequestAds()
}
