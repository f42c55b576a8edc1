package com.ellevo.urdu.ui.fragments.onBoarding.webLinks

import android.os.Bundle
import androidx.navigation.NavArgs

/** FragmentWebViewUrls' argument: which page (the key that ActionGlobalFragmentWebViewUrls writes). */
data class WebViewUrlsArgs(val caseType: Int = 0) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = WebViewUrlsArgs(bundle.getInt("caseType", 0))
    }
}
