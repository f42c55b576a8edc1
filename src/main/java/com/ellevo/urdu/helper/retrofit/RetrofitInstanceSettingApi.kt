package com.ellevo.urdu.helper.retrofit

import ij.q0_2
import app.network.NewsApiService
import java.util.Objects

internal object RetrofitInstanceSettingApi : () -> NewsApiService {

    override fun invoke(): NewsApiService {

        val builder = q0_2()
        builder.b("https://settings.example/SCIENCE/")
        builder.a(jj.a_2.c())
        val client = RetrofitClient.httpClient
        // Each call starts from a new builder. A null httpClient throws NullPointerException here
        // rather than later.
        Objects.requireNonNull(client, "client == null")
        builder.b = client

        return builder.c().b() as NewsApiService
    }
}
