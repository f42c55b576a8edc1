package listeners

import android.view.View
import app.navigation.ActionGlobalFragmentWebViewUrls
import app.science.news.R
import com.ellevo.urdu.helper.extensions.navigateTo
import com.ellevo.urdu.ui.fragments.onBoarding.splash.FragmentSplash

/** The splash's clicks: 0 is Next (the language screen); 1, 2 and 3 open the terms, privacy and copyright pages. */
class SplashClickListener(private val fragment: FragmentSplash, private val clickType: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (clickType == 0) {
            fragment.navigateTo(R.id.fragmentSplash, R.id.action_global_fragmentNewsLanguage)
        } else {
            fragment.navigateTo(R.id.fragmentSplash, ActionGlobalFragmentWebViewUrls(clickType - 1))
        }
    }
}
