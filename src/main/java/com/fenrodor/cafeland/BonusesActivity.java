/*
 * Shows a list of bonuses fetched from the server, with a banner ad and a full-screen interstitial
 * ad. onCreate wires the views and buttons, starts both ad loads, and then calls loadData. The
 * refresh button shows the loading overlay and calls loadData again. Each response either creates
 * the BonusAdapter on the first load or passes the new list to the existing one, and both the
 * success and the failure callbacks hide the overlay.
 */
package com.fenrodor.cafeland;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.fenrodor.cafeland.adapters.BonusAdapter;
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

public class BonusesActivity extends AppCompatActivity {

    AdView mAdView;

    RecyclerView recyclerView;
    View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonuses);

        mAdView = findViewById(R.id.bonus_adView);
        // The listed test devices receive test ads instead of live ones; any other device gets
        // live ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("ADBCA42976932065121F049C3D86EAC0")
                .build();
        mAdView.loadAd(adRequest);

        // In code, the overlay is made visible only in the refresh handler; both callbacks in
        // loadData hide it again.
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

        // The interstitial is shown as soon as it finishes loading, so it can appear over the list
        // at any time after the screen opens. The variable is final so the anonymous listener can
        // call show on it.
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

        // The initial fetch runs after loadingView and recyclerView are assigned, because the
        // callbacks use both.
        loadData();
    }

    private void loadData() {
        // A new service proxy is built on every call. Retrofit runs the request off the main
        // thread and delivers the callback on the Android main thread, so the callbacks can touch
        // views directly.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ArrayList<Bonus>> call  = apiService.getBonuses();

        call.enqueue(new Callback<ArrayList<Bonus>>() {
            @Override
            public void onResponse(Call<ArrayList<Bonus>> call, Response<ArrayList<Bonus>> response) {
                // onResponse also runs for HTTP error codes, where body() is null; the adapter
                // then shows zero rows because its getItemCount treats a null list as empty.
                loadingView.setVisibility(View.INVISIBLE);

                // The first response creates the adapter, and later refreshes reuse it, so only
                // the data changes.
                if (recyclerView.getAdapter() != null) {
                    BonusAdapter adapter = (BonusAdapter) recyclerView.getAdapter();
                    adapter.reloadData(response.body());
                } else {
                    recyclerView.setAdapter(new BonusAdapter(BonusesActivity.this, response.body()));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Bonus>> call, Throwable t) {
                // After a network or parsing failure, any rows already shown stay in place.
                Toast.makeText(BonusesActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                loadingView.setVisibility(View.INVISIBLE);
            }
        });
    }
}
