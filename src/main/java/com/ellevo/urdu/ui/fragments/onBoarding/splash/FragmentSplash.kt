/*
 * Drives the splash screen: each resume asks SplashViewModel for the settings JSON, and view setup
 * turns three phrases of the terms text into links, observes the settings events and the language
 * view model's event bus, and wires the Next button. Progress shows on each empty event and hides
 * on results, and an error event with index 1 opens the no-internet sheet. Next is enabled once
 * settings arrive. The exceptions are an empty language list, where it is never enabled here, and
 * a single-language list, where it waits for that language's fetch to succeed.
 */
package com.ellevo.urdu.ui.fragments.onBoarding.splash

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import app.science.news.R
import com.ellevo.urdu.helper.extensions.navigateTo
import com.ellevo.urdu.helper.models.retrofits.settings.SettingJSON
import com.ellevo.urdu.ui.fragments.base.BaseFragment
import com.ellevo.urdu.ui.fragments.onBoarding.newsLanguage.newsLanguageViewModel
import databinding.FragmentSplashBinding
import listeners.SplashClickListener
import app.network.NewsPageArgsBasic
import app.network.NewsPageArgsEmpty
import app.network.NewsPageArgsTab
import spans.TermsClickSpan
import state.AppState

class FragmentSplash : BaseFragment<FragmentSplashBinding>(R.layout.fragment_splash) {

    /**
     * True when no language preference has been saved. It is recomputed at each view creation and
     * is public, so code outside this class can read it.
     */
    var isLanguageUnset = false
    private val splashViewModel: SplashViewModel by viewModels()

    override fun onPause() {
        // Clears the flag that onViewCreated sets, so it is true from view creation until the
        // first pause.
        AppState.setActivityRecreate(false)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so coming back to this screen reruns the
        // settings request and its progress and error events.
        splashViewModel.fetchSettingsJSON()
    }

    override fun onViewCreated(view: View) {
        isLanguageUnset = diComponent.preferences.selectedLanguage.isNullOrEmpty()
        AppState.setActivityRecreate(true)

        val mtvTCsSplash = binding.mtvTermsConditionsSplash
        // Each phrase gets its own listener index, 1 to 3, and the Next button uses 0, so one
        // listener class can tell its callers apart.
        val clickablePairs = arrayOf(
            Pair("Term of Use", SplashClickListener(this@FragmentSplash, 1)),
            Pair("Privacy Policy", SplashClickListener(this@FragmentSplash, 2)),
            Pair("Copyright Information", SplashClickListener(this@FragmentSplash, 3)),
        )
        val spannableText = SpannableString(mtvTCsSplash.text)
        // Each phrase is searched after the previous match and made clickable
        var startIndex = -1
        for (pair in clickablePairs) {
            val clickSpan = TermsClickSpan(pair)
            // The phrases must appear in the text in this order. For example, with "Term of Use"
            // found at 10, the span covers 10 to 21 and the next search starts at 11.
            startIndex = mtvTCsSplash.text.toString().indexOf(pair.first, startIndex + 1)
            spannableText.setSpan(clickSpan, startIndex, pair.first.length + startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        mtvTCsSplash.apply {
            // LinkMovementMethod routes taps to the click spans; without it the spans would be
            // drawn but never clicked.
            movementMethod = LinkMovementMethod.getInstance()
            setText(spannableText, TextView.BufferType.SPANNABLE)
        }

        splashViewModel.events.observe(viewLifecycleOwner, { parseEventState ->
            when (parseEventState) {
                is NewsPageArgsEmpty -> {
                    binding.progress.visibility = View.VISIBLE
                }

                is NewsPageArgsBasic -> {
                    // Index 1 means no connection or an IO failure. Any other index only hides the
                    // spinner and leaves Next as it was.
                    when (parseEventState.index) {
                        1 -> {
                            logError(logTag(), "fetchSettingsJSON", "onSettingErrorResponse", "${parseEventState.keyword}")
                            navigateTo(this@FragmentSplash, R.id.fragmentSplash, R.id.action_global_bottomSheetNoInternet)
                        }

                        else -> {
                            binding.progress.visibility = View.GONE
                        }
                    }
                }

                is NewsPageArgsTab -> {
                    binding.progress.visibility = View.GONE
                    binding.btnNext.visibility = View.VISIBLE

                    // If this is null there are no usable settings: the else branch shows a toast
                    // and execution still reaches the line that enables Next.
                    val settingJSON = parseEventState.data as SettingJSON?

                    if (settingJSON != null) {
                        val languageList = settingJSON.app_settings!!.news_language!!.languages
                        if (languageList.isEmpty()) {
                            logError(logTag(), "fetchSettingsJSON", "onSettingSuccessResponse", "List is Empty")
                            context?.let {
                                Toast.makeText(it, it.getString(R.string.some_technical_problem_occurs_try_again_later), Toast.LENGTH_LONG).show()
                            }
                            // Returns before enabling Next, so with no languages the user cannot
                            // move on from this screen.
                            return@observe
                        }

                        // With exactly one language, its URL is fetched directly and enabling Next
                        // is left to the language observer's success branch. If that URL is null,
                        // nothing is fetched.
                        if (languageList.size == 1) {
                            val lanUrl = settingJSON.app_settings.news_language!!.languages[0].url
                            lanUrl?.let {
                                newsLanguageViewModel().fetchLanguageJSON(lanUrl, false)
                            }
                            return@observe
                        }
                    } else {
                        context?.let {
                            Toast.makeText(it, it.getString(R.string.some_technical_problem_occurs_try_again_later), Toast.LENGTH_LONG).show()
                        }
                    }
                    binding.btnNext.isEnabled = true
                }

                else -> Unit
            }
        })

        // Follows the settings observer for the language fetch, but it hides progress on every
        // Basic event and enables Next on a Tab event.
        newsLanguageViewModel().eventBus.observe(viewLifecycleOwner, { parseEventState ->
            when (parseEventState) {
                is NewsPageArgsEmpty -> {
                    binding.progress.visibility = View.VISIBLE
                }

                is NewsPageArgsBasic -> {
                    binding.progress.visibility = View.GONE
                    when(parseEventState.index) {
                        1 -> {
                            logError(logTag(), "fetchLanguageApi", "onErrorResponse", "${parseEventState.keyword}")
                            navigateTo(this@FragmentSplash, R.id.fragmentSplash, R.id.action_global_bottomSheetNoInternet)
                        }
                    }
                }

                is NewsPageArgsTab -> {
                    binding.btnNext.isEnabled = true
                    binding.progress.visibility = View.GONE
                }
                else -> Unit
            }
        })

        binding.btnNext.setOnClickListener(SplashClickListener(this, 0))
    }
}
