package com.ellevo.urdu.ui.activities

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.GsonBuilder
import com.mikepenz.iconics.Iconics
import com.mikepenz.iconics.IconicsColor
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome
import com.mikepenz.iconics.utils.color
import com.ellevo.urdu.App
import com.ellevo.urdu.helper.ads.interstitial.InterstitialAdsConfig
import com.ellevo.urdu.helper.ads.manager.AdmobAppOpen
import com.ellevo.urdu.helper.ads.manager.AdsClickHelper
import com.ellevo.urdu.helper.koin.DIComponent
import com.ellevo.urdu.helper.managers.PegasusAppUpdateManager
import com.ellevo.urdu.helper.models.retrofits.language.DrawerNavigation
import com.ellevo.urdu.helper.models.retrofits.settings.Language
import com.ellevo.urdu.helper.utils.GeneralUtils
import com.ellevo.urdu.helper.extensions.logError
import app.ads.interstitial.AdmobFullScreenCallback
import app.navigation.ActionGlobalFragmentHomeDrawer
import app.science.news.R
import callbacks.BackCallback
import databinding.ActivityMainBinding
import databinding.DrawerHeaderLayoutBinding
import state.AppState
import listeners.ConsentListener
import onboarding.gotoOnboarding
import utils.applyIconStyle
import utils.log
import utils.prepareMenuIcon
import kotlin.system.exitProcess

class MainActivity : AppCompatActivity() {

    /*
     * This is for view binding of the activity MainActivity
     */
    private lateinit var binding: ActivityMainBinding

    /** ===========================================================================================
     * Dependency Injection for whole activity
     * ========================================================================================== */
    val diComponent by lazy { DIComponent() }

    /** ===========================================================================================
     * Interstitial Admob Ads initialization
     * ========================================================================================== */
    private val interstitialAdsConfig by lazy {
        InterstitialAdsConfig(this, diComponent)
    }

    /** ===========================================================================================
     * Saved news language, read from the preferences
     * ========================================================================================== */
    private val savedNewsLanguage: Language? by lazy {
        val preferences = diComponent.preferences
        val savedLanguage = preferences.sharedPreferences.getString(preferences.newsLanguageKey, "")
        if (savedLanguage != null) {
            diComponent.jsonConverter.parseLanguage(savedLanguage)
        } else null
    }

    /** ===========================================================================================
     * ReviewManager initialization for InAppReview
     * ========================================================================================== */
    private val reviewManager by lazy { ReviewManagerFactory.create(this) }

    /** ===========================================================================================
     * Initializing the AppUpdateManagerWrapper from Pegasus
     * ========================================================================================== */
    private val appUpdateManager = PegasusAppUpdateManager(this)

    // Runs the delayed update check and review request; what it still holds is dropped at destroy
    private val handler = Handler(Looper.getMainLooper())

    /** ===========================================================================================
     * Navigation Controller Initialization
     * ========================================================================================== */
    val navController: NavController by lazy {
        // This is lazy because the binding exists only after setContentView. The first access must
        // come after it.
        val navHostFragment = supportFragmentManager.findFragmentById(binding.navHost.id) as NavHostFragment
        navHostFragment.navController
    }

    private val adsClickHelper by lazy { AdsClickHelper(this) }
    val admobAppOpen by lazy { AdmobAppOpen(application) }

    /** ===========================================================================================
     * Consent Listener Initialization
     * ========================================================================================== */
    private val consentListener = ConsentListener(this)

    /** ===========================================================================================
     * Handling Back Pressed with new onBackPressedDispatcher
     * ========================================================================================== */
    private fun handleBackPress() {
        if (binding.drawerLayout.isDrawerOpen(binding.navigationView)) {
            // An open drawer takes the back press before any navigation or exit.
            binding.drawerLayout.closeDrawer(binding.navigationView, true)
        } else {
            // Item id 0 is the first bottom item, as assigned in setupNavigationMenus.
            if (binding.bnvContainerMain.selectedItemId == 0) {
                // When the first bottom item is selected we want to fully exit the app when back is pressed
                AppState.cachedValue = null
                AppState.sessionStarted = false

                finishAndRemoveTask()
            } else {
                // Go back to the first bottom item
                binding.bnvContainerMain.selectedItemId = 0
            }
        }
    }

