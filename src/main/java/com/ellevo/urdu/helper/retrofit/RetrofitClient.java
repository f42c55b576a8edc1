/*
 * Holds one OkHttp client, shared through a static field, that logs every request and response
 * with full bodies, plus settings and YouTube Data API services wrapped in Kotlin Lazy holders.
 * The static block builds the client first, then the lazy holders. getYoutubeApi reuses the single
 * instance made on first getValue. getApiService instead calls the settings factory directly.
 */
package com.ellevo.urdu.helper.retrofit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.network.NewsApiService;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class RetrofitClient {
    public static final OkHttpClient httpClient;
    public static String languageBaseUrl = "";
    /**
     * Base URLs: the language/site one, the settings one and the YouTube Data API one. Tests point
     * them at a local server.
     */
    public static String baseUrl = "";
    public static String settingsBaseUrl = "https://settings.example/SCIENCE/";
    public static String youtubeBaseUrl = "https://www.googleapis.com/youtube/v3/";
    public static final Lazy<NewsApiService> settingApi;
    public static final Lazy<NewsApiService> youtubeApi;

    static {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs headers and whole bodies of each call.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(loggingInterceptor);
        httpClient = clientBuilder.build();
        settingApi = LazyKt.lazy(RetrofitInstanceSettingApi.INSTANCE);
        LazyKt.lazy(RetrofitInstanceLanguageApi.INSTANCE);
        LazyKt.lazy(RetrofitInstanceSiteApi.INSTANCE);
        youtubeApi = LazyKt.lazy(RetrofitInstanceYoutubeApi.INSTANCE);
    }

    /**
     * The settings API for the current settingsBaseUrl, built on each call.
     */
    public static NewsApiService getApiService() {
        return RetrofitInstanceSettingApi.INSTANCE.invoke();
    }

    public static NewsApiService getYoutubeApi() {
        NewsApiService value = youtubeApi.getValue();
        // A null service fails here, at the getter, rather than later in the caller.
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return value;
    }
}
