package webviewsupport

import android.webkit.WebChromeClient
import com.ellevo.urdu.ui.fragments.home.webview.FragmentWebView

/** The web view's chrome client: the platform's handling of dialogs, titles and progress. */
class FragmentWebChromeClient(fragment: FragmentWebView) : WebChromeClient()
