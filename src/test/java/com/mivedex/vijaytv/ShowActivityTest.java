/*
 * Runs ShowActivity against the files in stubs/feed, served over local HTTP on the port of
 * R.string.feed_url. @Before clears the switches and the ImageAdapter singleton, then starts the
 * server, and @After stops it. The tests check the listed cards and the switches set from the
 * feed, a card click's extras, that a rebound card keeps its new image, and the offline start.
 */
package com.mivedex.vijaytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShowActivityTest {

    private AutoCloseable feed;

    @Before
    public void serveFeed() throws Exception {
        // Clearing the switches lets the offline test's assertNull show that nothing was set
        // during that start.
        Screens.switches(null, null, null);
        // Each test starts as a new process would, with no image request left from the one before.
        Field instance = ImageAdapter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The server takes the port of the feed URL. stopFeed closes it, so the next test can bind
        // the same port.
        feed = Screens.serveFeed();
    }

    @After
    public void stopFeed() throws Exception {
        feed.close();
    }

    /**
     * child index card is the card's position on screen, not in the feed.
     */
    private static ImageView image(RecyclerView cards, int card) {
        return cards.getChildAt(card).findViewById(R.id.VolleyImageView);
    }

    /**
     * Returns once loaded or after about 100 rounds of 50 ms, whichever comes first. On timeout
     * the caller's assertions fail.
     */
    private RecyclerView loadedCards(ShowActivity activity) throws InterruptedException {
        RecyclerView cards = activity.findViewById(R.id.recyclerview);
        // Done when both cards are bound and the first one's served cover has replaced the placeholder.
        Screens.idleUntil(() -> cards.getChildCount() == 2
                && shadowOf(image(cards, 0).getDrawable()).getCreatedFromResId() != R.drawable.vijay);
        return cards;
    }

    @Test
    public void startListsTheFeedsShowsAndSetsItsSwitches() throws Exception {
        // The served feed lists "Morning Kitchen" and then "Night Quiz", with secure "LOCK",
        // ads_toggle "ON" and native unit "sample-native-unit".
        RecyclerView cards = loadedCards(Robolectric.setupActivity(ShowActivity.class));

        assertEquals(2, cards.getChildCount());
        assertEquals("Morning Kitchen", ((TextView) cards.getChildAt(0).findViewById(R.id.ImageNameTextView)).getText());
        assertEquals("Night Quiz", ((TextView) cards.getChildAt(1).findViewById(R.id.ImageNameTextView)).getText());
        assertEquals("LOCK", ShowActivity.secure);
        assertEquals("ON", ShowActivity.ads_toggle);
        assertEquals("sample-native-unit", ShowActivity.native_ad_unit_id);
        // The first cover is served; the second is missing, so its card keeps the placeholder.
        assertNotEquals(R.drawable.vijay, shadowOf(image(cards, 0).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.vijay, shadowOf(image(cards, 1).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void clickOnACardOpensItsShowsEpisodes() throws Exception {
        ShowActivity activity = Robolectric.setupActivity(ShowActivity.class);
        // Child 1 is "Night Quiz". Its img is missing.png, which FeedServer answers with 404.
        loadedCards(activity).getChildAt(1).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Night Quiz", next.getStringExtra("title"));
        assertEquals("http://127.0.0.1:8089/quiz.html", next.getStringExtra("url"));
        assertEquals("http://127.0.0.1:8089/missing.png", next.getStringExtra("img"));
    }

    @Test
    public void recycledCardKeepsItsNewRowsImageWhenTheOldRowsRequestEnds() throws Exception {
        RecyclerView cards = loadedCards(Robolectric.setupActivity(ShowActivity.class));
        RecyclerViewAdapter.ViewHolder card = (RecyclerViewAdapter.ViewHolder) cards.getChildViewHolder(cards.getChildAt(0));
        RecyclerViewAdapter adapter = (RecyclerViewAdapter) cards.getAdapter();
        // The card is bound to the second show, whose image is still loading, then back to the first.
        adapter.onBindViewHolder(card, 1);
        adapter.onBindViewHolder(card, 0);
        Drawable cover = image(cards, 0).getDrawable();
        // The sleep lets Volley's network thread finish, and idleFor then runs its callbacks on
        // the main looper.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertSame(cover, image(cards, 0).getDrawable());
    }

    @Test
    public void offlineStartShowsTheToastAndLoadsNothing() throws Exception {
        // Offline before setup, so onCreate shows the toast and load_feed never runs.
        Screens.offline();
        ShowActivity activity = Robolectric.setupActivity(ShowActivity.class);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("No Internet Connection !", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerview)).getChildCount());
        // A null secure shows no feed response was parsed.
        assertNull(ShowActivity.secure);
    }
}
