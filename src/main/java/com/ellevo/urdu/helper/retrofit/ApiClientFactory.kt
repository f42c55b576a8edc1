package com.ellevo.urdu.helper.retrofit

import android.os.Handler
import android.os.Looper
import app.network.NewsApiService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Builds the NewsApiService of a site from its base URL; the YouTube one comes from RetrofitClient. */
class ApiClientFactory {
    val youtubeApi: NewsApiService get() = RetrofitClient.getYoutubeApi()

    fun create(baseUrl: String): NewsApiService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .client(RetrofitClient.httpClient)
        // Enqueued calls answer on the main thread, as Retrofit's Android platform does (Robolectric runs on a plain JVM)
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()
        .create(NewsApiService::class.java)
}
