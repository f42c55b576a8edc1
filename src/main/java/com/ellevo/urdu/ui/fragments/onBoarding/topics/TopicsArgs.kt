package com.ellevo.urdu.ui.fragments.onBoarding.topics

import android.os.Bundle
import androidx.navigation.NavArgs

/** FragmentTopics' argument: type 0 from the app's own screens, 1 after a language change (back closes the app). */
data class TopicsArgs(val type: Int = 0) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = TopicsArgs(bundle.getInt("type", 0))
    }
}
