/*
 * Loads YouTube video or playlist pages from an API, splices ad placeholder items into the
 * returned lists, and publishes either the result or an error state through two LiveData streams.
 * Construction reads ad settings from stored settings JSON to build the ad helper.
 * fetchYoutubeVideos checks connectivity, picks one of four API calls by subType and hands the
 * Response to the video or playlist handler. The two handlers share itemCount and adInserted,
 * which outlive each call, so ad spacing carries over from one page to the next. The empty,
 * no-connection and exception states always go to videosLiveData, even for playlist fetches.
 */
package com.ellevo.urdu.ui.fragments.home.youtube

import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.NewsPageArgsBasic
import app.network.NewsPageArgsEmpty
import app.network.NewsPageArgsTab
import com.ellevo.urdu.App
import com.ellevo.urdu.helper.enums.ads.AdType
import com.ellevo.urdu.helper.extensions.logError
import com.ellevo.urdu.helper.koin.DIComponent
import com.ellevo.urdu.helper.ads.manager.AdsRecyclerHelper
import com.ellevo.urdu.helper.models.retrofits.language.Tab
import com.ellevo.urdu.helper.models.retrofits.youtube.channels.YoutubeChannelJSON
import com.ellevo.urdu.helper.models.retrofits.youtube.channels.YoutubeVideoItem
import com.ellevo.urdu.helper.models.retrofits.youtube.playlists.YoutubePlayListJSON
import com.ellevo.urdu.helper.models.retrofits.youtube.playlists.YoutubePlaylistItem
import retrofit2.Response
import kotlinx.coroutines.launch
import java.io.IOException

