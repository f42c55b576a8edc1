/*
 * Builds a settings screen with four lists of settings items, a three-way theme radio group and a
 * switch backed by a shared preference. setupViews fills the lists, and every list routes clicks
 * to onItemClick, which maps integer item ids to system intents, dialogs or navigation
 * destinations. Theme choices go from a radio click through setThemeMode, which stores the
 * ThemeMode name in preferences and applies the matching AppCompat night mode. updateThemeRadio
 * reads that stored name back to check the right radio. Both theme methods write
 * AppState.isThemeChanging: true while radios are synced from preferences, false when the user
 * picks a mode.
 */
package com.ellevo.urdu.ui.fragments.settings

import adapters.SettingsAdapter
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.webkit.URLUtil
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.science.news.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ellevo.urdu.helper.enums.ThemeMode
import com.ellevo.urdu.ui.dialogs.settings.DialogDataSaver
import com.ellevo.urdu.ui.dialogs.settings.DialogNewsStyle
import com.ellevo.urdu.ui.fragments.base.BaseFragmentConsistent
import state.AppState
import data.SettingsItems
import databinding.FragmentSettingsBinding
import app.navigation.NavigationActions
import settings.SettingsArgs

class FragmentSettings : BaseFragmentConsistent<FragmentSettingsBinding>(R.layout.fragment_settings) {

    /**
     * These four adapters are assigned only in setupViews; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapterGeneral: SettingsAdapter
    lateinit var adapterNews: SettingsAdapter
    lateinit var adapterConnect: SettingsAdapter
    lateinit var adapterAbout: SettingsAdapter

    private val navArgs by navArgs<SettingsArgs>()

    /**
     * Calls requireContext on every access, so it throws when the fragment is detached; dpSettings
     * is lazy and is first read in setupViews, while attached.
     */
    private val globalContext get() = requireContext()

    private val dpSettings by lazy { SettingsItems(globalContext) }

    /**
     * Checks the radio whose ThemeMode name equals the stored string; if the stored value matches
     * none of the three names, no radio is changed. The flag is set before the radio is touched.
     */
    override fun updateThemeRadio() {
        AppState.isThemeChanging = true
        when (diComponent.preferences.themeMode) {
            ThemeMode.SYSTEM.name -> {
                binding.radioSystem.isChecked = true
            }
            ThemeMode.LIGHT.name -> {
                binding.radioLight.isChecked = true
            }
            ThemeMode.DARK.name -> {
                binding.radioDark.isChecked = true
            }
        }
    }

    override fun setupViews() {
        // The toolbar is shown only for argPosition 0; for any other value it keeps the visibility
        // the layout gives it.
        if (navArgs.argPosition == 0) {
            binding.toolbar.visibility = View.VISIBLE
        }

        // The switch shows the inverse of the stored flag
        val prefs = diComponent.preferences
        // The read defaults to true when the key is absent, so a fresh install shows the switch
        // unchecked.
        binding.switchPreference.isChecked = !prefs.sharedPreferences.getBoolean(prefs.keySwitchPreference, true)

        // All four adapters share one click handler, so item ids must be distinct across the lists
        // for each click to reach a single action.
        adapterGeneral = SettingsAdapter { id -> onItemClick(id) }
        adapterNews = SettingsAdapter { id -> onItemClick(id) }
        adapterConnect = SettingsAdapter { id -> onItemClick(id) }
        adapterAbout = SettingsAdapter { id -> onItemClick(id) }

        binding.rvGeneral.adapter = adapterGeneral
        binding.rvNews.adapter = adapterNews
        binding.rvConnect.adapter = adapterConnect
        binding.rvAbout.adapter = adapterAbout

        adapterGeneral.submitList(dpSettings.generalItems)
        adapterNews.submitList(dpSettings.newsItems)
        adapterConnect.submitList(dpSettings.connectItems)
        adapterAbout.submitList(dpSettings.aboutItems)

        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }

        // Indices 0, 1 and 2 match the cases in setThemeMode for system, light and dark.
        binding.radioSystem.setOnClickListener {
            setThemeMode(0)
        }
        binding.radioLight.setOnClickListener {
            setThemeMode(1)
        }
        binding.radioDark.setOnClickListener {
            setThemeMode(2)
        }