    private fun setupConsent() {
        // An empty settings string returns early, so no ads are loaded and no consent is
        // requested.
        val settings = diComponent.preferences.getSettingJson()
        if (settings != null) {
            // Nothing to do when the json contents are empty
            if (settings.isEmpty()) {
                return
            }
            val appSettings = diComponent.jsonConverter.parseSettings(
                settings
            )

            // The ads load once the one "ads may load now" flag is set: by the consent listener, or below without CMP
            AppState.adsInitialized.observe(this) { adsAllowed ->
                if (adsAllowed) {
                    adsClickHelper.loadAd()
                    interstitialAdsConfig.loadInterstitialAd()
                    admobAppOpen.loadAd(true)
                }
            }
            // A null app_settings throws here. Without CMP, the current consent state is stored
            // and the ads load right away.
            if (appSettings.app_settings!!.enable_cmp) {
                // Initialize consent manager
                diComponent.consentManager.initConsent(this, consentListener)
            } else {
                AppState.adsConsent.value = diComponent.consentManager.canRequestAds()
                AppState.adsInitialized.value = AppState.adsConsent.value
            }
        }
    }

    fun setupNavigationMenus() {
        var bottomStatus = 0
        var drawerStatus = 0

        val preferences = diComponent.preferences
        val bottomNavigation = preferences.sharedPreferences.getString(preferences.bottomNavigationKey, "")
        // Run this when json contents are !NullOrEmpty
        if (!bottomNavigation.isNullOrEmpty()) {
            val bottomNavigationSettings = diComponent.jsonConverter.parseBottomNavigation(
                bottomNavigation
            )

            if (bottomNavigationSettings != null) {
                setDrawerLocked(false)
                // The setter takes "isHidden", so the visible flag is inverted.
                setBottomNavigationVisible(!bottomNavigationSettings.visible)
                val bnv = binding.bnvContainerMain
                try {
                    val bottomItems = bottomNavigationSettings.items
                    // only fill the menu once, while it is still empty
                    if (bnv.menu!!.size() == 0) {
                        bottomItems.forEachIndexed { position, bottomItem ->
                            if (position < 5) {
                                val iconicDrawable =
                                    IconicsDrawable(this, "faw-" + bottomItem.icon).apply {
                                        applyIconStyle()
                                        // A null or unparsable icon_color throws here. The catch
                                        // below keeps whatever items were already added.
                                        color = IconicsColor.colorInt(Color.parseColor(bottomItem.icon_color!!))
                                    }
                                prepareMenuIcon(iconicDrawable)
                                bnv.menu!!.add(
                                    /* groupId = */ 0,
                                    /* itemId = */ position,
                                    /* order = */ 0,
                                    /* title = */ bottomItem.title
                                ).setIcon(
                                    /* icon = */ iconicDrawable
                                )
                            }
                        }
                    }
                } catch (error: Exception) {
                    // report the failure
                    logError(this, "setBottomNavigationUI", "Menu Items", error.message.toString())
                    log(tag = "setBottomNavigationUI", throwable = error)
                }

                bnv.setupWithNavController(
                    navController = navController
                )
                // The first item is home; the others open their tabs, as a drawer item does, from home.
                bnv.setOnItemSelectedListener {
                    navController.popBackStack(R.id.fragmentHome, false)
                    if (it.itemId != 0) navController.navigate(ActionGlobalFragmentHomeDrawer(it.itemId, 0))
                    true
                }
                bottomStatus = 1
            }
        }

        val drawerNavigation = diComponent.preferences.getDrawerNavigation()
        if (!drawerNavigation.isNullOrEmpty()) {
            // Parse the drawer navigation json with Gson
            val drawerNavigationSettings = GsonBuilder().create().fromJson(
                /* json = */ drawerNavigation,
                /* classOfT = */ DrawerNavigation::class.java
            )

            // The drawer is unlocked first and then locked again only when visibility is false.
            drawerNavigationSettings?.let {
                // Don't lock the drawer up as it is now enabled
                setDrawerLocked(false)

                // We want to lock the drawer only if visibility of drawer is false!
                setDrawerLocked(!drawerNavigationSettings.visibility)

                val nv = binding.navigationView
                // Get the binding of the navigation header
                val headerBinding = DrawerHeaderLayoutBinding.bind(nv.getHeaderView(0))

                if (headerBinding != null) {
                    headerBinding.setHeaderImage(drawerNavigationSettings.header_background_image)
                }

                try {
                    val drawerItems = drawerNavigationSettings.items
                    nv.itemIconTintList = null
                    val groups = arrayListOf<String>()
                    // The menu is cleared before rebuilding so items are never duplicated.
                    nv.menu.clear()

                    // Collect the groups in order of appearance
                    drawerItems.forEach { item ->
                        if (!groups.contains(item.group)) {
                            // A null group throws here. The catch below then stops the build and
                            // leaves only the items added so far.
                            groups.add(item.group!!)
                        }
                    }

                    // Addition of groups and its items into it!
                    groups.forEach { groupName ->
                        val subMenu = if (groupName.isNotEmpty()) {
                            nv.menu.addSubMenu(
                                /* title = */ "  $groupName"
                            )
                        } else null

                        drawerItems.forEachIndexed { index, element ->
                            if (element.group == groupName) {
                                // The id is the group's position among the collected groups,
                                // offset by one, so the groups get ids 1, 2, 3 in order. The
                                // itemId is the position in the whole drawer list, so ids stay
                                // unique across groups and findItem locates them even inside a sub
                                // menu.
                                val id = groups.indexOfFirst { it == element.group }

                                // Without a colour, the resource colour is turned into an ARGB hex
                                // string. An opaque colour gives eight digits with the alpha
                                // first, e.g. "#ff" followed by the RGB digits.
                                val drawableColor = if (element.icon_color == null || element.icon_color!!.isEmpty()) {
                                    "#" + Integer.toHexString(ContextCompat.getColor(this, R.color.dark_charcoal))
                                } else element.icon_color!!

                                // create iconic drawable
                                val icon = GeneralUtils.getIconicDrawable(this, element.icon, drawableColor)

                                //getting the menu!
                                val menu = binding.navigationView.menu

                                // add the item to the group's sub menu
                                if (subMenu != null) {
                                    val item = subMenu.add(
                                        /* groupId = */ id + 1,
                                        /* itemId = */ index,
                                        /* order = */ 0,
                                        /* title = */ element.title
                                    )
                                    item.isCheckable = true
                                    menu.findItem(index).icon = icon
                                } else {
                                    val item = menu.add(
                                        id + 1,
                                        index,
                                        0,
                                        element.title
                                    )
                                    item.isCheckable = true
                                    menu.findItem(index).icon = icon
                                    // Only a top-level item titled "Home" or "home" starts
                                    // checked.
                                    if (element.title == "Home" || element.title == "home") {
                                        menu.findItem(index).isChecked = true
                                    }
                                }

                            }
                        }
                    }

                } catch (error: Exception) {
                    // report the failure
                    logError(this, "setNavigationViewUI", "Menu Items", error.message.toString())
                    log(tag = "setNavigationViewUI", throwable = error)
                }

                // A drawer item opens its page: its tabs, by its index in the drawer list.
                nv.setNavigationItemSelectedListener {
                    binding.drawerLayout.closeDrawer(binding.navigationView)
                    navController.navigate(ActionGlobalFragmentHomeDrawer(it.itemId, 1))
                    true
                }
                drawerStatus = 1
            }
        }

        // Lock the drawer unless both the bottom navigation and the drawer were set up
        if (bottomStatus + drawerStatus != 2) {
            setDrawerLocked(true)
        }
    }

