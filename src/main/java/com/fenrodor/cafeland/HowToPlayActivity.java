/*
 * Displays how-to-play content entries that the launching Intent passes in, together with a back
 * button and a banner ad. It makes no network request: the list comes entirely from the Intent
 * extra.
 */
package com.fenrodor.cafeland;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenrodor.cafeland.adapters.HowToPlayAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class HowToPlayActivity extends AppCompatActivity {

    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_play);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mAdView = findViewById(R.id.howto_adView);
        // The two listed test devices are served test ads, and every other device gets live ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("ADBCA42976932065121F049C3D86EAC0")
                .build();
        mAdView.loadAd(adRequest);

        // getParcelableArrayListExtra returns null when the launching Intent has no "contents"
        // extra, and that null is passed straight to HowToPlayAdapter.
        ArrayList<Content> contents = getIntent().getParcelableArrayListExtra("contents");

        RecyclerView recyclerView = findViewById(R.id.rv_how_to_play);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new HowToPlayAdapter(this, contents));
    }
}
