/*
 * Drawer counterpart of the home screen: it builds the same tab pager from stored navigation data,
 * but without the settings, language or topics checks and redirects. onViewCreated adds the
 * toolbar menu and builds the tabs; whenever AppState.homeRefresh turns true it resets the flag,
 * registers the menu provider again and rebuilds the tabs.
 */
package com.ellevo.urdu.ui.fragments.home

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayoutMediator
import databinding.FragmentHomeBinding
import navigation.HomeActionListener
import navigation.HomeFragmentArgs
import navigation.PageChangeCallback
import navigation.TabConfigStrategy
import state.AppState
import adapters.HomePagerAdapter
import com.ellevo.urdu.ui.fragments.base.BaseFragment
import app.science.news.R

class FragmentHomeDrawer : BaseFragment<FragmentHomeBinding>(R.layout.fragment_home) {
    private val navArgs: HomeFragmentArgs by navArgs()
    private lateinit var homeViewPagerAdapter: HomePagerAdapter
    // The toolbar's actions, and the tab strip's mediator and page callback of the last build, replaced on a refresh
    private val homeActionListener = HomeActionListener(this,1)
    private var tabLayoutMediator: TabLayoutMediator? = null
    private val pageChangeCallback = PageChangeCallback(1)

    override fun onViewCreated(view: View) {
        AppState.homeRefresh.observe(viewLifecycleOwner, Observer { homeRefresh->
            if (homeRefresh==true)
            {
                AppState.homeRefresh.value = false
                // Removing and then adding the same provider makes the toolbar build its menu
                // again and keeps only one registration.
                binding.toolbar.removeMenuProvider(homeActionListener)
                binding.toolbar.addMenuProvider(homeActionListener, viewLifecycleOwner, Lifecycle.State.CREATED)
                setupDrawerTabs()
            }
        })
        // Unlike FragmentHome, the menu is present from CREATED onward, not only while resumed.
        binding.toolbar.addMenuProvider(homeActionListener, viewLifecycleOwner, Lifecycle.State.CREATED)
        setupDrawerTabs()
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
    }

    private fun setupDrawerTabs() {
        // There is no bounds check or try/catch here, so itemIndex must be a valid index into
        // items and the stored JSON must parse.
        val tabList = when (navArgs.sourceType) {
            0 -> {
                val preferences = diComponent.preferences
                // getting the navigation data from SharedPr
                val navigationJson = preferences.sharedPreferences.getString(preferences.bottomNavigationKey, "")
                val bottomNavigation = navigationJson?.let { diComponent.jsonConverter.parseBottomNavigation(it) }
                bottomNavigation?.items?.get(navArgs.itemIndex)?.tabs
            }
            else -> {
                // Getting Navigation Fallback Data From SharedPr
                val navigationJson = diComponent.preferences.drawerNavigation
                val bottomNavigation = navigationJson?.let { diComponent.jsonConverter.parseBottomNavigation(it) }
                bottomNavigation?.items?.get(navArgs.itemIndex)?.tabs
            }
        }


        // A null tab list leaves any earlier adapter and mediator in place.
        tabList?.let { tabs ->
            homeViewPagerAdapter = HomePagerAdapter(this, tabs)

            binding.viewPager.offscreenPageLimit = OFFSCREEN_PAGE_LIMIT
            binding.viewPager.adapter = homeViewPagerAdapter

            // Detach then recreate, and unregister then register, so rebuilds leave one mediator
            // and one page callback.
            tabLayoutMediator?.detach()
            tabLayoutMediator = TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager,
                TabConfigStrategy(1,tabs)
            ).apply { attach() }

            binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
            binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
            // A single tab hides the strip, more show it. Unlike FragmentHome, swiping and
            // orientation are left unchanged.
            if (tabs.isNotEmpty() && tabs.size==1)
            {
                binding.tabLayout.isVisible=false
            }
            else binding.tabLayout.isVisible=true
        }
    }
    companion object {
        /**
         * Keeps one page on each side of the current one alive.
         */
        private const val OFFSCREEN_PAGE_LIMIT = 1

    }
}
