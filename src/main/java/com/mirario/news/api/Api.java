package com.mirario.news.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one ApiService of the app. The server address comes from the Java system property
 * "api.base.url" and defaults to https://app.news.example/api/. The token is not added here: each
 * caller puts it into its own request map.
 */
public class Api {

    private static final String BASE_URL = "https://app.news.example/api/";

    private static ApiService apiService;
    private static String apiServiceUrl;

    /**
     * The base address, always ending with "/", so that relative paths such as "check/verify" and
     * "doc/rules/2195" can be appended to it.
     */
    public static String baseUrl() {
        String url = System.getProperty("api.base.url", BASE_URL);
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        return url;
    }

    /**
     * Built on first use and built again when the base address has changed since then.
     */
    public static synchronized ApiService getApiService() {
        String url = baseUrl();
        if (apiService == null || !url.equals(apiServiceUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService.class);
            apiServiceUrl = url;
        }
        return apiService;
    }
}