    fun setBottomNavigationVisible(isHidden: Boolean) {
        binding.bnvContainerMain.visibility = when {
            isHidden -> View.GONE
            else -> View.VISIBLE
        }
    }
    fun setDrawerLocked(isLocked: Boolean) {
        binding.drawerLayout.setDrawerLockMode(
            when {
                isLocked -> DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                else -> DrawerLayout.LOCK_MODE_UNLOCKED
            }
        )
    }
    fun showClickAds() {
        adsClickHelper.showAd()
    }
    fun showInterstitialAd() {
        // Interstitials are used only when the cached setting JSON is non-empty and enables them.
        // Otherwise this falls back to the click ad.
        val interstitialAdmobOn = if (!adsClickHelper.settingJSONCache.isNullOrEmpty()) {
            adsClickHelper.settingJSON
                .app_settings!!
                .ad_settings!!
                .interstitial_admob_on
        } else false

        if (interstitialAdmobOn) {
            val interstitialAd = InterstitialAdsConfig.interstitialAd
            if (interstitialAd != null) {
                interstitialAd.fullScreenContentCallback = AdmobFullScreenCallback(interstitialAdsConfig)
                // The ad shows on every adInterval-th call. With adInterval 3 and the counter at
                // 1, calls raise it to 2 and then 3, and the next call shows the ad and resets it
                // to 1.
                val current = interstitialAdsConfig.adCounter
                // show the ad only once every adInterval calls
                if (current >= interstitialAdsConfig.adInterval) {
                    interstitialAdsConfig.adCounter = 1
                    InterstitialAdsConfig.interstitialAd?.show(interstitialAdsConfig.activity)
                } else {
                    Log.i("TAG_ADS", "showAdmobInterstitialAd -> not the time, current: $current")
                    interstitialAdsConfig.adCounter++
                }
            }
        } else {
            adsClickHelper.showAd()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set theme before the activity is created
        setTheme(R.style.Theme_AllNews)

        super.onCreate(savedInstanceState)

        val onboardingPreferences = diComponent.preferences
        // A missing key counts as true, so onboarding opens only when the flag was stored as
        // false.
        if (!onboardingPreferences.sharedPreferences.getBoolean(onboardingPreferences.onboardingKey, true)) {
            gotoOnboarding(
                context = this
            )
        }

        // initialize the activity binding by accessing root layout of the activity_main.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Update caches if necessary if App is initialized
        if (App.isInitialized) {
            // Its now false as we are applying the cache!
            App.isInitialized = false

            // apply the updated caches!
            Log.d("Magic", "updateCache: Applying update")
            val preferences = diComponent.preferences
            val cacheData = preferences.sharedPreferences.getString(preferences.bottomNavigationCacheKey, "")
            val cacheNavigationData = preferences.sharedPreferences.getString(
                preferences.drawerNavigationCacheKey, ""
            )

            // The cached menus are copied into the live keys before setupNavigationMenus reads
            // them. SharedPreferences apply() updates memory at once, so the following reads
            // already see the new values.
            if (cacheData != null && cacheData.isNotEmpty()) {
                val editor = preferences.sharedPreferences.edit()
                editor.putString(preferences.bottomNavigationKey, cacheData)
                editor.apply()
            }
            if (cacheNavigationData != null && cacheNavigationData.isNotEmpty()) {
                val editor = preferences.sharedPreferences.edit()
                editor.putString(preferences.drawerNavigationKey, cacheNavigationData)
                editor.apply()
            }
        }

        // Setup Consent
        setupConsent()
        // The app-open ad manager follows the activities and the app's return to the foreground from here on
        admobAppOpen

        // Setup Navigation Menus, their icons from FontAwesome
        Iconics.registerFont(FontAwesome)
        setupNavigationMenus()

        // A missing extra counts as true, which makes onDestroy end the process when the activity finishes.
        AppState.clearMemory = intent.getBooleanExtra("clearMemory", true)

        // Handling Back Btn
        onBackPressedDispatcher.addCallback(this, BackCallback({
            when (navController.currentDestination?.id) {
                R.id.fragmentTopics,
                R.id.fragmentWebView,
                R.id.fragmentWordpress,
                R.id.fragmentWebViewUrls,
                R.id.fragmentWordpressDetail,
                R.id.fragmentSearch,
                R.id.fragmentDynamic,
                R.id.fragmentYoutube,
                R.id.fragmentYoutubeDetail,
                R.id.fragmentStory,
                R.id.fragmentSaved,
                R.id.fragmentSettings,
                R.id.fragmentPublishers -> navController.navigateUp()
                // Besides leaving this screen, the bottom selection is moved back to the first
                // item, unless it is already there.
                R.id.fragmentHomeDrawer -> {
                    navController.navigateUp()
                    if (binding.bnvContainerMain.selectedItemId != 0) {
                        binding.bnvContainerMain.selectedItemId = 0
                    }
                }
                R.id.fragmentHome -> handleBackPress()
                R.id.fragmentNewsLanguage -> {
                    // The language screen only navigates up when a language was already saved.
                    // Otherwise back behaves as on the home screen.
                    if (savedNewsLanguage != null) {
                        navController.navigateUp()
                    } else {
                        handleBackPress()
                    }
                }
                else -> handleBackPress()
            }
        }, 0))

        navController.addOnDestinationChangedListener { _, _, _ ->
        }

        val settingJson = diComponent.preferences.getSettingJson()
        if (!settingJson.isNullOrEmpty()) {
            val settings = diComponent.jsonConverter.parseSettings(
                settingJson
            )

            if (settings.app_settings!!.force_update) {
                // The update check is wrapped so it can run 3000 ms later on the main looper,
                // after onCreate has returned.
                val appUpdateFlow = {
                    appUpdateManager.requestCode = 0
                    appUpdateManager.checkUpdateAvailability { isUpdateAvailable, _ ->
                        if (isUpdateAvailable) {
                            // An update is requested only when the availability check reports one.
                            appUpdateManager.requestUpdate { isSuccess, _ ->
                                if (isSuccess) {
                                    Log.d("TAG", "requestForUpdate: Running App...")
                                }
                            }
                        }
                    }
                }
                // After 3 seconds check for update
                handler.postDelayed({
                    appUpdateFlow()
                }, 3000)
            }
        }

        val inappJson = diComponent.preferences.getSettingJson()
        // Run this when json contents are !NullOrEmpty
        if (!inappJson.isNullOrEmpty()) {
            // Requests a new review flow and launches it once the request succeeds
            val inAppReview = {
                reviewManager.requestReviewFlow().addOnCompleteListener { request ->
                    if (request.isSuccessful) {
                        // The flow is launched only when the request succeeded, using the
                        // ReviewInfo it returned.
                        reviewManager.launchReviewFlow(this, request.result)
                    }
                }
            }

            // Parse the settings json to get the in-app review time
            val appSettings = diComponent.jsonConverter.parseSettings(
                inappJson
            )

            // Getting the inapp review time value
            val inAppReviewTime = appSettings.app_settings?.inapp_review_time ?: 180_000L
            // A missing or 0 time both become 180 000 ms, which is 3 minutes.
            val reviewTime = if (inAppReviewTime == 0L) {
                180_000L // 3 min as default
            } else {
                inAppReviewTime
            }

            // Handler will request the review after inapp_review_time milliseconds
            handler.postDelayed({
                inAppReview()
            }, reviewTime)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        // Kill the app process when the activity was started with clearMemory, unless it is only recreated (rotation, theme)
        if (AppState.clearMemory && !isChangingConfigurations) {
            // This runs after super.onDestroy so the activity finishes its own teardown first.
            exitProcess(0)
        }
    }

    override fun onResume() {
        super.onResume()

        // Each resume checks for a finished update download.
        appUpdateManager.checkIfUpdateInstalled()
    }
}
