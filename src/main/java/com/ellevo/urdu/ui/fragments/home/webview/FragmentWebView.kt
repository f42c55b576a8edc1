/*
 * Shows a web page in an in-app WebView, taken from a Tab in the fragment arguments or, when none
 * is passed, from a WordPress post in the navigation arguments, with a default page as the last
 * fallback. onCreate must resolve tab (and post) before onViewCreated runs, because setupWebView
 * dereferences tab. For posts, a bottom bar offers like, dislike, share and save actions. These
 * change the shared post object, send post meta through WordpressViewModel and repaint the icons,
 * and a banner ad is loaded into the bar when the settings allow. The theme preference drives
 * WebView darkening, and an overlay with a retry button covers the page while offline.
 */
package com.ellevo.urdu.ui.fragments.home.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.webkit.WebSettings
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.science.news.R
import state.AppState
import com.ellevo.urdu.App
import com.ellevo.urdu.helper.extensions.shareLink
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.ellevo.urdu.helper.ads.manager.AdsWebviewHelper
import com.ellevo.urdu.helper.enums.ThemeMode
import com.ellevo.urdu.helper.enums.ads.AdType
import com.ellevo.urdu.helper.enums.wordpress.postMeta.PostMetaCategoryEnum
import com.ellevo.urdu.helper.models.retrofits.language.Tab
import com.ellevo.urdu.helper.models.retrofits.settings.SettingJSON
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem
import com.ellevo.urdu.roomDatabase.enums.SavedPostType
import com.ellevo.urdu.roomDatabase.tables.SavedTable
import com.ellevo.urdu.ui.fragments.base.BaseFragment
import com.ellevo.urdu.ui.fragments.home.wordpress.WordpressViewModel
import com.ellevo.urdu.ui.fragments.home.wordpress.WordpressViewModelFactory
import databinding.FragmentWebviewBinding
import webviewsupport.FragmentWebChromeClient
import webviewsupport.FragmentWebViewArgs
import webviewsupport.FragmentWebViewClient
import java.net.URL

class FragmentWebView : BaseFragment<FragmentWebviewBinding>(R.layout.fragment_webview) {

    companion object

    /**
     * Read from "argTab" in onCreate, or built there from the post permalink or the default URL,
     * so it is non-null by the time setupWebView dereferences it.
     */
    var tab: Tab? = null
    /**
     * Toolbar title from "argTitle"; when it is null and the tab is not a post page, the whole app
     * bar is hidden.
     */
    var title: String? = null
    /**
     * Set only from the navigation argument when no tab was passed; like, dislike, share and save
     * all act on this one object and do nothing while it is null.
     */
    var post: WPItem? = null

    private val viewModel: WordpressViewModel by viewModels { WordpressViewModelFactory(requireActivity().application as App) }

    /**
     * Created on first use; it holds the banner AdView so onDestroyView can destroy it.
     */
    val adsWebviewHelper: AdsWebviewHelper by lazy {
        AdsWebviewHelper(requireContext())
    }

    /**
     * Parsed once, on first access, from the stored settings JSON; null when nothing is stored,
     * and every setting read through it then falls back to false.
     */
    val settingJSON: SettingJSON? by lazy {
        diComponent.preferences.settingJson?.let { diComponent.jsonConverter.parseSettings(it) }
    }

    private val argsLazy = navArgs<FragmentWebViewArgs>()

    /**
     * Text zoom percentage for post pages; it survives reloads through setupWebView, since only
     * adjustTextZoom changes it.
     */
    var textZoom = 120

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        //fetching tab from bundle
        arguments?.run {
            // The typed getParcelable overload exists from API 33; older releases use the untyped
            // call and a cast.
            tab =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(
                    "argTab",
                    Tab::class.java
                )
                else getParcelable("argTab") as Tab?

            title = getString("argTitle", null)
        }

