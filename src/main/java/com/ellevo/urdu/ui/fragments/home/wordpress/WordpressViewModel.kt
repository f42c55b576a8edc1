/*
 * This view model loads pages of WordPress posts, merges them into one growing list with ad
 * placeholder rows placed between posts, and publishes either that list or a coded error through
 * resultLiveData. fetchWordpressJSON splits a full URL into base URL, endpoint and query map,
 * picks one of three API calls, then passes the response to handleWordpressJSONResponse. That
 * method changes items, nextItemId and the ad counters, all of which carry over from one fetch to
 * the next. updatePostMetaCategory turns a like, dislike, view or share action into a meta key,
 * and updatePostMeta sends it as form data. All network work runs in viewModelScope, and failures
 * are logged.
 */
package com.ellevo.urdu.ui.fragments.home.wordpress

import android.net.Uri
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ellevo.urdu.helper.extensions.logError
import app.network.NewsPageArgs
import app.network.NewsPageArgsBasic
import app.network.NewsPageArgsEmpty
import app.network.NewsPageArgsTab
import com.ellevo.urdu.App
import com.ellevo.urdu.helper.ads.manager.AdsRecyclerHelper
import com.ellevo.urdu.helper.enums.ads.AdType
import com.ellevo.urdu.helper.enums.wordpress.postMeta.PostMetaCategoryEnum
import com.ellevo.urdu.helper.koin.DIComponent
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItemListJSON
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLHandshakeException

