package com.ellevo.urdu.helper.retrofit

import ij.q0_2
import app.network.NewsApiService
import java.util.Objects

internal object RetrofitInstanceLanguageApi : () -> NewsApiService {

    override fun invoke(): NewsApiService {

        val builder = q0_2()
        builder.b(RetrofitClient.baseUrl)
        builder.a(jj.a_2.c())
        val client = RetrofitClient.httpClient
        // Throws NullPointerException with "client == null" if RetrofitClient.httpClient is null,
        // before it is stored in builder.b.
        Objects.requireNonNull(client, "client == null")
        builder.b = client

        return builder.c().b() as NewsApiService
    }
}
