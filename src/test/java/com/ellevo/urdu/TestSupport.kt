package com.ellevo.urdu

import android.content.Intent
import android.os.Looper
import com.ellevo.urdu.helper.koin.DIComponent
import com.ellevo.urdu.helper.models.retrofits.language.CustomTopicList
import com.ellevo.urdu.helper.models.retrofits.language.LanguageJSON
import com.ellevo.urdu.helper.retrofit.RetrofitClient
import com.ellevo.urdu.roomDatabase.db.MyRoomDatabase
import com.ellevo.urdu.ui.activities.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.NewsServer
import java.net.URL

/**
 * What the Robolectric tests share: the server replacement with the app's URLs pointed at it, the settings and a
 * language's configuration stored as onboarding leaves them, MainActivity launched, and a bounded wait.
 */
object TestSupport {
    val server: NewsServer by lazy { NewsServer.start(0) }

    fun pointUrlsAtServer() {
        RetrofitClient.baseUrl = server.baseUrl()
        RetrofitClient.settingsBaseUrl = server.settingsBaseUrl()
        RetrofitClient.youtubeBaseUrl = server.youtubeBaseUrl()
    }

    /** Stores the server's settings, language [languageId] with its navigation and topics, and topics chosen. */
    fun storeConfiguration(languageId: String = "en") {
        freshDatabase()
        pointUrlsAtServer()
        val diComponent = DIComponent()
        val prefs = diComponent.preferences
        val gson = diComponent.jsonConverter.gson
        val settingJson = URL(server.settingsBaseUrl() + "settings.json").readText()
        prefs.settingJson = settingJson
        val language = diComponent.jsonConverter.parseSettings(settingJson).app_settings!!.news_language!!
            .languages.first { it.unique_id == languageId }
        prefs.saveSelectedLanguage(gson.toJson(language))
        val languageJson = gson.fromJson(URL(language.url).readText(), LanguageJSON::class.java)
        prefs.sharedPreferences.edit()
            .putString(prefs.bottomNavigationKey, gson.toJson(languageJson.bottom_navigation))
            .putString(prefs.drawerNavigationKey, gson.toJson(languageJson.drawer_navigation))
            .putString(prefs.topicsJsonKey, gson.toJson(languageJson.topics))
            .putBoolean(prefs.languageCodeValidKey, true)
            .apply()
        prefs.customTopicsJson = gson.toJson(CustomTopicList(languageJson.topics!!.subtopics[0].items.toMutableList()))
    }

    /** The static database outlives the App of the test before; each test's App opens its own. */
    fun freshDatabase() {
        MyRoomDatabase.instance = null
    }

    /** MainActivity as the launcher starts it, told not to end the process when it is destroyed. */
    fun launchMain(): ActivityController<MainActivity> {
        pointUrlsAtServer()
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        return Robolectric.buildActivity(MainActivity::class.java, intent.putExtra("clearMemory", false)).setup()
    }

    /** Runs the main looper until [condition] holds, for at most [millis] ms of real time (network calls run on threads). */
    fun waitUntil(millis: Long = 5000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in $millis ms" }
            Thread.sleep(50)
        }
    }
}
