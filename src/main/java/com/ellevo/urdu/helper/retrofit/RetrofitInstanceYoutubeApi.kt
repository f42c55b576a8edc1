package com.ellevo.urdu.helper.retrofit

import ij.q0_2
import app.network.NewsApiService
import java.util.Objects

internal object RetrofitInstanceYoutubeApi : () -> NewsApiService {

    override fun invoke(): NewsApiService {

        val builder = q0_2()
        builder.b("https://www.googleapis.com/youtube/v3/")
        builder.a(jj.a_2.c())
        val client = RetrofitClient.httpClient
        // Checked before assignment, so a null client throws NullPointerException with "client ==
        // null" instead of being stored.
        Objects.requireNonNull(client, "client == null")
        builder.b = client

        return builder.c().b() as NewsApiService
    }
}
