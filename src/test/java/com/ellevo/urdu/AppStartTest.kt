/*
 * Robolectric tests of the app's basic parts: the dependency container, the Room repository of
 * saved items and searches, the site API against TestSupport's server, and Gson parsing of
 * settings and language JSON. Each test first clears the static database, so each App opens its
 * own. LiveData observers run on the main looper, which Robolectric only runs when idled, so
 * awaitValue idles it while waiting.
 */
package com.ellevo.urdu

import android.os.Looper
import androidx.lifecycle.LiveData
import com.ellevo.urdu.helper.koin.DIComponent
import com.ellevo.urdu.helper.models.retrofits.language.LanguageJSON
import com.ellevo.urdu.helper.retrofit.RetrofitClient
import com.ellevo.urdu.helper.retrofit.RetrofitInstanceSiteApi
import com.ellevo.urdu.roomDatabase.tables.SavedTable
import com.ellevo.urdu.roomDatabase.tables.SearchTable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val diComponent = DIComponent()

    @Before
    fun freshDatabase() = TestSupport.freshDatabase()

    /**
     * Observes forever, then idles the main looper up to 100 times, 20 ms apart, which is about
     * two seconds. It returns the first seen value for which done holds, or fails with the last
     * value seen.
     */
    private fun <T> LiveData<T>.awaitValue(done: (T) -> Boolean): T {
        var last: T? = null
        observeForever { last = it }
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // Before any emission last is null and the check is skipped.
            last?.let { if (done(it)) return it }
            Thread.sleep(20)
        }
        throw AssertionError("no matching value; last was $last")
    }

    @Test
    fun appStartsKoinAndHandsOutTheParts() {
        // The preferences start empty because each Robolectric test gets a new application.
        assertTrue(diComponent.preferences.sharedPreferences.all.isEmpty())
        diComponent.preferences.themeMode = "DARK"
        // Kotlin maps themeMode to getThemeMode and setThemeMode; a second DIComponent reading the
        // value shows both use one preferences file.
        assertEquals("DARK", DIComponent().preferences.themeMode)
        // Identity, not equality: every DIComponent hands out the same repository instance.
        assertTrue(diComponent.savedRepository === DIComponent().savedRepository)
        assertTrue(diComponent.internetManager.isInternetConnected())
        assertTrue(diComponent.publisherRepository.javaClass.simpleName == "DpPublisher")
    }

    @Test
    fun savedItemsAndSearchesAreStoredReadBackAndDeleted() {
        val room = diComponent.savedRepository
        val saved = SavedTable("101", 5L, "wpItem", "http://127.0.0.1/en/", null)
        room.insertSaved(saved)
        // The list is awaited rather than read at once, since the insert reaches the LiveData
        // later.
        assertEquals(listOf(saved), room.savedLiveData.awaitValue { it.isNotEmpty() })
        var isSaved = false
        // getSavedId answers through a callback. The wait below ignores the list and idles until
        // the callback has set isSaved to true.
        room.getSavedId("101") { isSaved = it }
        room.savedLiveData.awaitValue { isSaved }
        room.deleteSaved(saved)
        room.savedLiveData.awaitValue { it.isEmpty() }

        room.insertSearch(SearchTable("quantum", 1L))
        room.insertSearch(SearchTable("mars", 2L))
        // mars comes before quantum: the later insert, with the larger second field (2 over 1), is
        // listed first.
        assertEquals(listOf("mars", "quantum"), room.searchLiveData.awaitValue { it.size == 2 }.map { it.title })
        // Deletes through a new SearchTable with the same fields, not the stored instance.
        room.deleteSearch(SearchTable("mars", 2L))
        assertEquals(listOf("quantum"), room.searchLiveData.awaitValue { it.size == 1 }.map { it.title })
        room.deleteAllSearch()
        room.searchLiveData.awaitValue { it.isEmpty() }
    }

    @Test
    fun theSiteApiAsksTheSiteAtTheBaseUrl() {
        // The base URL is set first; only then is the API object created and called synchronously
        // with execute.
        RetrofitClient.baseUrl = TestSupport.server.baseUrl() + "en/wp-json/wp/v2/"
        assertTrue(RetrofitInstanceSiteApi().getStoryApiCall("stories", HashMap()).execute().body()!!.isNotEmpty())
    }

    @Test
    fun settingsAndLanguageJsonParseIntoTheModels() {
        val converter = diComponent.jsonConverter
        // Only a few fields are given. The asserts show that snake_case keys fill same-named
        // fields and that 90 becomes a Long.
        val settings = converter.parseSettings(
            """{"app_settings":{"enable_cmp":true,"inapp_review_time":90,"ad_settings":{"ads_master_switch_on":true},
              "news_language":{"languages":[{"title":"English","unique_id":"en","url":"http://x/en.json"}]}}}"""
        )
        val appSettings = settings.app_settings!!
        assertTrue(appSettings.enable_cmp)
        assertEquals(90L, appSettings.inapp_review_time)
        assertTrue(appSettings.ad_settings!!.ads_master_switch_on)
        assertEquals("http://x/en.json", appSettings.news_language!!.languages[0].url)

        // Parsed through the exposed Gson, since the converter has no method for LanguageJSON.
        val language = converter.gson.fromJson(
            """{"bottom_navigation":{"visible":true,"items":[{"title":"Home","icon":"home","icon_color":"#ff0000",
              "tabs":[{"title":"Latest","provider":"wordpress","subtype":"latest","data":["http://x/wp/"]}]}]},
              "topics":{"base_url":"http://x/","subtopics":[{"title":"Space","items":[{"title":"Mars","tag_id":"3"}]}]}}""",
            LanguageJSON::class.java
        )
        val tab = language.bottom_navigation!!.items[0].tabs[0]
        assertEquals("wordpress", tab.provider)
        assertEquals(listOf("http://x/wp/"), tab.data)
        assertEquals("3", language.topics!!.subtopics[0].items[0].tag_id)
        // Round trip: the parsed bottom navigation is written back to JSON and parsed again, and
        // the first item's title survives.
        assertEquals(
            "Home",
            converter.parseBottomNavigation(converter.gson.toJson(language.bottom_navigation)).items[0].title
        )
    }
}
