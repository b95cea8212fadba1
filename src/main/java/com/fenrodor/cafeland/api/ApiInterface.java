package com.fenrodor.cafeland.api;

import com.fenrodor.cafeland.Bonus;
import com.fenrodor.cafeland.Gift;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The content API's lists, relative to the base URL of ApiClient.
 */
public interface ApiInterface {

    /**
     * No leading slash, so the path is appended to the base URL's own path.
     */
    @GET("bonuses")
    Call<ArrayList<Bonus>> getBonuses();

    @GET("gifts")
    Call<ArrayList<Gift>> getGifts();
}
