package com.ellevo.urdu.ui.fragments.onBoarding.webLinks

import android.webkit.WebChromeClient
import androidx.fragment.app.Fragment

/** The chrome (titles, dialogs, progress) of FragmentWebViewUrls' WebView. */
class WebViewUrlsChromeClient(val fragment: Fragment) : WebChromeClient()
