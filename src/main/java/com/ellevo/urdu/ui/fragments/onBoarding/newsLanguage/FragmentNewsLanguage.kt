/*
 * Onboarding screen that lists the news languages found in the stored settings JSON and marks the
 * saved choice, or the first entry, as selected. Progress comes from the shared view model's event
 * bus: an empty event shows loading, a basic event reports an error, and a tab event means the
 * language was handled. That last event either restarts MainActivity or moves on to the topics
 * screen. The public languages list is the working copy whose selected flags the adapter displays.
 */
package com.ellevo.urdu.ui.fragments.onBoarding.newsLanguage

import adapters.NewsLanguageAdapter
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.navArgs
import app.science.news.R
import com.ellevo.urdu.helper.extensions.logError
import com.ellevo.urdu.helper.extensions.navigateTo
import com.ellevo.urdu.helper.models.retrofits.settings.Language
import com.ellevo.urdu.ui.activities.MainActivity
import com.ellevo.urdu.ui.fragments.base.BaseFragment
import databinding.FragmentNewsLanguageBinding
import app.network.NewsPageArgsBasic
import app.network.NewsPageArgsEmpty
import app.network.NewsPageArgsTab
import app.onboarding.NewsLanguageArgs
import app.onboarding.NewsLanguageClickListener
import views.LoadingView

class FragmentNewsLanguage : BaseFragment<FragmentNewsLanguageBinding>(R.layout.fragment_news_language),
    LoadingView {
    private var selectedLanguage: Language? = null
    private val navArgsLazy: NavArgsLazy<NewsLanguageArgs> = navArgs()

    /**
     * The !! calls throw NullPointerException if any level of the settings is missing. The first
     * access is inside the try block below, which catches that exception.
     */
    private val languageList: List<Language> by lazy {
        diComponent.jsonConverter
            .parseSettings(diComponent.preferences.settingJson!!)
            .app_settings!!.news_language!!.languages
    }

    /**
     * Each access asks ViewModelProvider again, which returns the same instance for as long as
     * this fragment's store lives.
     */
    val viewModel: NewsLanguageViewModel get() = newsLanguageViewModel()

    private val adapter by lazy {
        NewsLanguageAdapter(this)
    }
    override fun onViewCreated(view: View) {


        val preferenceStore = diComponent.preferences
        val selectedLanguageJson =
            preferenceStore.sharedPreferences.getString(preferenceStore.newsLanguageKey, "")
        selectedLanguage = selectedLanguageJson?.let {
            diComponent.jsonConverter.parseLanguage(it)
        }
        // A saved language makes this an update screen, so back is hidden and continue is
        // relabelled. Without a saved language, skip is hidden instead.
        selectedLanguage?.let {
            binding.apply {
                backButton.visibility = View.GONE
                continueButton.text = requireContext().resources.getString(R.string.update_language)
            }
        } ?: binding.apply {
            skipButton.visibility = View.GONE
        }

        binding.languageRecycler.adapter = adapter
        viewModel.eventBus.observe(viewLifecycleOwner) { event ->
            when (event) {
                is NewsPageArgsEmpty -> setLoading(true)
                is NewsPageArgsBasic -> {
                    // Index 1 is posted by fetchLanguageJSON for both no connection and an
                    // IOException.
                    if (event.index == 1) {
                        logError(
                            requireContext(),
                            "initNewsLanguageJSONObserver",
                            "onErrorResponse",
                            event.keyword.toString()
                        )
                        navigateTo(
                            this@FragmentNewsLanguage,
                            R.id.fragmentNewsLanguage,
                            R.id.action_global_bottomSheetNoInternet
                        )
                    } else {
                        event.keyword?.let {
                            // A toast appears only for index 3; every other non-1 index just ends
                            // loading.
                            if (event.index == 3) context?.let { ctx ->
                                Toast.makeText(
                                    ctx,
                                    ctx.getString(R.string.something_went_wrong_try_again_later),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                        setLoading(false)
                    }
                }
                is NewsPageArgsTab -> {
                    setLoading(false)
                    binding.continueButton.isEnabled = true
                    // Only caseType 0 with an existing choice is treated as an update. Custom
                    // topics are marked for reset and MainActivity is relaunched. Every other case
                    // continues onboarding to the topics screen.
                    if (navArgsLazy.value.caseType == 0 && selectedLanguage != null) {
                        diComponent.preferences.customTopicsJson = "reset"
                        // Detach the app-open ad manager before MainActivity is restarted
                        val appOpen = (requireActivity() as MainActivity).admobAppOpen
                        appOpen.currentActivity = null
                        appOpen.appOpenAd = null
                        appOpen.application.unregisterActivityLifecycleCallbacks(appOpen)
                        appOpen.processLifecycleOwner.lifecycle.removeObserver(appOpen.lifecycleObserver)
                        val intent = Intent(requireActivity(), MainActivity::class.java)
                        intent.putExtra("clearMemory", false)
                        startActivity(intent)
                        requireActivity().finish()
                    } else {
                        navigateTo(
                            this@FragmentNewsLanguage,
                            R.id.fragmentNewsLanguage,
                            R.id.action_fragmentNewsLanguage_to_fragmentTopics
                        )
                    }
                }
            }
        }
        try {
            // The list is rebuilt from copies, so setting selected does not alter the objects held
            // by the lazy languageList.
            languages.clear()
            val source = languageList
            languages.addAll(source.map { it.copy() })

            selectedLanguage?.let { selected ->
                val selectedIndex =
                    languages.toList().indexOfFirst { it.unique_id == selected.unique_id }

                // When the saved language is no longer offered, the saved choice and custom topics
                // are cleared and the first language becomes the default.
                if (selectedIndex != -1 && selectedIndex < languages.toList().size) {
                    languages[selectedIndex].selected = true
                } else {
                    diComponent.preferences.saveSelectedLanguage("")
                    diComponent.preferences.customTopicsJson = ""
                    languages[0].selected = true
                }
            } ?: run {
                languages[0].selected = true
            }
            // The adapter receives a snapshot rather than the mutable languages list itself.
            adapter.submitList(languages.toList())
        }catch (e:NullPointerException){
            context?.let {
                Toast.makeText(
                    it,
                    it.getString(R.string.something_went_wrong_retrying),
                    Toast.LENGTH_LONG
                ).show()
            }
            requireActivity().recreate()
        }
        // Back and skip share action code 0 and continue uses code 1; NewsLanguageClickListener
        // decides what each code does.
        binding.backButton.setOnClickListener(NewsLanguageClickListener(this@FragmentNewsLanguage, 0))
        binding.skipButton.setOnClickListener(
            NewsLanguageClickListener(
                this@FragmentNewsLanguage,
                0
            )
        )
        binding.continueButton.setOnClickListener(
            NewsLanguageClickListener(
                this@FragmentNewsLanguage,
                1
            )
        )
    }

    /**
     * Continue stays disabled while the progress bar is visible, so a second request cannot be
     * started mid-load.
     */
    override fun setLoading(loading: Boolean) {
        if (loading) {
            binding.continueButton.isEnabled = false
            binding.progressBar.visibility= View.VISIBLE
        } else {
            binding.continueButton.isEnabled = true
            binding.progressBar.visibility= View.GONE

        }
    }

    /**
     * Public and a JvmField, so code holding this fragment can read the current selected flags
     * directly.
     */
    @JvmField
    var languages: ArrayList<Language> = arrayListOf()
}
