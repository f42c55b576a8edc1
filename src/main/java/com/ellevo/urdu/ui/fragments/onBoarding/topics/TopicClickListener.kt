package com.ellevo.urdu.ui.fragments.onBoarding.topics

import android.view.View
import app.science.news.R
import com.ellevo.urdu.helper.extensions.navigateTo
import com.ellevo.urdu.helper.extensions.popFrom
import com.ellevo.urdu.helper.models.retrofits.language.CustomTopicList
import com.ellevo.urdu.ui.activities.MainActivity

/** The topics screen's buttons: 0 back, 1 reset, 2 continue (stores the chosen topics and opens home). */
class TopicClickListener(private val fragment: FragmentTopics, private val clickType: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickType) {
            0 -> fragment.popFrom(R.id.fragmentTopics)
            1 -> fragment.populateChips(true)
            else -> {
                val diComponent = fragment.diComponent
                val chosen = CustomTopicList(fragment.viewModel.selectedTopics.toMutableList())
                val preferences = diComponent.preferences
                preferences.customTopicsJson = diComponent.jsonConverter.gson.toJson(chosen)
                // Onboarding is done
                preferences.sharedPreferences.edit().putBoolean(preferences.onboardingKey, true).apply()
                // The menus were set up at the start, before a first run stored the language's navigation
                (fragment.requireActivity() as MainActivity).setupNavigationMenus()
                fragment.navigateTo(R.id.fragmentTopics, R.id.action_fragmentTopics_to_fragmentHome)
            }
        }
    }
}
