package settings

import android.os.Bundle
import androidx.navigation.NavArgs

/** FragmentSettings' argument: the position it is shown at, 0 (the default) showing its toolbar. */
data class SettingsArgs(val argPosition: Int = 0) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SettingsArgs(bundle.getInt("argPosition", 0))
    }
}
