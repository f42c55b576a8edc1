package listeners

import android.app.Activity
import com.ellevo.urdu.helper.extensions.logError
import com.ellevo.urdu.helper.koin.DIComponent
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import state.AppState

/**
 * Hears the end of the consent flow: the form was closed, or the consent information could not be
 * updated. Either way the ads may load now if the consent allows them.
 */
class ConsentListener(private val activity: Activity) : ConsentForm.OnConsentFormDismissedListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener {

    override fun onConsentFormDismissed(error: FormError?) = consentDone(error)

    override fun onConsentInfoUpdateFailure(error: FormError) = consentDone(error)

    private fun consentDone(error: FormError?) {
        error?.let { logError(activity, "initConsent", "consent", "${it.errorCode}: ${it.message}") }
        AppState.adsInitialized.value = DIComponent().consentManager.canRequestAds()
    }
}
