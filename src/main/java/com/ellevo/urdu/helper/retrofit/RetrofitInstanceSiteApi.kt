/*
 * Creates a new NewsApiService on each invoke from RetrofitClient.baseUrl, the same base URL the
 * language service uses, with Gson and the shared RetrofitClient.httpClient.
 */
package com.ellevo.urdu.helper.retrofit

import app.network.NewsApiService
import java.util.Objects
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object RetrofitInstanceSiteApi : () -> NewsApiService {

    override fun invoke(): NewsApiService {
        val builder = Retrofit.Builder()
        val baseUrl = RetrofitClient.baseUrl
        // An invalid URL, or one whose path lacks a trailing slash, throws
        // IllegalArgumentException here.
        builder.baseUrl(baseUrl)
        builder.addConverterFactory(GsonConverterFactory.create())
        val client = RetrofitClient.httpClient
        // A null httpClient fails here with NullPointerException.
        Objects.requireNonNull(client, "client == null")
        builder.client(client)

        return builder.build().create(NewsApiService::class.java)
    }
}
