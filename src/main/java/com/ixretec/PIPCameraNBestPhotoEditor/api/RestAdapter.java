package com.ixretec.PIPCameraNBestPhotoEditor.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestAdapter {

    /**
     * The base URL can be pointed elsewhere (a local ads-settings server) with the
     * "ads.settings.url" system property.
     *
     * Builds a new client and Retrofit instance on every call.
     */
    public static API createAPI() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, write and read each wait up to 120 seconds.
        builder.connectTimeout(120, TimeUnit.SECONDS).writeTimeout(120,
                TimeUnit.SECONDS).readTimeout(120, TimeUnit.SECONDS);

        OkHttpClient client = builder.build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("ads.settings.url", "http://api.example/editor/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        return retrofit.create(API.class);
    }

}
