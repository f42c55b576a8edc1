package args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.ellevo.urdu.helper.models.retrofits.language.Tab
import com.ellevo.urdu.helper.models.retrofits.stories.StoryJSON

/** FragmentStory's arguments, read under the keys that ActionGlobalFragmentStory writes (a home tab gives only argTab). */
class FragmentStoryArgs(val title: String, val stories: StoryJSON?, val tab: Tab?) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle) =
            FragmentStoryArgs(bundle.getString("title", ""), bundle.getParcelable("storyJSON"), bundle.getParcelable("argTab"))
    }
}
