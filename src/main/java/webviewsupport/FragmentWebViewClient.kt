package webviewsupport

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ellevo.urdu.ui.fragments.home.webview.FragmentWebView

/** Keeps links in the web view and hides the offline view's progress once a page has loaded or failed. */
class FragmentWebViewClient(private val fragment: FragmentWebView) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        if (fragment.isAdded) fragment.binding.layoutNoInternet.progressBar.visibility = View.GONE
    }
}
