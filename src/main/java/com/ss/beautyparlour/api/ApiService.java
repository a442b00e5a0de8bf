/*
 * One Retrofit GET of videos.json under the base URL, parsed into CategoryResponse.
 */
package com.ss.beautyparlour.api;

import com.ss.beautyparlour.model.CategoryResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiService {

    @GET("videos.json")
    Call<CategoryResponse> getData();
}
