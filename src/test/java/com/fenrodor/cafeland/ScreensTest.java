/*
 * Robolectric tests of the app's screens. Each test starts a MockWebServer and points ApiClient at
 * it through the "api.url" property, then queues JSON answers that the activities' requests take
 * in order. It checks the rows of the laid-out RecyclerView. The how-to-play and launcher tests
 * queue no answers.
 */
package com.fenrodor.cafeland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * JUnit creates a new instance for each test method, so every test gets its own server.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        // This is set before any activity starts, because ApiClient reads the property on each
        // getClient call; url("/") supplies the trailing slash that Retrofit requires of a base
        // URL.
        System.setProperty("api.url", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        // Cleared so that later tests fall back to ApiClient.BASE_URL.
        System.clearProperty("api.url");
        server.shutdown();
    }

    private void answer(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    /** Runs the main looper until the loading overlay is hidden and the list's rows are laid out. */
    private RecyclerView loaded(Activity activity) throws Exception {
        View loading = activity.findViewById(R.id.container_loading);
        // Up to 500 passes of 10 ms, about five seconds: the sleep gives the network time, and
        // idle runs what is queued on the main looper. If the overlay never hides, the loop just
        // ends and the assertions that follow fail.
        for (int i = 0; i < 500 && loading.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Both the bonus and the gift screens are read through the id rv_bonuses.
        return activity.findViewById(R.id.rv_bonuses);
    }

    private String text(RecyclerView list, int row, int id) {
        // Row indexes are child positions, so they match data positions only while the list is
        // unscrolled and every row fits on screen.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void bonusesListRefreshFailureAndErrorAnswer() throws Exception {
        // The second bonus has no img or link, so the screen must cope with missing fields.
        answer("[{\"text\":\"Coins\",\"time\":\"1h\",\"img\":\"http%3A%2F%2Flocalhost%3A1%2Fa.png\",\"link\":\"http://l/1\"},"
                + "{\"text\":\"Gems\",\"time\":\"2h\"}]");
        BonusesActivity activity = Robolectric.setupActivity(BonusesActivity.class);
        RecyclerView list = loaded(activity);
        assertEquals(2, list.getChildCount());
        assertEquals("Coins", text(list, 0, R.id.tv_bonus_title));
        assertEquals("2h", text(list, 1, R.id.tv_bonus_time));
        // Kept to check that a refresh reuses this adapter instead of setting a new one.
        RecyclerView.Adapter adapter = list.getAdapter();

        answer("[{\"text\":\"Energy\",\"time\":\"3h\"}]");
        activity.findViewById(R.id.btn_reflesh).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container_loading).getVisibility());
        loaded(activity);
        assertSame(adapter, list.getAdapter());
        assertEquals(1, list.getChildCount());
        assertEquals("Energy", text(list, 0, R.id.tv_bonus_title));

        // The connection drops at start: the test expects a toast and the previous single row left
        // in place.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        activity.findViewById(R.id.btn_reflesh).performClick();
        loaded(activity);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getChildCount());

        // After an HTTP 500 answer the test expects the list emptied to zero rows.
        server.enqueue(new MockResponse().setResponseCode(500));
        activity.findViewById(R.id.btn_reflesh).performClick();
        loaded(activity);
        assertEquals(0, list.getChildCount());
        // takeRequest returns the earliest recorded request, the first load's, so this checks the
        // path that getBonuses asks for.
        assertEquals("/bonuses", server.takeRequest().getPath());
    }

    @Test
    public void giftsListAndTheirLinks() throws Exception {
        answer("[{\"title\":\"Free coins\",\"image\":\"http://localhost:1/g.png\",\"link\":\"http://l/g\"},"
                + "{\"title\":\"Free gems\"}]");
        GiftsActivity activity = Robolectric.setupActivity(GiftsActivity.class);
        RecyclerView list = loaded(activity);
        assertEquals(2, list.getChildCount());
        assertEquals("Free gems", text(list, 1, R.id.tv_bonus_title));

        // A row with a link opens it through an ACTION_VIEW intent, which the test reads from the
        // shadow; no browser starts.
        list.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("http://l/g"), started.getData());

        // The row without a link gets a toast instead, and its text ends with a period, unlike the
        // bonus screen's.
        list.getChildAt(1).performClick();
        assertEquals("Something went wrong.", ShadowToast.getTextOfLatestToast());
        assertEquals("/gifts", server.takeRequest().getPath());
    }

    @Test
    public void howToPlayShowsTheContentsItIsGiven() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HowToPlayActivity.class)
                .putParcelableArrayListExtra("contents", new ArrayList<>(Arrays.asList(
                        new Content("Start", "Open the cafe."), new Content("Cook", "Serve dishes."))));
        HowToPlayActivity activity = Robolectric.buildActivity(HowToPlayActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = activity.findViewById(R.id.rv_how_to_play);
        assertEquals(2, list.getChildCount());
        assertEquals("Serve dishes.", text(list, 1, android.R.id.text2));

        // Started with no extra, the screen must still show an empty list.
        RecyclerView empty = Robolectric.setupActivity(HowToPlayActivity.class).findViewById(R.id.rv_how_to_play);
        assertEquals(0, empty.getAdapter().getItemCount());
    }

    @Test
    public void recycledRowShowsItsOwnValues() throws Exception {
        // The answers are taken in order: the bonuses screen loads first, and loaded waits for it
        // before the gifts screen starts.
        answer("[{\"text\":\"Coins\",\"time\":\"1h\"},{}]");
        answer("[{\"title\":\"Free coins\"},{}]");
        RecyclerView bonuses = loaded(Robolectric.setupActivity(BonusesActivity.class));
        RecyclerView gifts = loaded(Robolectric.setupActivity(GiftsActivity.class));
        for (RecyclerView list : new RecyclerView[] {bonuses, gifts}) {
            RecyclerView.Adapter adapter = list.getAdapter();
            // One holder is bound to a filled row and then to the empty {} row, so any text the
            // first bind set must be cleared by the second. Gift rows are read through the same
            // title and time ids.
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
            adapter.onBindViewHolder(row, 0);
            adapter.onBindViewHolder(row, 1);
            assertEquals("", ((TextView) row.itemView.findViewById(R.id.tv_bonus_title)).getText().toString());
            assertEquals("", ((TextView) row.itemView.findViewById(R.id.tv_bonus_time)).getText().toString());
        }
    }

    @Test
    public void launcherButtonsStartTheirScreens() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.btn_bonuses).performClick();
        // getNextStartedActivity returns and removes the next started intent, so each call sees
        // the intent from the click just before it.
        assertEquals(BonusesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_gifts).performClick();
        assertEquals(GiftsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.btn_how_to_play).performClick();
        Intent howToPlay = shadowOf(activity).getNextStartedActivity();
        assertEquals(HowToPlayActivity.class.getName(), howToPlay.getComponent().getClassName());
        ArrayList<Content> contents = howToPlay.getParcelableArrayListExtra("contents");
        String[] texts = activity.getResources().getStringArray(R.array.how_to_play_texts);
        assertEquals(texts.length, contents.size());
        // Index 2 needs at least three how-to-play entries in the resources.
        assertEquals(activity.getResources().getStringArray(R.array.how_to_play_titles)[2], contents.get(2).getTitle());
        assertEquals(texts[2], contents.get(2).getText());
    }
}
