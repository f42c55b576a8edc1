/*
 * Creates a new NewsApiService on each invoke, using RetrofitClient.baseUrl, Gson conversion and
 * the shared RetrofitClient.httpClient. Nothing is cached between calls.
 */
package com.ellevo.urdu.helper.retrofit

import app.network.NewsApiService
import java.util.Objects
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object RetrofitInstanceLanguageApi : () -> NewsApiService {

    override fun invoke(): NewsApiService {

        val builder = Retrofit.Builder()
        // Retrofit's baseUrl throws IllegalArgumentException if the URL is malformed or its path
        // does not end in a slash.
        builder.baseUrl(RetrofitClient.baseUrl)
        builder.addConverterFactory(GsonConverterFactory.create())
        val client = RetrofitClient.httpClient
        // Throws NullPointerException with "client == null" if RetrofitClient.httpClient is null,
        // before the builder stores it.
        Objects.requireNonNull(client, "client == null")
        builder.client(client)

        return builder.build().create(NewsApiService::class.java)
    }
}
