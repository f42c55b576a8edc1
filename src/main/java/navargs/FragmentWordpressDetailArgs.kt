package navargs

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem

/** FragmentWordpressDetail's arguments: the post and the feed URL it came from, as WordpressDetailAction writes them. */
data class FragmentWordpressDetailArgs(val wordpressItem: WPItem, val baseUrl: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = FragmentWordpressDetailArgs(
            BundleCompat.getParcelable(bundle, "wpItem", WPItem::class.java)!!,
            bundle.getString("completeUrl")!!
        )
    }
}
