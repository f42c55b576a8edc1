package navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import app.science.news.R

/** From home to the news-language screen, with the screen's caseType (1: reached from home). */
data class ActionGlobalFragmentNewsLanguage(val caseType: Int) : NavDirections {
    override fun getActionId() = R.id.action_global_fragmentNewsLanguage

    override fun getArguments(): Bundle = bundleOf("caseType" to caseType)
}
