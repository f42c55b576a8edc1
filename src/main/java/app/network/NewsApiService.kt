/*
 * Declares the HTTP endpoints the app calls: settings and language JSON, dynamic pages, WordPress
 * post lists, search and post detail, stories, YouTube search and playlist pages, and a post
 * counter update. ApiClientFactory.create binds it to one site's base URL, so each relative path
 * resolves against that site. Suspend methods return Response, so callers check the HTTP status
 * themselves, while the Call methods are enqueued or executed by their callers.
 */
package app.network

import com.ellevo.urdu.helper.models.retrofits.dynamic.DynamicJSON
import com.ellevo.urdu.helper.models.retrofits.language.LanguageJSON
import com.ellevo.urdu.helper.models.retrofits.settings.SettingJSON
import com.ellevo.urdu.helper.models.retrofits.stories.StoryJSON
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItemListJSON
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.detailContent.WPItemDetailContent
import com.ellevo.urdu.helper.models.retrofits.youtube.channels.YoutubeChannelJSON
import com.ellevo.urdu.helper.models.retrofits.youtube.playlists.YoutubePlayListJSON

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface NewsApiService {
    @GET("settings.json")
    suspend fun getSettingApi(): Response<SettingJSON>
    
    /**
     * path is the page's URL relative to the base URL, and each pair of the queries map is added
     * as a query parameter.
     */
    @GET("{path}")
    suspend fun getDynamicApi(@Path("path") path: String?, @QueryMap queries: HashMap<String, String>): Response<DynamicJSON>
    
    @GET("{languageUrl}")
    suspend fun getLanguageApi(@Path("languageUrl") languageUrl: String?): Response<LanguageJSON>
    
    /**
     * Retrofit leaves out a query parameter whose value is null, so a null tags lists posts with
     * no tag filter.
     */
    @GET("{path}")
    suspend fun getWordpressApi(@Path("path") path: String?, @QueryMap queries: HashMap<String, String>, @Query("page") page: Int, @Query("tags") tags: String?): Response<WPItemListJSON>
    
    /**
     * Same as getWordpressApi, plus author_exclude, which is left out when null.
     */
    @GET("{path}")
    suspend fun getMyWordpressApi(@Path("path") path: String?, @QueryMap queries: HashMap<String, String>, @Query("page") page: Int, @Query("tags") tags: String?, @Query("author_exclude") authorExclude: String?): Response<WPItemListJSON>
    
    /**
     * author is a non-null Int, so it is always sent.
     */
    @GET("{path}")
    suspend fun getWordpressAuthorApi(@Path("path") path: String?, @QueryMap queries: HashMap<String, String>, @Query("page") page: Int, @Query("author") author: Int): Response<WPItemListJSON>
    
    /**
     * With ApiClientFactory's callback executor, an enqueued call answers on the main thread.
     */
    @GET("{path}")
    fun getWordpressApiCall(@Path("path") path: String?, @QueryMap queries: HashMap<String, String>, @Query("page") page: Int, @Query("tags") tags: String?): Call<WPItemListJSON>
    
    @GET("{path}")
    fun getMyWordpressApiCall(@Path("path") path: String?, @QueryMap queries: HashMap<String, String>, @Query("page") page: Int, @Query("tags") tags: String?): Call<WPItemListJSON>
    
    @GET("{path}")
    suspend fun getSearchApi(@Path("path") path: String?, @QueryMap queries: HashMap<String, String>, @Query("page") page: Int, @Query("search") search: String?): Response<WPItemListJSON>
    
    /**
     * The post id is appended as a second path segment, for example path "posts" and postId "42"
     * give "posts/42".
     */
    @GET("{path}/{postId}")
    suspend fun getWordpressDetailContentApi(@Path("path") path: String?, @Path("postId") postId: String?): Response<WPItemDetailContent>
    
    @GET("{path}")
    fun getStoryApiCall(@Path("path") path: String?, @QueryMap queries: HashMap<String, String>): Call<StoryJSON>
    
    /**
     * The fixed query in the annotation is merged with channelId and pageToken, and a null
     * pageToken is left out, which asks for the first page.
     */
    @GET("search?key=YOUR_YOUTUBE_API_KEY&part=snippet,id&order=date&maxResults=20")
    suspend fun getYoutubeChannelVideos(@Query("channelId") channelId: String?, @Query("pageToken") pageToken: String?): Response<YoutubeChannelJSON>
    
    @GET("search?key=YOUR_YOUTUBE_API_KEY&part=snippet,id&order=date&maxResults=20")
    suspend fun getYoutubeSearchVideos(@Query("q") query: String?, @Query("pageToken") pageToken: String?): Response<YoutubeChannelJSON>
    
    /**
     * eventType=live and type=video restrict the results to live videos.
     */
    @GET("search?key=YOUR_YOUTUBE_API_KEY&part=snippet,id&order=date&maxResults=20&eventType=live&type=video")
    suspend fun getYoutubeLiveVideos(@Query("channelId") channelId: String?, @Query("pageToken") pageToken: String?): Response<YoutubeChannelJSON>
    
    @GET("playlistItems?key=YOUR_YOUTUBE_API_KEY&part=snippet,id&order=date&maxResults=20")
    suspend fun getYoutubePlaylistVideos(@Query("playlistId") playlistId: String?, @Query("pageToken") pageToken: String?): Response<YoutubePlayListJSON>

    /**
     * The leading slash resolves against the host of the base URL and drops any path the base URL
     * has.
     */
    @POST("/MYAPP/get_data.php")
    suspend fun updatePostMeta(@Body body: RequestBody)
}
