package onboarding

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.science.news.R
import com.ellevo.urdu.ui.activities.MainActivity

/** Sends the user to the onboarding screens, which begin with the splash screen, once MainActivity is set up. */
fun gotoOnboarding(context: Context) {
    val activity = context as MainActivity
    Handler(Looper.getMainLooper()).post {
        // home goes there itself when it finds no settings
        if (activity.navController.currentDestination?.id != R.id.fragmentSplash) {
            activity.navController.navigate(R.id.fragmentSplash)
        }
    }
}
