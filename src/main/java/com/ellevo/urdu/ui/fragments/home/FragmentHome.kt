/*
 * Builds the home screen's tab pager from navigation data kept in preferences, or sends the user
 * to the splash, topics or news-language screen when the needed stored data is missing.
 * onViewCreated reads the topics id from the saved settings, registers its observers and calls
 * setupHomeTabs, which runs again each time AppState.homeRefresh turns true. When the splash view
 * model emits NewsPageArgsTab, the settings are parsed again, custom topics are cleared if the
 * topics id changed, and the language JSON is fetched for the saved language or else the first
 * listed one. The first tab build in a process also starts a settings fetch, guarded by
 * AppState.isSplashShown, whose result comes back through that same observer.
 */
package com.ellevo.urdu.ui.fragments.home

import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import databinding.FragmentHomeBinding
import com.ellevo.urdu.helper.extensions.navigateTo
import navigation.HomeActionListener
import navigation.HomeFragmentArgs
import navigation.ActionGlobalFragmentTopics
import navigation.ActionGlobalFragmentNewsLanguage
import navigation.PageChangeCallback
import navigation.TabConfigStrategy
import state.AppState
import adapters.HomePagerAdapter
import com.ellevo.urdu.ui.fragments.base.BaseFragment
import com.ellevo.urdu.ui.fragments.onBoarding.splash.SplashViewModel
import com.ellevo.urdu.ui.fragments.onBoarding.newsLanguage.newsLanguageViewModel
import app.network.NewsPageArgsBasic
import app.network.NewsPageArgsEmpty
import app.network.NewsPageArgsTab
import app.science.news.R

class FragmentHome : BaseFragment<FragmentHomeBinding>(R.layout.fragment_home) {
    private val navArgs: HomeFragmentArgs by navArgs()
    private lateinit var homeViewPagerAdapter: HomePagerAdapter
    /**
     * Stays null when no settings JSON was stored at view creation, so any later non-null id
     * counts as a change.
     */
    private var uniqueIdTopics: String? = null
    private val splashViewModel: SplashViewModel by viewModels()
    // The tab strip's mediator and the page callback of the last build, replaced when a refresh rebuilds the tabs
    private var tabLayoutMediator: TabLayoutMediator? = null
    private val pageChangeCallback = PageChangeCallback(0)

    override fun onViewCreated(view: View) {

        val settingsJson = diComponent.preferences.settingJson
        if (!settingsJson.isNullOrEmpty()) {
            val settings = diComponent.jsonConverter.parseSettings(settingsJson)
            val appSettings = settings.app_settings!!
            uniqueIdTopics = appSettings.unique_id_topics
        }
        AppState.homeRefresh.observe(viewLifecycleOwner, Observer { homeRefresh->
            if (homeRefresh==true)
            {
                // Reset to false before rebuilding so the same true value, delivered again to a
                // new observer, does not trigger a second rebuild.
                AppState.homeRefresh.value = false
                    setupHomeTabs()
            }
        })
        splashViewModel.events.observe(viewLifecycleOwner,Observer{
            when(it)
            {
                is NewsPageArgsEmpty ->{
                }
                is NewsPageArgsBasic ->{
                }
                is NewsPageArgsTab ->{
                   Log.d("MyTag", "fetchLanguageApi: called")

                    val settingsJson = diComponent.preferences.settingJson
                    val settings = diComponent.jsonConverter.parseSettings(settingsJson!!)
                    val appSettings = settings.app_settings!!
                    // Comparing Previous unique Id of previous and current

                    if (appSettings.unique_id_topics != uniqueIdTopics) {
                        diComponent.preferences.customTopicsJson = ""
                    }

                    val newsLanguages = appSettings.news_language!!.languages
                  // Getting Language Code From Desearlize the Json
                    val preferenceStore = diComponent.preferences
                    // The saved language is stored as JSON and parsed back into an object that
                    // carries unique_id.
                    val savedLanguage = preferenceStore.sharedPreferences.getString(preferenceStore.newsLanguageKey, "")?.let { code -> diComponent.jsonConverter.parseLanguage(code) }
                    savedLanguage?.let { language ->
                        // Get the index of language's unique_id in languages
                        val index = newsLanguages.indexOfFirst { it.unique_id == language.unique_id }
                        // If the index is valid, get the corresponding url and call fetchLanguageJSON
                        if (index != -1 && index < newsLanguages.size) {
                            val url = newsLanguages[index].url
                            newsLanguageViewModel().fetchLanguageJSON(url!!, false)
                        } else {
                            diComponent.preferences.saveSelectedLanguage("")
                            diComponent.preferences.customTopicsJson = ""
                            val url = newsLanguages[0].url
                            newsLanguageViewModel().fetchLanguageJSON(url!!, false)
                        }
                    } ?: run {
                        // No saved language: clear the saved language and custom topics, then fall
                        // back to the first language.
                        diComponent.preferences.saveSelectedLanguage("")
                        diComponent.preferences.customTopicsJson = ""
                        val url = newsLanguages[0].url // Get the first element's url
                        newsLanguageViewModel().fetchLanguageJSON(url!!, false) // Call fetchLanguageJSON with the first url
                    }
               }
            }
        })
        newsLanguageViewModel().eventBus.observe(viewLifecycleOwner,Observer{
            when(it){
                is NewsPageArgsEmpty ->{
                }
                is NewsPageArgsBasic -> {
                }
                is NewsPageArgsTab ->{

                }
             }
        })
        // The toolbar menu is only present while the view is at least RESUMED.
        binding.toolbar.addMenuProvider(HomeActionListener(this,0), viewLifecycleOwner, Lifecycle.State.RESUMED)
        setupHomeTabs()
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
    }

