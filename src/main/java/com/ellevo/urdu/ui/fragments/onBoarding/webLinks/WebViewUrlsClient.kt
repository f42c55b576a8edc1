package com.ellevo.urdu.ui.fragments.onBoarding.webLinks

import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/** Keeps the links of FragmentWebViewUrls' pages inside its WebView. */
class WebViewUrlsClient(val fragment: Fragment) : WebViewClient()
