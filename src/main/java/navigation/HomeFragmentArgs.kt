package navigation

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of fragmentHome and fragmentHomeDrawer, under the keys that ActionGlobalFragmentHomeDrawer writes:
 * the navigation item's index ("tabNo") and its navigation ("navType": 0 the bottom bar, else the drawer).
 */
data class HomeFragmentArgs(val itemIndex: Int = 0, val sourceType: Int = 0) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = HomeFragmentArgs(bundle.getInt("tabNo", 0), bundle.getInt("navType", 0))
    }
}