    /**
     * Checks run in order: no settings or an invalid language flag goes to splash, the "reset"
     * topics marker goes to topics, and missing language or topics JSON goes to news-language;
     * only otherwise are the tabs built.
     */
    private fun setupHomeTabs() {
        val preferences = diComponent.preferences

        val settingsJson = preferences.settingJson
        if (settingsJson.isNullOrEmpty() || !preferences.sharedPreferences.getBoolean(preferences.languageCodeValidKey, false)) {
            // Redirect to the splash fragment
            navigateTo(
                this,
                R.id.fragmentHome,
                R.id.action_fragmentHome_to_fragmentSplash
            )
            return  // Exit the method
        }

        // The "reset" marker sends the user to the topics screen instead of building tabs.
        if(preferences.customTopicsJson=="reset"){
            navigateTo(
                R.id.fragmentHome,
                ActionGlobalFragmentTopics(1)
            )
             return
        }

        val languageJson = preferences.sharedPreferences.getString(preferences.newsLanguageKey, "")
        val topicsJson = preferences.customTopicsJson

        if (!languageJson.isNullOrEmpty() && !topicsJson.isNullOrEmpty()) {

            val tabList = try {
                // sourceType 0 reads the bottom navigation JSON; any other value reads the drawer
                // navigation JSON, parsed by the same parser.
                val bottomNavigation =if (navArgs.sourceType==0) {
                   // getting the navigation data from SharedPr
                    val navigationJson = preferences.sharedPreferences.getString(preferences.bottomNavigationKey, "")
                    navigationJson?.let { diComponent.jsonConverter.parseBottomNavigation(it) }
                }
                else {
                  // Getting Navigation Fallback Data From SharedPr
                    val navigationJson = preferences.drawerNavigation
                    navigationJson?.let { diComponent.jsonConverter.parseBottomNavigation(it) }

                }
                val bottomNavigationItemList = bottomNavigation?.items
                // An itemIndex of -1 or past the end gives no tabs instead of throwing, and any
                // parse exception is also turned into null by the catch.
                if (bottomNavigationItemList != null && navArgs.itemIndex != -1 && navArgs.itemIndex < bottomNavigationItemList.size) {
                    bottomNavigationItemList[navArgs.itemIndex].tabs
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }

            // A null tab list leaves the pager as it was, but the settings fetch below still runs.
            tabList?.let { tabs ->
                homeViewPagerAdapter = HomePagerAdapter(this, tabs)

                binding.viewPager.offscreenPageLimit = OFFSCREEN_PAGE_LIMIT
                binding.viewPager.adapter = homeViewPagerAdapter

                // The previous mediator is detached first so only one mediator keeps the strip in
                // sync with the pager.
                tabLayoutMediator?.detach()
                tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, TabConfigStrategy(0,tabs)).apply { attach() }

                // Unregistering before registering keeps a single registration however many times
                // the tabs are rebuilt.
                binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
                binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
                // With exactly one tab, the strip is hidden, swiping is off and the pager is
                // vertical; with more they are shown, on and horizontal again.
                if (tabs.isNotEmpty() && tabs.size == 1) {
                    binding.viewPager.isUserInputEnabled = false
                    binding.tabLayout.isVisible = false
                    binding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
                }
                else{
                    binding.viewPager.isUserInputEnabled = true
                    binding.tabLayout.isVisible = true
                    binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                }

            }
          // Runs once per process; the fetched settings arrive as splashViewModel events handled
          // in onViewCreated.
          if (!AppState.isSplashShown) {
                AppState.isSplashShown = true
                splashViewModel.fetchSettingsJSON()
             }

        }
        else
        {
            // Both the language JSON and the custom topics JSON must be non-empty to build tabs;
            // either one missing leads here.
            navigateTo(
                R.id.fragmentHome,
                ActionGlobalFragmentNewsLanguage(1)
            )
        }
    }

    companion object {
        /**
         * Keeps one page on each side of the current one alive.
         */
        private const val OFFSCREEN_PAGE_LIMIT = 1
    }
}
