package navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import app.science.news.R

/** From home to the topics screen, with the screen's type (1: reached from home, back leaves the app). */
data class ActionGlobalFragmentTopics(val type: Int) : NavDirections {
    override fun getActionId() = R.id.action_global_fragmentTopics

    override fun getArguments(): Bundle = bundleOf("type" to type)
}
