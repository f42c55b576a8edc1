/*
 * Creates a new NewsApiService on each invoke against RetrofitClient.settingsBaseUrl, with Gson
 * conversion and the shared RetrofitClient.httpClient. Retrofit is rebuilt on every call.
 */
package com.ellevo.urdu.helper.retrofit

import app.network.NewsApiService
import java.util.Objects
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object RetrofitInstanceSettingApi : () -> NewsApiService {

    override fun invoke(): NewsApiService {

        val builder = Retrofit.Builder()
        builder.baseUrl(RetrofitClient.settingsBaseUrl)
        builder.addConverterFactory(GsonConverterFactory.create())
        val client = RetrofitClient.httpClient
        // A null httpClient stops the build here with NullPointerException.
        Objects.requireNonNull(client, "client == null")
        builder.client(client)

        return builder.build().create(NewsApiService::class.java)
    }
}