class YoutubeViewModel(
    private val diComponent: DIComponent,
    private val app: App,
): AndroidViewModel(app) {

    /**
     * Running count of list items seen across responses; it is reset to 0 only when the first ad
     * goes in, and after that it keeps growing so the modulo spacing continues across pages.
     */
    var itemCount = 0
    /**
     * Once true, the first-ad branch in both handlers is skipped for the rest of this ViewModel's
     * life.
     */
    var adInserted = false
    var loaded = false

    val adsRecyclerHelper: AdsRecyclerHelper
    /**
     * Evaluated on the first shouldShowAd call and cached from then on, so later changes to ad
     * enablement are not seen.
     */
    private val showAdLazy: Lazy<Boolean>
    val videosLiveData: MutableLiveData<Any> = MutableLiveData()
    val playlistsLiveData: MutableLiveData<Any> = MutableLiveData()

    init {
        val settingRepo = diComponent.preferences.settingJson
        val settingResponse = settingRepo?.let { diComponent.jsonConverter.parseSettings(it) }
        // Falls back to 1 when the settings are absent or when the parsed settings lack this
        // field; the same holds for the Facebook value below.
        val admobLoad = settingResponse?.app_settings?.ad_settings?.load_admob_native ?:1
        val facebookLoad = settingResponse?.app_settings?.ad_settings?.load_facebook_native ?: 1

        adsRecyclerHelper = AdsRecyclerHelper(app.applicationContext, AdType.yt_recycler_view, facebookLoad, admobLoad)
        showAdLazy = lazy { adsRecyclerHelper.isAdEnabled(AdType.yt_recycler_view) }
    }

    fun fetchYoutubeVideos(
        subType: String?,
        id: String?,
        pageToken: String?,
        tab: Tab?,
    ) = viewModelScope.launch{
        Log.d("MyTag", "fetchYoutubeVideos: called")
        // Posts an empty state before the request so observers can clear old content or show
        // loading while the call runs.
        videosLiveData.postValue(NewsPageArgsEmpty())

        try {
            // check connectivity
            if (!diComponent.internetManager.isInternetConnected()) {
                videosLiveData.postValue(
                    NewsPageArgsBasic(
                        "No Internet Connection",
                        1
                    )
                )
                // Ends only this coroutine; the empty state posted above remains the last value.
                return@launch
            }

            // A null or unmatched subType makes no request, so observers see only the empty state.
            when(subType) {
                "channel" -> {
                    val response = diComponent.apiClientFactory
                        .youtubeApi
                        .getYoutubeChannelVideos(id, pageToken)

                    handleVideoResponse(response, tab)
                }
                "playlist" -> {
                    val response = diComponent.apiClientFactory
                        .youtubeApi
                        .getYoutubePlaylistVideos(id, pageToken)

                    handlePlaylistResponse(response, tab)
                }
                "live" -> {
                    val response = diComponent.apiClientFactory
                        .youtubeApi
                        .getYoutubeLiveVideos(id, pageToken)

                    handleVideoResponse(response, tab)
                }
                "search" -> {
                    val response = diComponent.apiClientFactory
                        .youtubeApi
                        .getYoutubeSearchVideos(id, pageToken)

                    handleVideoResponse(response, tab)
                }
            }


        } catch (e: Throwable) {
            // invoke if there is internal problem
            logError(app, "fetchYoutubeChannelVideos", "Throwable", "" + e)
            // I/O failures get the same code 1 as the no-connection case; any other Throwable,
            // such as a parsing failure, gets the message-only variant.
            if (e is IOException) {
                videosLiveData.postValue(
                    NewsPageArgsBasic(
                        "Network Error",
                        1
                    )
                )
            } else {
                videosLiveData.postValue(
                    NewsPageArgsBasic(
                        "Type Conversion Error"
                    )
                )
            }
        }
    }

    private fun handlePlaylistResponse(
        response: Response<YoutubePlayListJSON>,
        tab: Tab?,
    ) {
        if (response.isSuccessful) {
            val responseBody = response.body()
            if (responseBody != null) {
                val modifiedList = ArrayList<YoutubePlaylistItem>()

                responseBody.items.forEach { item ->
                    itemCount++

                    modifiedList.add(item)

                    // Playlists place the first ad after the second item, then reset the count.
                    // With adFrequency 4, items 1–2 are followed by an ad, the count restarts,
                    // reaches 4 at the sixth item (ad) and 8 at the tenth item (ad). Because of
                    // itemCount > 2, counts 1 and 2 never trigger the periodic branch.
                    if (itemCount == 2 && shouldShowAd() && !adInserted) {
                        adInserted = true
                        itemCount = 0
                        modifiedList.add(YoutubePlaylistItem("yt"))
                    } else if (itemCount > 2 && shouldShowAd() && adsRecyclerHelper.adFrequency > 0 && itemCount % adsRecyclerHelper.adFrequency == 0) {
                        modifiedList.add(YoutubePlaylistItem("yt"))
                    }
                }

                // Overwrites the items on the parsed body itself, so the posted object carries the
                // list with the ads mixed in.
                responseBody.items = modifiedList

                playlistsLiveData.postValue(
                    NewsPageArgsTab(
                    responseBody,
                    tab,
                ))
            } else {
                // A successful status with no body is reported with code 2, unlike network-level
                // failures, which use code 1.
                playlistsLiveData.postValue(
                    NewsPageArgsBasic(
                    "Failed to fetch response body",
                        2
                    )
                )
            }
        } else {
            logError(app, "fetchYoutubePlaylistsVideos", "handleYtPlayListVideosJSONResponse", response.toString())
            playlistsLiveData.postValue(
                NewsPageArgsBasic(
                "Response Failure: $response"
            ))
        }
    }

    private fun handleVideoResponse(
        response: Response<YoutubeChannelJSON>,
        tab: Tab?,
    ) {
        Log.d("MyTag", "handleYtVideosJSONResponse: called")
        if (response.isSuccessful) {
            val responseBody = response.body()
            if (responseBody != null) {
                val modifiedList = ArrayList<YoutubeVideoItem>()

                responseBody.items.forEach { item ->
                    itemCount++

                    modifiedList.add(item)

                    // Videos place the first ad after the very first item. With adFrequency 3, the
                    // first item is followed by an ad and the count resets; the count then reaches
                    // 3 at the fourth item (ad) and 6 at the seventh item (ad).
                    if (itemCount == 1 && shouldShowAd() && !adInserted) {
                        adInserted = true
                        itemCount = 0
                        modifiedList.add(YoutubeVideoItem("yt"))
                    } else if (itemCount > 2 && shouldShowAd() && adsRecyclerHelper.adFrequency > 0 && itemCount % adsRecyclerHelper.adFrequency == 0) {
                        modifiedList.add(YoutubeVideoItem("yt"))
                    }
                }

                responseBody.items = modifiedList
                videosLiveData.postValue(
                    NewsPageArgsTab(
                    responseBody,
                    tab,
                ))
            } else {
                videosLiveData.postValue(
                    NewsPageArgsBasic(
                    "Failed to fetch response body",
                        2
                    )
                )
            }
        } else {
            logError(app, "fetchYoutubeVideos", "handleLanguageJSONResponse", response.toString())
            videosLiveData.postValue(
                NewsPageArgsBasic(
                "Response Failure: $response"
            ))
        }
    }

    /**
     * Both handlers call this for every item, but the helper is asked only once because the lazy
     * value is cached.
     */
    fun shouldShowAd(): Boolean {
        return showAdLazy.value
    }
}