        // The click listener runs after the switch has toggled, so the negation of the new state
        // is stored, matching the inverted read above; turning the switch on stores false.
        binding.switchPreference.setOnClickListener {
            prefs.sharedPreferences.edit()
                .putBoolean(prefs.keySwitchPreference, !binding.switchPreference.isChecked)
                .apply()
        }
    }

    /**
     * The index goes to the global web-view action; item ids 11, 10, 9, 5, 6 and 14 pass 0, 1, 3,
     * 4, 5 and 6.
     */
    fun navigateTo(index: Int) {
        findNavController().navigate(NavigationActions.actionGlobalFragmentWebViewUrls(index))
    }

    // Handles a click on a settings item by its id
    private fun onItemClick(id: Int) {
        when (id) {
            // Package and uid are put under both plain string keys and Settings.EXTRA_APP_PACKAGE,
            // so the settings screen can find the app through either key.
            0 -> { // App notification settings
                val intent = Intent()
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("app_package", requireContext().packageName)
                intent.putExtra("app_uid", requireContext().applicationInfo.uid)
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                startActivity(intent)
            }
            1 -> { // Clear app data
                val builder = MaterialAlertDialogBuilder(requireContext())
                builder.setTitle(getText(R.string.clear_app_title))
                builder.setMessage(getText(R.string.clear_app_message))
                // Confirming wipes all of the app's stored data through ActivityManager; the
                // negative button only dismisses the dialog.
                builder.setPositiveButton(getText(R.string.confirm)) { _: DialogInterface, _: Int ->
                    requireContext().getSystemService(ActivityManager::class.java).clearApplicationUserData()
                }
                builder.setNegativeButton(getText(R.string.cancel)) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                }
                builder.show()
            }
            2 -> {
                DialogNewsStyle().show(childFragmentManager, "dialog_news_style")
            }
            3 -> {
                findNavController().navigate(R.id.action_global_fragmentNewsLanguage, null, null)
            }
            4 -> {
                findNavController().navigate(R.id.action_global_fragmentTopics, null, null)
            }
            5 -> navigateTo(4)
            6 -> navigateTo(5)
            7 -> { // Open the store page
                // Returns without doing anything if the fragment is no longer attached.
                val context = context ?: return
                val url = "https://play.google.com/store/apps/details?id=" + context.packageName
                // The store URL is built from the package name; when it fails validation, a toast
                // is shown only if the fragment still has a view.
                if (URLUtil.isValidUrl(url)) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    context.startActivity(intent)
                } else {
                    val view = view ?: return
                    Toast.makeText(view.context, context.getString(R.string.invalid_link), Toast.LENGTH_LONG).show()
                }
            }
            8 -> { // Share the store link
                val context = context ?: return
                // ACTION_SEND is started without a chooser; if no activity can handle it, the
                // catch shows a toast instead.
                try {
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    intent.putExtra(Intent.EXTRA_SUBJECT, context.resources.getString(R.string.app_name))
                    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.packageName)
                    intent.type = "text/plain"
                    context.startActivity(intent)
                } catch (_: ActivityNotFoundException) {
                    val view = view ?: return
                    Toast.makeText(view.context, "Launcher not found", Toast.LENGTH_LONG).show()
                }
            }
            9 -> navigateTo(3)
            10 -> navigateTo(1)
            11 -> navigateTo(0)
            // Shows a fixed version string rather than one read from package info.
            12 -> { // Version
                val view = view ?: return
                Toast.makeText(view.context, "10.2.5", Toast.LENGTH_LONG).show()
            }
            13 -> { // Send feedback by e-mail
                val context = context ?: return
                val email = Intent(Intent.ACTION_SEND)
                // The message/rfc822 type limits handlers to mail apps, and EXTRA_EMAIL must be an
                // array of addresses.
                email.type = "message/rfc822"
                email.putExtra(Intent.EXTRA_EMAIL, arrayOf(context.resources.getString(R.string.app_email)))
                email.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
                email.putExtra(Intent.EXTRA_TEXT, "Feedback...")
                try {
                    context.startActivity(email)
                } catch (_: ActivityNotFoundException) {
                    val view = view ?: return
                    Toast.makeText(view.context, "There are no email clients installed.", Toast.LENGTH_LONG).show()
                }
            }
            14 -> navigateTo(6)
            15 -> {
                findNavController().navigate(R.id.action_global_to_fragmentPublishers, null, null)
            }
            16 -> {
                DialogDataSaver().show(childFragmentManager, "dialog_data_saver")
            }
        }
    }

    /**
     * Unchecks all three radios before checking one, so exactly one ends up checked for modes 0 to
     * 2; any other mode leaves all three unchecked and changes neither the preference nor the
     * night mode.
     */
    fun setThemeMode(mode: Int) {
        binding.radioSystem.isChecked = false
        binding.radioLight.isChecked = false
        binding.radioDark.isChecked = false

        // False marks this as a user-made change, unlike updateThemeRadio, which sets true.
        AppState.isThemeChanging = false

        val prefs = diComponent.preferences
        when (mode) {
            0 -> {
                binding.radioSystem.isChecked = true
                prefs.themeMode = ThemeMode.SYSTEM.name
                // setDefaultNightMode applies to the whole process and can recreate started
                // activities, so the preference is written before it runs.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
            1 -> {
                binding.radioLight.isChecked = true
                prefs.themeMode = ThemeMode.LIGHT.name
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            2 -> {
                binding.radioDark.isChecked = true
                prefs.themeMode = ThemeMode.DARK.name
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        }
    }

    companion object
}
