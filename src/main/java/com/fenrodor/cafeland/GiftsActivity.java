/*
 * Shows a list of gifts fetched from the server, with a banner ad and an interstitial ad that pops
 * up once loaded. onCreate sets up views, back and refresh buttons and ads, then calls loadData.
 * Refresh makes the loading overlay visible before calling loadData again. The response either
 * installs a GiftAdapter on the first load or reloads the existing one, and failure shows a toast;
 * both paths hide the overlay.
 */
package com.fenrodor.cafeland;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.fenrodor.cafeland.adapters.GiftAdapter;
import com.fenrodor.cafeland.api.ApiClient;
import com.fenrodor.cafeland.api.ApiInterface;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GiftsActivity extends AppCompatActivity {

    AdView mAdView;

    RecyclerView recyclerView;
    View loadingView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gifts);

        mAdView = findViewById(R.id.gifts_adView);
        // Requests from the two listed test devices get test ads; every other device gets live
        // ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("ADBCA42976932065121F049C3D86EAC0")
                .build();
        mAdView.loadAd(adRequest);

        loadingView = findViewById(R.id.container_loading);
        recyclerView = findViewById(R.id.rv_bonuses);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.btn_reflesh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setVisibility(View.VISIBLE);
                loadData();
            }
        });

        // Declared final so the listener below can show it. It is displayed as soon as onAdLoaded
        // fires, whatever the user is doing on this screen at that point.
        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.full_ad));
        mInterstitialAd.loadAd(new AdRequest.Builder()
                .addTestDevice("ADBCA42976932065121F049C3D86EAC0")
                .build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                mInterstitialAd.show();
            }
        });

        // Runs last, so the fields that the callbacks use are already set.
        loadData();
    }

    private void loadData() {
        // Retrofit executes enqueue off the main thread and calls back on the main thread, so
        // setVisibility and setAdapter are allowed inside the callbacks.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ArrayList<Gift>> call  = apiService.getGifts();

        call.enqueue(new Callback<ArrayList<Gift>>() {
            @Override
            public void onResponse(Call<ArrayList<Gift>> call, Response<ArrayList<Gift>> response) {
                // Non-2xx responses also land here with a null body(). GiftAdapter accepts a null
                // list and reports zero items.
                loadingView.setVisibility(View.INVISIBLE);

                // The adapter is reused on refresh; the cast holds because only a GiftAdapter is
                // ever set on this RecyclerView in this class.
                if (recyclerView.getAdapter() != null) {
                    GiftAdapter adapter = (GiftAdapter) recyclerView.getAdapter();
                    adapter.reloadData(response.body());
                } else {
                    recyclerView.setAdapter(new GiftAdapter(GiftsActivity.this, response.body()));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Gift>> call, Throwable t) {
                // Rows from an earlier successful load remain on screen after a failure.
                Toast.makeText(GiftsActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                loadingView.setVisibility(View.INVISIBLE);
            }
        });
    }

}
