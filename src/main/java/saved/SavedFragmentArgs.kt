package saved

import android.os.Bundle
import androidx.navigation.NavArgs

/** FragmentSaved's argument: a toolbar title, given in pick mode. */
data class SavedFragmentArgs(val title: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SavedFragmentArgs(bundle.getString("title"))
    }
}
