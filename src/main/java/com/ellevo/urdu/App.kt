/*
 * Sets up process-wide services when the application starts. It records the application context in
 * a companion field, starts Koin with the module list from DiModules, and applies the saved theme
 * mode to AppCompat's night mode. It then initializes OneSignal, asks for notification permission
 * off the main thread, and creates the shared TextToSpeech instance. Everything runs once in
 * onCreate, in that order, so the theme lookup comes after Koin has started.
 */
package com.ellevo.urdu

import android.app.Application
import android.content.Context
import android.speech.tts.TextToSpeech
import android.util.Log
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import com.ellevo.urdu.helper.koin.DIComponent
import com.ellevo.urdu.helper.koin.DiModules
import androidx.appcompat.app.AppCompatDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import speech.SpeechInitListener
import speech.TextToSpeechHolder

class App : Application() {

    /**
     * Created lazily, so DiModules receives this Application only when onCreate first asks for the
     * module list.
     */
    private val diModules by lazy { DiModules(this) }
    private val diComponent: DIComponent = DIComponent()


    companion object {
        // Set at the start of onCreate; reading it any earlier throws
        // UninitializedPropertyAccessException.
        lateinit var appContext: Context
        var isInitialized: Boolean = true
    }

    override fun onCreate() {
        super.onCreate()

        appContext = applicationContext
        // Start Koin
        // A later App in the same process (a test run) replaces the Koin of the one before
        stopKoin()
        startKoin {
            modules(diModules.getModuleList())
        }

        val modePrefs = diComponent.preferences.themeMode

        // Any stored value other than these three strings leaves AppCompat's default night mode
        // untouched.
        when (modePrefs) {
            "SYSTEM" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }

            "LIGHT" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }

            "DARK" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        }

        // Enable verbose OneSignal logging to debug issues if needed.
        OneSignal.Debug.logLevel = LogLevel.VERBOSE

        // OneSignal Initialization
        OneSignal.initWithContext(this, "YOUR_ONESIGNAL_APP_ID")

        // requestPermission will show the native Android notification permission prompt.
        CoroutineScope(Dispatchers.IO).launch {
            // requestPermission is a suspend call, so it runs in its own IO coroutine and onCreate
            // does not wait for the prompt.
            OneSignal.Notifications.requestPermission(false)
        }

        // A SecurityException from the TextToSpeech constructor is only logged, and this call then
        // leaves TextToSpeechHolder.textToSpeech unassigned.
        try {
            TextToSpeechHolder.textToSpeech = TextToSpeech(appContext, SpeechInitListener())
        }catch (e: SecurityException) {
            Log.e("MyTag", "initTextSpeech: ", e)
        }
    }
}
