/*
 * Registers itself as the click listener of the three launcher buttons, and onClick chooses the
 * screen by the clicked view's id. Any id other than the bonus and gift buttons falls to the
 * how-to-play branch, which builds a Content list from the resources and passes it as the
 * "contents" extra.
 */
package com.fenrodor.cafeland;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.ArrayList;

/**
 * The launcher: opens the bonuses, the gifts and the how-to-play screens.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because findViewById returns null until a content view
        // exists.
        setContentView(R.layout.activity_main);

        findViewById(R.id.btn_bonuses).setOnClickListener(this);
        findViewById(R.id.btn_gifts).setOnClickListener(this);
        findViewById(R.id.btn_how_to_play).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_bonuses) {
            startActivity(new Intent(this, BonusesActivity.class));
        } else if (v.getId() == R.id.btn_gifts) {
            startActivity(new Intent(this, GiftsActivity.class));
        } else {
            // The how-to-play texts ship as two string arrays of the same length: titles and texts.
            String[] titles = getResources().getStringArray(R.array.how_to_play_titles);
            String[] texts = getResources().getStringArray(R.array.how_to_play_texts);
            ArrayList<Content> contents = new ArrayList<>();
            // The loop runs over titles, so a texts array shorter than titles throws
            // ArrayIndexOutOfBoundsException and extra texts are dropped.
            for (int i = 0; i < titles.length; i++) {
                contents.add(new Content(titles[i], texts[i]));
            }
            startActivity(new Intent(this, HowToPlayActivity.class).putParcelableArrayListExtra("contents", contents));
        }
    }
}
