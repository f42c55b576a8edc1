package com.ellevo.urdu.helper.retrofit;

import bi.g1_2;
import bi.i1_2;

import okhttp3.logging.HttpLoggingInterceptor$Level;

import app.network.NewsApiService;

import qi.d_2;

import vg.e_2;

import wa.a_2;

public abstract class RetrofitInstance {
    public static final i1_2 httpClient;
    public static String authToken = "";
    public static final e_2 settingApi;
    public static final e_2 youtubeApi;

    static {
        d_2 loggingInterceptor = new d_2(null, 1, null);
        // At BODY level every call made through httpClient has its headers and bodies logged.
        loggingInterceptor.b = HttpLoggingInterceptor$Level.BODY;
        g1_2 clientBuilder = new g1_2();
        clientBuilder.c.add(loggingInterceptor);
        httpClient = new i1_2(clientBuilder);
        settingApi = kotlin.a_2.a(RetrofitInstance$settingApi$2.INSTANCE);
        kotlin.a_2.a(RetrofitInstance$languageApi$2.INSTANCE);
        kotlin.a_2.a(RetrofitInstance$siteApi$2.INSTANCE);
        youtubeApi = kotlin.a_2.a(RetrofitInstance$youtubeApi$2.INSTANCE);
    }

    /**
     * Throws ClassCastException if youtubeApi holds something other than a NewsApiService.
     */
    public static NewsApiService getYoutubeApi() {
        Object value = youtubeApi.getValue();
        a_2.l(value, "getValue(...)");
        return (NewsApiService) value;
    }
}
