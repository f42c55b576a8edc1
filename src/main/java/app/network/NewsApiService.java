/*
 * Declares Retrofit endpoints for settings, language data, dynamic content, WordPress post lists
 * and details, stories, YouTube search and playlist results, and one POST. Most methods are Kotlin
 * suspend functions seen from Java: they take a Continuation, return Object, and resume with a
 * Response. The Call variants instead return a Retrofit Call that the caller must execute or
 * enqueue. Relative paths such as {path} resolve against the base URL of the Retrofit instance.
 */
package app.network;

import com.ellevo.urdu.helper.models.retrofits.dynamic.DynamicJSON;
import com.ellevo.urdu.helper.models.retrofits.language.LanguageJSON;
import com.ellevo.urdu.helper.models.retrofits.settings.SettingJSON;
import com.ellevo.urdu.helper.models.retrofits.stories.StoryJSON;
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItemListJSON;
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.detailContent.WPItemDetailContent;
import com.ellevo.urdu.helper.models.retrofits.youtube.channels.YoutubeChannelJSON;
import com.ellevo.urdu.helper.models.retrofits.youtube.playlists.YoutubePlayListJSON;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import requests.RequestPayload;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface NewsApiService {
    @GET("settings.json")
    Object getSettingApi(Continuation<? super Response<SettingJSON>> continuation);
    
    @GET("{path}")
    Object getDynamicApi(@Path("path") String path, Continuation<? super Response<DynamicJSON>> continuation);
    
    @GET("{languageUrl}")
    Object getLanguageApi(@Path("languageUrl") String languageUrl, Continuation<? super Response<LanguageJSON>> continuation);
    
    /**
     * queries adds arbitrary extra parameters, while page and tags become their own query
     * parameters. page is an int, so it is always sent. Retrofit omits a null tags value.
     */
    @GET("{path}")
    Object getWordpressApi(@Path("path") String path, @QueryMap HashMap<String, String> queries, @Query("page") int page, @Query("tags") String tags, Continuation<? super Response<WPItemListJSON>> continuation);
    
    /**
     * Same request as getWordpressApi with an extra author_exclude parameter, which is omitted
     * when null.
     */
    @GET("{path}")
    Object getMyWordpressApi(@Path("path") String path, @QueryMap HashMap<String, String> queries, @Query("page") int page, @Query("tags") String tags, @Query("author_exclude") String authorExclude, Continuation<? super Response<WPItemListJSON>> continuation);
    
    /**
     * author takes the place of tags here, as a single int that is always sent.
     */
    @GET("{path}")
    Object getWordpressAuthorApi(@Path("path") String path, @QueryMap HashMap<String, String> queries, @Query("page") int page, @Query("author") int author, Continuation<? super Response<WPItemListJSON>> continuation);
    
    /**
     * Non-suspend variant: returns a Call for the caller to run, either blocking or with a
     * callback.
     */
    @GET("{path}")
    Call<WPItemListJSON> getWordpressApiCall(@Path("path") String path, @QueryMap HashMap<String, String> queries, @Query("page") int page, @Query("tags") String tags);
    
    /**
     * Same parameters as getWordpressApiCall. Unlike getMyWordpressApi, it sends no
     * author_exclude.
     */
    @GET("{path}")
    Call<WPItemListJSON> getMyWordpressApiCall(@Path("path") String path, @QueryMap HashMap<String, String> queries, @Query("page") int page, @Query("tags") String tags);
    
    @GET("{path}")
    Object getSearchApi(@Path("path") String path, @QueryMap HashMap<String, String> queries, @Query("page") int page, @Query("search") String search, Continuation<? super Response<WPItemListJSON>> continuation);
    
    /**
     * The post id becomes a second path segment after path, selecting one item instead of a list.
     */
    @GET("{path}/{postId}")
    Object getWordpressDetailContentApi(@Path("path") String path, @Path("postId") String postId, Continuation<? super Response<WPItemDetailContent>> continuation);
    
    @GET("{path}")
    Call<StoryJSON> getStoryApiCall(@Path("path") String path);
    
    /**
     * The fixed URL parameters request snippet and id parts, newest first, 20 per page. channelId
     * and pageToken are added per call, and Retrofit omits pageToken when it is null.
     */
    @GET("search?key=YOUR_YOUTUBE_API_KEY&part=snippet,id&order=date&maxResults=20")
    Object getYoutubeChannelVideos(@Query("channelId") String channelId, @Query("pageToken") String pageToken, Continuation<? super Response<YoutubeChannelJSON>> continuation);
    
    @GET("search?key=YOUR_YOUTUBE_API_KEY&part=snippet,id&order=date&maxResults=20")
    Object getYoutubeSearchVideos(@Query("q") String query, @Query("pageToken") String pageToken, Continuation<? super Response<YoutubeChannelJSON>> continuation);
    
    /**
     * The extra eventType=live and type=video parameters limit results to live videos of the
     * channel.
     */
    @GET("search?key=YOUR_YOUTUBE_API_KEY&part=snippet,id&order=date&maxResults=20&eventType=live&type=video")
    Object getYoutubeLiveVideos(@Query("channelId") String channelId, @Query("pageToken") String pageToken, Continuation<? super Response<YoutubeChannelJSON>> continuation);
    
    /**
     * Uses the playlistItems endpoint keyed by playlistId and parses the response as
     * YoutubePlayListJSON instead of YoutubeChannelJSON.
     */
    @GET("playlistItems?key=YOUR_YOUTUBE_API_KEY&part=snippet,id&order=date&maxResults=20")
    Object getYoutubePlaylistVideos(@Query("playlistId") String playlistId, @Query("pageToken") String pageToken, Continuation<? super Response<YoutubePlayListJSON>> continuation);

    /**
     * The leading slash makes this path absolute from the host root, so any path in the base URL
     * is dropped. The converter serializes the body, and the call resumes with Unit.
     */
    @POST("/MYAPP/get_data.php")
    Object updatePostMeta(@Body RequestPayload body, Continuation<? super Unit> continuation);
}
