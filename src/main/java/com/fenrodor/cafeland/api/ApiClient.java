package com.fenrodor.cafeland.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the content API. The base URL is the system property "api.url",
 * so that a run or a test can point it at another server.
 */
public class ApiClient {

    public static final String BASE_URL = "https://cdn.example/api/";

    public static Retrofit getClient() {
        // Read on every call, so a changed api.url takes effect on the next client; Retrofit
        // rejects a base URL not ending in "/".
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