class WordpressViewModel(
    private val diComponent: DIComponent,
    private val app: App
) : AndroidViewModel(app) {

    /**
     * Built once, at construction, from the stored settings JSON. If nothing is stored, or the
     * native ad placements are missing, both placements default to 1.
     */
    val adsRecyclerHelper = run {
        val adSettingsJson = diComponent.preferences.settingJson
        val publisherJson = (adSettingsJson?.let {
            diComponent.jsonConverter.parseSettings(it)
        })
        val adSettings = publisherJson?.app_settings?.ad_settings
        val fbAdsPlacement = adSettings?.load_facebook_native ?: 1
        val admobAdsPlacement = adSettings?.load_admob_native ?: 1

        AdsRecyclerHelper(
            app.applicationContext,
            AdType.wp_recycler_view,
            fbAdsPlacement,
            admobAdsPlacement
        )
    }

    /**
     * Lazy, so isAdEnabled is asked only once, when the first post is added, and the answer is
     * cached for the life of the view model.
     */
    private val showAd = lazy { adsRecyclerHelper.isAdEnabled(AdType.wp_recycler_view) }

    // Value given to the ad rows inserted into the list
    private val adPlaceholderId = 500000

    /**
     * Incremented once for each post in a response, including posts that replace an existing
     * entry, so new posts can receive non-consecutive ids.
     */
    var nextItemId: Int = 1
    /**
     * Counts new posts added since the last reset. It is reset only when the first ad is inserted,
     * not after later ads.
     */
    private var itemsSinceAd: Int = 0
    /**
     * Makes the first-ad branch fire at most once per view model, across all pages.
     */
    private var adInserted: Boolean = false
    val resultLiveData = MutableLiveData<NewsPageArgs>()
    /**
     * Accumulates across every fetch and page, and is never cleared in this class.
     */
    val items = ArrayList<WPItem>()
    var isLoaded = false

    private fun handleWordpressJSONResponse(
        response: Response<WPItemListJSON>
    ) {
        if (response.isSuccessful) {
            val body: WPItemListJSON? = response.body()
            if (body == null) {
                // Error codes used by this class: 1 for no connection or an I/O error, 2 for an
                // empty body, 3 for other HTTP failures and 4 for a server or handshake/timeout
                // problem.
                resultLiveData.value = NewsPageArgsBasic("Failed to fetch response body", 2)
                return
            }

            for (wpItem in body) {
                // The callback stores the saved-article id for this post on the WPItem.
                diComponent.savedRepository.getSavedId(wpItem.id.toString()) {
                    wpItem.saveArticle = it
                }

                // Items already in the list are replaced in place and keep their item id
                var testIndex = items.toList().indexOfFirst { it.id == wpItem.id }
                if (testIndex == -1 || testIndex >= items.size) {
                    itemsSinceAd++
                    wpItem.itemId = nextItemId
                    items.add(wpItem)

                    // Example with ads enabled: the first new post brings the counter to 1, an ad
                    // row is added right after it, and the counter goes back to 0.
                    if (itemsSinceAd == 1 && showAd.value && !adInserted) {
                        adInserted = true
                        itemsSinceAd = 0
                        items.add(
                            WPItem(
                                adId = adPlaceholderId
                            )
                        )
                    } else if (itemsSinceAd > 2
                        && adsRecyclerHelper.adFrequency > 0 && itemsSinceAd % adsRecyclerHelper.adFrequency == 0
                        && showAd.value
                    ) {
                        // Example with adFrequency 3: after the first ad, later new posts count 1,
                        // 2, 3, so an ad follows the third post; counting continues 4, 5, 6, so
                        // the next ad follows the sixth. A frequency of 0 turns these repeat ads
                        // off.
                        items.add(
                            WPItem(
                                adId = adPlaceholderId
                            )
                        )
                    }
                } else {
                    // A replaced post keeps its old itemId and position, and does not advance the
                    // ad counter.
                    wpItem.itemId = items[testIndex].itemId
                    items[testIndex] = wpItem
                }
                nextItemId++
            }
            // Publishes a new list copied from items, so later changes to items do not change what
            // observers already received.
            resultLiveData.value = NewsPageArgsTab(items.toList())
            return

        } else {
            val attrs = response.toString()
            logError(app, "fetchWordpressJSON", "handleLanguageJSONResponse", attrs)
            // HTTP 503 is reported separately from other unsuccessful responses.
            if (response.raw().code == 503) {
                resultLiveData.value = NewsPageArgsBasic("Server Down, try again later", 4)
            } else {
                resultLiveData.value = NewsPageArgsBasic("Response Failure: $response", 3)
            }

        }
    }

    /**
     * Sends one meta update without waiting for a result. A post with no site_url is only logged,
     * and connection errors or exceptions are logged rather than shown to the user.
     */
    private fun updatePostMeta(wpItem: WPItem, meta_key: String) {
        viewModelScope.launch {
            (wpItem.site_url ?: run {
                logError(app, "updatePostMetaCategory", "SiteUrl", "Null")
                return@launch
            }).let { siteUrl ->
                try {
                    if (diComponent.internetManager.isInternetConnected()) {
                        // The form carries only the post id and the meta key; the server side
                        // decides what that key changes.
                        val formData = MultipartBody.Builder().apply {
                            setType(MultipartBody.FORM)
                            addFormDataPart("post_id", wpItem.id.toString())
                            addFormDataPart("meta_key", meta_key)
                        }.build()
                        Log.d(
                            "TAG_API_CALLS",
                            "updatePostMeta2: ${wpItem.id} - $meta_key"
                        )
                        // The return value of this call is not read.
                        diComponent.apiClientFactory.create(siteUrl).updatePostMeta(formData)
                    } else {
                        logError(app, "updatePostMetaCategory", "Internet Manager", "Internet not connected")
                    }
                } catch (throwable: Throwable) {
                    logError(app, "updatePostMetaCategory", "Throwable", "$throwable")
                }
            }
        }
    }

    fun fetchWordpressJSON(
        page: Int,
        authorId: Int,
        tags: String?,
        completeUrl: String,
        isMine: Boolean
    ) {
        viewModelScope.launch {
            val uri = Uri.parse(completeUrl)
            val path = uri.lastPathSegment
            val baseUrl = if (path != null) {
                // The last path segment becomes the endpoint argument. Example: "a/b/posts?x=1" gives
                // base "a/b/" and endpoint "posts"; the query goes in queryMap.
                completeUrl.substringBefore('?').substringBeforeLast(path)
            } else completeUrl
            // Every query parameter is copied into the map and passed to the API separately from
            // the endpoint.
            val queryMap = HashMap<String, String>()
            uri.queryParameterNames.forEach {
                queryMap[it] = uri.getQueryParameter(it)!!
            }

            // Emitted before any network work, so observers see an empty state while the request
            // runs.
            resultLiveData.value = NewsPageArgsEmpty()

            // Author ids of stored publishers joined with commas, for example ids 4 and 9 give
            // "4,9". It is built on every call, but only the isMine branch uses it.
            val myPublishers =
                diComponent.publisherRepository.getPublishers().map { it.authorId }.joinToString(",")
            try {
                if (diComponent.internetManager.isInternetConnected()) {
                    // An authorId other than -1 takes precedence over isMine, even when both are
                    // set.
                    val response = when {
                        authorId != -1 ->
                            diComponent.apiClientFactory.create(baseUrl).getWordpressAuthorApi(
                                path, queryMap, page, authorId
                            )

                        isMine ->
                            diComponent.apiClientFactory.create(baseUrl).getMyWordpressApi(
                                path, queryMap, page, tags, myPublishers
                            )

                        else ->
                            diComponent.apiClientFactory.create(baseUrl).getWordpressApi(
                                path, queryMap, page, tags
                            )
                    }

                    handleWordpressJSONResponse(response)
                } else {
                    resultLiveData.value = NewsPageArgsBasic("No Internet Connection", 1)
                }
            } catch (throwable: Throwable) {
                logError(app, "fetchWordpressJSON2", "Throwable", "$throwable")

                // SSL handshake errors and timeouts map to code 4. Any other IOException maps to
                // code 1, the same code as no connection. Everything else, such as a conversion
                // failure, uses NewsPageArgsBasic's default code.
                val timeOut =
                    throwable is SSLHandshakeException || throwable is SocketTimeoutException
                if (timeOut) {
                    resultLiveData.value = NewsPageArgsBasic("Network Error", 4)
                } else if (throwable is IOException) {
                    resultLiveData.value = NewsPageArgsBasic("Network Error", 1)
                } else {
                    resultLiveData.value = NewsPageArgsBasic("Type Conversion Error")
                }
            }
        }
    }

    fun updatePostMetaCategory(wpItem: WPItem, category: PostMetaCategoryEnum) {
        viewModelScope.launch {
            when (category) {
                PostMetaCategoryEnum.LIKES -> {
                    // The key follows the flag's current value: a post whose isLike is true sends
                    // the plus key, and one whose isLike is false sends the minus key.
                    if (!wpItem.isLike) {
                        updatePostMeta(
                            wpItem,
                            "my_likes_minus"
                        )
                    } else {
                        updatePostMeta(
                            wpItem,
                            "my_likes_plus"
                        )
                    }
                }

                PostMetaCategoryEnum.DISLIKE -> {
                    // Same rule for dislikes: isDisLike true sends the plus key, and false sends
                    // the minus key.
                    if (!wpItem.isDisLike) {
                        updatePostMeta(
                            wpItem,
                            "my_unlikes_minus"
                        )
                    } else {
                        updatePostMeta(
                            wpItem,
                            "my_unlikes_plus"
                        )
                    }
                }

                // Views and shares are only counted upward. Categories not listed here send
                // nothing.
                PostMetaCategoryEnum.VIEW -> {
                    updatePostMeta(
                        wpItem,
                        "my_views"
                    )
                }

                PostMetaCategoryEnum.SHARE -> {
                    updatePostMeta(
                        wpItem,
                        "my_shares"
                    )
                }

                else -> {

                }
            }
        }
    }

}
