package searchpage

import android.os.Bundle
import androidx.navigation.NavArgs

/** FragmentSearch's argument: the site's posts URL, under ActionGlobalFragmentSearch's key. */
data class SearchNavArgs(val completeUrl: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SearchNavArgs(bundle.getString("completeUrl")!!)
    }
}
