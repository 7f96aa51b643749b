/*
 * Robolectric tests of DateActivity, started through Screens.start after the switch values are
 * written straight into ShowActivity's static fields. They cover the 31 dated episode rows, row
 * clicks, offline behaviour, the ads and FLAG_SECURE switches, and a start made while the switches
 * are still null.
 */
package com.mivedex.vijaytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DateActivityTest {

    /**
     * Builds the expected row name: today minus daysAgo days, formatted "dd MMM yyyy" in the
     * default locale. Calendar.add crosses year ends, so a run on 10 Jan 2026 gives episode(30) =
     * "Episode - 11 Dec 2025".
     */
    private static String episode(int daysAgo) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, -daysAgo);
        return "Episode - " + new SimpleDateFormat("dd MMM yyyy").format(cal.getTime());
    }

    @Test
    public void listsThirtyOneEpisodesFromTodayBackSlidingInWithNoAdsAnOpenScreen() {
        Screens.switches("OPEN", "OFF", "ON");
        DateActivity activity = Screens.start(DateActivity.class);
        ListView list = activity.findViewById(R.id.list);

        // Row 0 is today and row 30 is thirty days back, which makes 31 rows.
        assertEquals(31, list.getAdapter().getCount());
        assertEquals(episode(0), ((DataModel) list.getAdapter().getItem(0)).getName());
        assertEquals(episode(30), ((DataModel) list.getAdapter().getItem(30)).getName());
        // A non-empty animation list on the first row shows that rows are animated as they appear.
        assertFalse(shadowOf(list.getChildAt(0)).getAnimations().isEmpty());
        // Online, Glide takes the cover view for its request.
        assertNotNull(activity.findViewById(R.id.cover).getTag());
        // With ads_toggle "OFF", the banner container gets no child view.
        assertEquals(0, ((RelativeLayout) activity.findViewById(R.id.adView)).getChildCount());
        assertFalse(Screens.secured(activity));
    }

    @Test
    public void clickOnARowOpensThatEpisode() {
        Screens.switches("OPEN", "OFF", "ON");
        DateActivity activity = Screens.start(DateActivity.class);
        ListView list = activity.findViewById(R.id.list);
        // A click on row 2 must pass episode(2) as "episode" and hand on the show's title, url and
        // img extras unchanged.
        list.performItemClick(list.getChildAt(2), 2, 0);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(episode(2), next.getStringExtra("episode"));
        assertEquals("Night Quiz", next.getStringExtra("title"));
        assertEquals("http://127.0.0.1:8089/quiz.html", next.getStringExtra("url"));
        assertEquals("http://127.0.0.1:8089/cover.png", next.getStringExtra("img"));
    }

    @Test
    public void offlineLoadsNoCoverAndARowClickOnlyShowsTheToast() {
        Screens.switches("OPEN", "OFF", "ON");
        // The device is offline before the screen starts, so both the cover load and the row click
        // see no network.
        Screens.offline();
        DateActivity activity = Screens.start(DateActivity.class);
        ListView list = activity.findViewById(R.id.list);
        list.performItemClick(list.getChildAt(0), 0, 0);

        // No tag means Glide never took the cover view.
        assertNull(activity.findViewById(R.id.cover).getTag());
        assertEquals("No Internet Connection !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void feedSwitchesOnAddABannerAndSecureTheScreen() throws Exception {
        // "LOCK" must set FLAG_SECURE on the window. "ON" must add one SMART_BANNER AdView using
        // the "banner" unit id that Screens.switches sets.
        Screens.switches("LOCK", "ON", "ON");
        DateActivity activity = Screens.start(DateActivity.class);
        RelativeLayout adContainer = activity.findViewById(R.id.adView);
        AdView banner = (AdView) adContainer.getChildAt(0);

        assertSame(AdSize.SMART_BANNER, banner.getAdSize());
        assertEquals("banner", banner.getAdUnitId());
        assertTrue(Screens.secured(activity));
        // No ad is served, so the banner area hides.
        Screens.idleUntil(() -> adContainer.getVisibility() == View.GONE);
        assertEquals(View.GONE, adContainer.getVisibility());
    }

    @Test
    public void startedBeforeTheFeedItFinishes() {
        // Null switches match a launch made offline, or one made before the feed has answered.
        Screens.switches(null, null, null);

        assertTrue(Screens.start(DateActivity.class).isFinishing());
    }
}
