package com.ellevo.urdu.helper.retrofit

import ij.q0_2
import app.network.NewsApiService
import java.util.Objects

internal object RetrofitInstanceSiteApi : () -> NewsApiService {

    override fun invoke(): NewsApiService {
        val builder = q0_2()
        val baseUrl = RetrofitClient.baseUrl
        builder.b("")
        builder.a(jj.a_2.c())
        val client = RetrofitClient.httpClient
        // A null httpClient fails here with NullPointerException. The cast below throws
        // ClassCastException if the result isn't a NewsApiService.
        Objects.requireNonNull(client, "client == null")
        builder.b = client

        return builder.c().b() as NewsApiService
    }
}
