/*
 * Reads FragmentWebView's two arguments from the navigation bundle. A missing URL becomes an empty
 * string, and a missing post stays null.
 */
package webviewsupport

import android.os.Bundle
import androidx.navigation.NavArgs
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem

/** FragmentWebView's arguments, read under the keys that ActionGlobalFragmentWebView writes. */
class FragmentWebViewArgs(val completeUrl: String, val wpItem: WPItem?) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle) = FragmentWebViewArgs(bundle.getString("completeUrl", ""), bundle.getParcelable("wpItem"))
    }
}
