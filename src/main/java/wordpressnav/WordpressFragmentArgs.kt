/*
 * Builds FragmentWordpress's arguments from its navigation bundle and fills each missing one. The
 * browsing type defaults to HOME_NEWS, there is no post, and the URL is empty, so an empty bundle
 * yields a home feed.
 */
package wordpressnav

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.ellevo.urdu.helper.enums.wordpress.WordpressBrowsingType
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem

/** FragmentWordpress's arguments; a home or drawer tab opens it with none, as a home feed. */
data class WordpressFragmentArgs(val browsingType: WordpressBrowsingType, val wpItem: WPItem?, val url: String) : NavArgs {
    companion object {
        /**
         * The url field is read under the key completeUrl. BundleCompat chooses between the typed
         * getParcelable on newer APIs and the older call.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = WordpressFragmentArgs(
            bundle.getSerializable("browsingType") as WordpressBrowsingType? ?: WordpressBrowsingType.HOME_NEWS,
            BundleCompat.getParcelable(bundle, "wpItem", WPItem::class.java),
            bundle.getString("completeUrl") ?: ""
        )
    }
}