        // No tab argument means the page comes from a post passed through the navigation
        // arguments.
        if (tab == null) {
            getArgs().wpItem?.let { wpItem ->
                post = wpItem
                // Once the fragment is far enough in its lifecycle, update the bottom bar and load the banner ad
                lifecycleScope.launchWhenStarted {
                    // The bar is hidden only when the setting is explicitly true; missing settings
                    // leave it shown.
                    val hideBottomBar =
                        settingJSON?.app_settings?.wordpress_settings?.hide_bottom_bar ?: false
                    binding.clBottomWebview.visibility = if (!hideBottomBar) VISIBLE else GONE

                    // The post id is stringified the same way saveClick keys SavedTable, so the
                    // lookup matches saved rows; only the filled icon is set here, and nothing
                    // resets it when the post is not saved.
                    diComponent.savedRepository.getSavedId(getArgs().wpItem?.id.toString()) { isSaved ->
                        if (isSaved) binding.ivSave.setImageResource(R.drawable.ic_fav)
                    }

                    if (post?.isLike == true) binding.ivLike.setImageResource(R.drawable.ic_like_filled)
                    else binding.ivLike.setImageResource(R.drawable.ic_like)

                    if (post?.isDisLike == true) binding.ivDislike.setImageResource(R.drawable.ic_dislike_filled)
                    else binding.ivDislike.setImageResource(R.drawable.ic_dislike)

                    // The banner goes into the helper's AdView slot with the helper's listener, so
                    // onDestroyView can release it.
                    val webviewAdId = getString(R.string.webview_banner_fan)
                    val helper = adsWebviewHelper
                    val adType = AdType.facebook_banner_webview
                    val adContainer = binding.flAdContainerWebview
                    // With no connection, nothing is requested and the container stays as laid
                    // out.
                    if (helper.diComponent.internetManager.isInternetConnected()) {
                        // Ads are shown only when both the webview switch and the master switch are on
                        var adsOn = false
                        val settingJson = helper.diComponent.preferences.settingJson
                        if (!settingJson.isNullOrEmpty()) {
                            val settings = helper.diComponent.jsonConverter.parseSettings(settingJson)
                            // Ads need both the webview switch and the master switch on. Missing
                            // or empty stored settings, or a missing ad section, keep them off.
                            if (settings.app_settings?.ad_settings?.webview_ads_switch_on == true &&
                                settings.app_settings?.ad_settings?.ads_master_switch_on == true
                            ) {
                                adsOn = true
                            }
                        }
                        if (!adsOn) {
                            Log.i("TAG_ADS", "$adType -> loadBannerAd: Add off")
                        } else {
                            Log.i("TAG_ADS", "$adType -> loadBannerAd: loading")
                            // A Facebook Audience Network banner 50dp high, built from the
                            // helper's context and the placement id string resource.
                            val adView = AdView(helper.context, webviewAdId, AdSize.BANNER_HEIGHT_50)
                            helper.adView = adView
                            adView.loadAd(
                                adView.buildLoadAdConfig().withAdListener(helper.adListener).build()
                            )
                            // Clearing first keeps a later load from stacking a second banner in
                            // the container.
                            adContainer.removeAllViews()
                            adContainer.addView(helper.adView)
                        }
                    } else {
                        Log.i("TAG_ADS", "$adType -> loadBannerAd: No Internet Connection")
                    }
                }
                // The return leaves onCreate itself, since let is inline. A post with a permalink
                // therefore opens that page under the "pegasusWebview" subtype, which enables the
                // font buttons and text zoom; a post without one falls through to the default
                // page.
                wpItem.my_permalink?.let { permalink ->
                    tab = Tab(
                        listOf(permalink),
                        "",
                        "webview",
                        "pegasusWebview",
                        "Webview"
                    )
                    return
                }
            }

            // if webview doesn't have valid url
            tab = Tab(
                listOf("https://google.com"),
                "",
                "webview",
                "WebView",
                "Webview"
            )
        }
    }

    override fun onViewCreated(view: View) {
        updateNoInternetVisibility()
        // Fires for each new value and again for each new view, because LiveData replays its
        // latest value.
        AppState.adsInitialized.observe(viewLifecycleOwner) { isLoaded ->
            if (isLoaded!!) {
                with(viewModel) {
                    // isLoaded lives on the view model, and LiveData re-delivers its latest value
                    // to every new observer. This flag stops a recreated view from loading the
                    // recycler ad again.
                    if (!this.isLoaded) {
                        this.isLoaded = true
                        adsRecyclerHelper.loadAd(AdType.wp_recycler_view)
                    }
                }
            }
        }

        // show = false skips the progress bar; only the retry button shows it.
        setupWebView(show = false)

        // The preference stores enum names; a value matching none leaves the WebView's default
        // darkening.
        when (diComponent.preferences.themeMode) {

            ThemeMode.SYSTEM.name -> {
                // In SYSTEM mode only a definite night or day flag acts; an undefined night mode
                // changes nothing.
                when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_NO -> {
                        enableLightMode()
                    }
                    Configuration.UI_MODE_NIGHT_YES -> {
                        enableDarkMode()
                    }
                }
            }

            ThemeMode.LIGHT.name -> enableLightMode()
            ThemeMode.DARK.name -> enableDarkMode()
        }

        binding.run {
            // isAdded guards reading settings and menus after the fragment is detached; only post
            // pages get the font buttons.
            if (this@FragmentWebView.isAdded && tab?.subtype == "pegasusWebview") {
                val showWebviewTopButtons =
                    settingJSON?.app_settings?.wordpress_settings?.webview_top_buttons ?: false
                toolbar.menu.findItem(R.id.menu_item_font_large).isVisible = showWebviewTopButtons
                toolbar.menu.findItem(R.id.menu_item_font_small).isVisible = showWebviewTopButtons

                // Clearing the title leaves room in the toolbar for the font buttons.
                if (showWebviewTopButtons) {
                    toolbar.title = ""
                }

                // Returning true marks every item click as handled, including items not matched.
                toolbar.setOnMenuItemClickListener { menuItem ->
                    when (menuItem.itemId) {
                        R.id.menu_item_font_large -> adjustTextZoom(true)
                        R.id.menu_item_font_small -> adjustTextZoom(false)
                    }
                    true
                }
            } else {
                // For non-post pages, a passed title replaces the domain and hides the overflow
                // item; without a title the app bar is dropped.
                if (title != null) {
                    toolbar.title = title
                    toolbar.menu.findItem(R.id.menu_item_more).isVisible = false
                } else
                    appBarLayout.visibility = GONE
            }

            // Only the key-down of Back is examined, so the matching key-up always passes through.
            webView.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back is consumed only while the WebView has history; false lets the host
                    // handle Back and leave the fragment.
                    return@setOnKeyListener if (webView.canGoBack()) {
                        webView.goBack()
                        true
                    } else {
                        false
                    }
                }
                false
            }

            // Rebuilds the WebView and loads the original link rather than the current page, then
            // clears the spinner at once instead of waiting for the load.
            swipeRefresh.setOnRefreshListener {
                setupWebView(show = false)
                swipeRefresh.isRefreshing = false
            }

            toolbar.setNavigationOnClickListener { findNavController().popBackStack() }

            ivBack.setOnClickListener { if (webView.canGoBack()) webView.goBack() }
            ivLike.setOnClickListener { toggleLike(true) }
            ivDislike.setOnClickListener { toggleDislike(true) }
            ivShare.setOnClickListener { shareItem(post) }
            ivRefresh.setOnClickListener { webView.reload() }
            ivSave.setOnClickListener { saveClick(post, true) }
            // Goes to the fixed default URL, not the tab's own link.
            ivHome.setOnClickListener { webView.loadUrl("https://google.com") }

            // Rechecks connectivity so the overlay hides once online, then reloads with the
            // progress bar shown.
            layoutNoInternet.btnRetry.setOnClickListener {
                updateNoInternetVisibility()
                setupWebView(show = true)
            }
            layoutNoInternet.btnBack.setOnClickListener { findNavController().popBackStack() }
        }
    }

    /**
     * The banner belongs to the view, so it is destroyed and dropped before the view goes away; a
     * recreated view loads a fresh one.
     */
    override fun onDestroyView() {
        if (isAdded) {
            adsWebviewHelper.adView?.destroy()
            adsWebviewHelper.adView = null
        }
        super.onDestroyView()
    }

    /**
     * Turns on darkening of web content, trying three settings in order: algorithmic darkening
     * (API 29 and up), the webkit force-dark setting, then the framework forceDark property.
     * NoSuchMethodError and UnsupportedOperationException are logged with the theme preference
     * rather than crashing the fragment.
     */
    fun enableDarkMode() {
        try {
            // Where algorithmic darkening is supported, the force-dark settings no longer apply,
            // so this path returns before reaching them.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                WebSettingsCompat.setAlgorithmicDarkeningAllowed(
                    binding.webView.settings,
                    true
                )
                return
            }

            // Choose a mode (auto, on or off).
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) WebSettingsCompat.setForceDark(
                binding.webView.settings,
                WebSettingsCompat.FORCE_DARK_ON
            )
            else binding.webView.settings.forceDark = WebSettings.FORCE_DARK_ON
        } catch (noSuchMethodError: NoSuchMethodError) {
            Log.w(
                "FragmentWebView > enableDark < ${diComponent.preferences.themeMode}",
                noSuchMethodError
            )
        } catch (unsupported: UnsupportedOperationException) {
            // A WebView whose package lacks the feature (webkit checks it only when the call is made)
            Log.w(
                "FragmentWebView > enableDark < ${diComponent.preferences.themeMode}",
                unsupported
            )
        }
    }

    /**
     * Mirrors enableDarkMode with darkening turned off. The framework property is only touched
     * from API 29, and devices below that without either webkit feature are left as they are.
     */
    fun enableLightMode() {
        try {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                WebSettingsCompat.setAlgorithmicDarkeningAllowed(
                    binding.webView.settings,
                    false
                )
                return
            }

            // Choose a mode (auto, on or off).
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK))
                WebSettingsCompat.setForceDark(
                    binding.webView.settings,
                    WebSettingsCompat.FORCE_DARK_OFF
                )
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                binding.webView.settings.forceDark = WebSettings.FORCE_DARK_OFF

        } catch (noSuchMethodError: NoSuchMethodError) {
            Log.w(
                "FragmentWebView > enableLight < ${diComponent.preferences.themeMode}",
                noSuchMethodError
            )
        } catch (unsupported: UnsupportedOperationException) {
            // A WebView whose package lacks the feature (webkit checks it only when the call is made)
            Log.w(
                "FragmentWebView > enableLight < ${diComponent.preferences.themeMode}",
                unsupported
            )
        }
    }

    /**
     * Checked once per call; the overlay does not follow later connectivity changes on its own.
     */
    fun updateNoInternetVisibility() = with(binding) {
        layoutNoInternet.root.visibility = when {
            !diComponent.internetManager.isInternetConnected() -> VISIBLE
            else -> GONE
        }
    }

    /**
     * Navigation arguments are resolved lazily on the first call.
     */
    fun getArgs() = argsLazy.value

    /**
     * Larger steps up 10 points each time, while smaller resets straight to 100 rather than
     * stepping down. From the starting 120, two increases give 140, and one decrease then gives
     * 100.
     */
    fun adjustTextZoom(increase: Boolean) {

        textZoom = if (increase) textZoom + 10
        else 100

        with(binding) {
            webView.settings.textZoom = textZoom
        }
    }

    /**
     * Flips the like flag when updateMeta is true, recomputes the like count from the new flag,
     * sends LIKES meta and repaints the icons. Meta and UI are updated only when my_likes is
     * non-null.
     */
    fun toggleLike(updateMeta: Boolean) {

        // Return early if post is null
        val wpItem = post ?: return

        // A like takes back a standing dislike first: its count and meta go down with it.
        if (updateMeta && !wpItem.isLike && wpItem.isDisLike) toggleDislike(true)
        // With updateMeta false the flag is not flipped, and the count moves by the current flag:
        // up when liked, down when not.
        if (updateMeta)
            wpItem.isLike = !wpItem.isLike


        // Increment or decrement the like count
        val likeCount = wpItem.my_likes?.let {
            // A count that is not an integer is taken as 1, so liking stores "2". A count of "5"
            // becomes "6" on like and "4" on unlike.
            val intLikeCount = try {
                it.toInt()
            } catch (e: NumberFormatException) {
                1
            }
            if (wpItem.isLike) intLikeCount + 1
            else intLikeCount - 1
        }

        // Convert the updated like count to a string
        val stringLikeCount = likeCount?.toString()

        if (stringLikeCount != null) {

            // Update the post meta with the new like status
            with(viewModel) {
                updatePostMetaCategory(wpItem, PostMetaCategoryEnum.LIKES)
            }

            with(wpItem) {
                // Like and dislike are kept exclusive: a counted like clears the dislike flag
                // (a standing dislike was taken back above).
                isDisLike = false
                my_likes = stringLikeCount
            }

            // Unliking repaints only the like icon; the dislike icon is already unfilled, because
            // the flags are kept exclusive.
            with(binding) {
                if (wpItem.isLike) {
                    ivDislike.setImageResource(R.drawable.ic_dislike)
                    ivLike.setImageResource(R.drawable.ic_like_filled)
                } else {
                    ivLike.setImageResource(R.drawable.ic_like)
                }
            }
        }
    }

    /**
     * Same flow as toggleLike, applied to the dislike flag, the my_unlikes count and DISLIKE meta.
     * When a like stands, toggleLike(true) runs first; it cannot call back here, because its own
     * guard needs isLike to be false.
     */
    fun toggleDislike(updateMeta: Boolean) {

        // Return early if post is null
        val wpItem = post ?: return

        // A dislike takes back a standing like first, as a like does a dislike.
        if (updateMeta && !wpItem.isDisLike && wpItem.isLike) toggleLike(true)
        if (updateMeta)
            wpItem.isDisLike = !wpItem.isDisLike


        // Increment or decrement the dislike count
        val dislikeCount = wpItem.my_unlikes?.let {
            // Non-integer counts are taken as 1, as with likes; "3" becomes "4" on dislike and "2"
            // on undo.
            val intDislikeCount = try {
                it.toInt()
            } catch (e: NumberFormatException) {
                1
            }
            if (wpItem.isDisLike) intDislikeCount + 1
            else intDislikeCount - 1
        }

        // Convert the updated dislike count to a string
        val stringDislikeCount = dislikeCount?.toString()

        if (stringDislikeCount != null) {

            // Update the post meta with the new dislike status
            with(viewModel) {
                updatePostMetaCategory(wpItem, PostMetaCategoryEnum.DISLIKE)
            }

            // Clearing the like flag keeps a counted dislike from showing alongside a like.
            with(wpItem) {
                isLike = false
                my_unlikes = stringDislikeCount
            }

            with(binding) {
                if (wpItem.isDisLike) {
                    ivDislike.setImageResource(R.drawable.ic_dislike_filled)
                    ivLike.setImageResource(R.drawable.ic_like)
                } else {
                    ivDislike.setImageResource(R.drawable.ic_dislike)
                }
            }
        }
    }

    /**
     * Configures the WebView and loads the tab's first link. It runs on first view creation, on
     * swipe refresh and on retry, and each run attaches fresh clients and resets the toolbar to
     * the link's domain.
     */
    fun setupWebView(show: Boolean) {
        if (show) binding.layoutNoInternet.progressBar.visibility = VISIBLE

        // Only the first entry of the tab data is used; a missing or empty entry loads the default
        // page.
        val link = tab!!.data?.get(0).let { if (it.isNullOrEmpty()) "https://google.com" else it }
        val url = URL(link)
        val domain = url.host
        val domainWithoutWWW = domain.removePrefix("www.")

        with(binding) {
            toolbar.title = domainWithoutWWW

            // The clients receive this fragment so page events can reach its views.
            with(webView) {
                webChromeClient = FragmentWebChromeClient(this@FragmentWebView)
                webViewClient = FragmentWebViewClient(this@FragmentWebView)
                settings.loadsImagesAutomatically = true
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // Every load goes to the network, so reload and refresh never show stale cached
                // pages.
                settings.cacheMode = WebSettings.LOAD_NO_CACHE
                settings.mediaPlaybackRequiresUserGesture = false
                setLayerType(View.LAYER_TYPE_HARDWARE, null)
                scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY


                // Only post pages get the stored zoom; other pages keep the WebView's own zoom.
                if (this@FragmentWebView.isAdded) {

                    if (tab?.subtype == "pegasusWebview") {
                        // Apply the current text zoom
                        settings.textZoom = textZoom
                    }
                }

                loadUrl(link)

                // Downloads are handed to another app through a view intent on the URL; when no
                // app can open it, the tap does nothing.
                setDownloadListener { downloadUrl, _, _, _, _ ->
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
                    } catch (e: ActivityNotFoundException) {
                        // No app can handle the download
                    }
                }
            }
        }
    }

    /**
     * Sends SHARE meta for any non-null post, then opens sharing only when the post has both a
     * title and a permalink; a null post does nothing.
     */
    fun shareItem(post: WPItem?) {
        if (post != null) {
            with(viewModel) {
                updatePostMetaCategory(post, PostMetaCategoryEnum.SHARE)

                val title = post.title
                val link = post.my_permalink
                if (title != null && link != null) {
                    shareLink(this@FragmentWebView, title, link)
                }
            }
        }
    }

    /**
     * Toggles the post in the saved table: it is inserted when its id is not stored and deleted
     * when it is.
     */
    fun saveClick(post: WPItem?, toast: Boolean) {
        if (post != null) {

            // Keyed by the stringified post id, with the save time in milliseconds and the
            // navigation argument's complete URL.
            val savedTable = SavedTable(
                post.id.toString(),
                System.currentTimeMillis(),
                SavedPostType.wpItem.name,
                getArgs().completeUrl,
                post
            )
            // The filled icon is shown at once, before the lookup; the callback switches it to
            // unfilled only when the post is removed.
            with(binding) {
                ivSave.setImageResource(R.drawable.ic_fav)
                diComponent.savedRepository.getSavedId(savedTable.id) { isSavedId ->
                    if (!isSavedId) {
                        if (toast) this@FragmentWebView.context?.let {
                            Toast.makeText(
                                it,
                                it.getString(R.string.news_article_saved),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        diComponent.savedRepository.insertSaved(savedTable)
                    } else {
                        diComponent.savedRepository.deleteSaved(savedTable)
                        // The callback can arrive after the fragment has left, so the icon is
                        // changed only while the fragment is still added.
                        if (this@FragmentWebView.isAdded) binding.ivSave.setImageResource(R.drawable.ic_un_fav)
                    }
                }
            }
        }
    }
}
