/*
 * Lazily builds the single Retrofit used for backend calls, with Gson parsing.
 */
package com.ss.beautyparlour.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the whole app; its callbacks run on the main thread, where they touch views.
 */
public class RetrofitClient {
    /**
     * Retrofit resolves relative paths such as videos.json against this URL, so it must end in a
     * slash. CategoryWiseActivityTest serves on port 8080 to match it.
     */
    public static final String BASE_URL = "http://localhost:8080/";
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            // The executor posts each callback to the main looper's queue, so callbacks run on the
            // main thread.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return retrofit;
    }
}
