/*
 * Shows one web page in a WebView. The toolbar title and the address are chosen from the caseType
 * navigation argument, and the view is then set up with its own chrome and page clients,
 * JavaScript, no caching and a download listener. The toolbar's navigation icon pops the back
 * stack.
 */
package com.ellevo.urdu.ui.fragments.onBoarding.webLinks

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebSettings
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.science.news.R
import com.ellevo.urdu.ui.fragments.base.BaseFragment
import databinding.FragmentWebViewUrlsBinding

class FragmentWebViewUrls : BaseFragment<FragmentWebViewUrlsBinding>(R.layout.fragment_web_view_urls){

    val navArgs by navArgs<WebViewUrlsArgs>()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View) {

        // Cases 0 to 5 pair a title string with a link string resource, and each branch sets the
        // title as a side effect before yielding the address.
        val pageUrl = when (navArgs.caseType) {

            0 -> {
                binding.mtb.title = requireContext().resources.getString(R.string.terms_of_service)
                requireContext().resources.getString(R.string.terms_and_conditions_link)}

            1 -> {
                binding.mtb.title = requireContext().resources.getString(R.string.privacy_policy)
                requireContext().resources.getString(R.string.privacy_policy_link)}

            2 -> {
                binding.mtb.title = requireContext().resources.getString(R.string.copyright)
                requireContext().resources.getString(R.string.copyright_link)}

            3 -> {
                binding.mtb.title = requireContext().resources.getString(R.string.about_us)
                requireContext().resources.getString(R.string.about_us_link)}

            4 -> {
                binding.mtb.title = requireContext().resources.getString(R.string.contact_us)
                requireContext().resources.getString(R.string.contact_link)}

            5 -> {
                binding.mtb.title = requireContext().resources.getString(R.string.website)
                requireContext().resources.getString(R.string.website_link)}

            6 -> {
                // Case 6 loads a page bundled in the app's assets instead of a link resource.
                binding.mtb.title = requireContext().resources.getString(R.string.open_source_licenses)
                "file:///android_asset/open_source_licenses.html"}

            else -> {
                // Any unmatched value, such as 7 or -1, behaves exactly like case 1.
                binding.mtb.title = requireContext().resources.getString(R.string.privacy_policy)
                requireContext().resources.getString(R.string.privacy_policy_link)}
        }

        with (binding.wv){
            webChromeClient = WebViewUrlsChromeClient(this@FragmentWebViewUrls)
            webViewClient = WebViewUrlsClient(this@FragmentWebViewUrls)
            settings.loadsImagesAutomatically = true
            settings.javaScriptEnabled = true
            // With LOAD_NO_CACHE, every load goes to the network, so pages do not show from cache
            // when offline.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            setLayerType(View.LAYER_TYPE_HARDWARE, null)

            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            loadUrl(pageUrl)
            setDownloadListener(FileDownloadListener(this@FragmentWebViewUrls, 1))

        }

        // This returns to whichever destination opened this screen.
        binding.mtb.setNavigationOnClickListener { findNavController().popBackStack() }

    }
}
