/*
 * Robolectric tests of PlayActivity, using the extras from Screens.start. They check the title and
 * detail text, that the cover loads only online, and the three outcomes of Play: the browser, a
 * "Not Available" alert, or the offline toast. With ads on, they check two banners and a progress
 * dialog that closes once the ads answer.
 */
package com.mivedex.vijaytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    /** Taps the button that reads "Play", as a user would. */
    private static void pressPlay(PlayActivity activity) {
        // Finds the button by its visible text, so the test does not depend on its id. With no
        // match, get(0) throws IndexOutOfBoundsException and the test fails.
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, "Play", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void showsTheEpisodesTitleDetailAndCoverWithNoAdsAnOpenScreen() {
        Screens.switches("OPEN", "OFF", "ON");
        PlayActivity activity = Screens.start(PlayActivity.class);

        assertEquals("Night Quiz", ((TextView) activity.findViewById(R.id.textView_title_video_detail_adapter)).getText());
        // The detail text is the title, a space, then the "episode" extra: "Night Quiz" + " " +
        // "Episode - 01 Dec 2026".
        assertEquals("Night Quiz Episode - 01 Dec 2026", ((TextView) activity.findViewById(R.id.textView_detail_video_detai_adapter)).getText());
        // With ads off, no progress dialog is shown at start.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, ((RelativeLayout) activity.findViewById(R.id.adView)).getChildCount());
        assertEquals(0, ((RelativeLayout) activity.findViewById(R.id.adView2)).getChildCount());
        assertFalse(Screens.secured(activity));
        // Online, Glide takes the cover view for its request; offline it does not.
        assertNotNull(activity.findViewById(R.id.imageView_video_detail_adapter).getTag());
        // Offline is set only after the first start, so the second start, with the same switches,
        // must leave its cover view untagged.
        Screens.offline();
        assertNull(Screens.start(PlayActivity.class).findViewById(R.id.imageView_video_detail_adapter).getTag());
    }

    @Test
    public void playWithEpisodesOnOpensThePageInTheBrowser() {
        Screens.switches("OPEN", "OFF", "ON");
        PlayActivity activity = Screens.start(PlayActivity.class);
        pressPlay(activity);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/quiz.html", next.getStringExtra("url"));
    }

    @Test
    public void playWithEpisodesOffShowsNotAvailable() {
        // episodes_switch "OFF" makes Play show an alert instead of opening a screen.
        Screens.switches("OPEN", "OFF", "OFF");
        PlayActivity activity = Screens.start(PlayActivity.class);
        pressPlay(activity);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Not Available", shadowOf(dialog).getTitle());
        assertEquals(R.drawable.alert, shadowOf(dialog).getIconId());
        // The alert is not cancelable, so only its OK button dismisses it.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void playOfflineOnlyShowsTheToast() {
        Screens.switches("OPEN", "OFF", "ON");
        PlayActivity activity = Screens.start(PlayActivity.class);
        // Going offline after the start shows that the network is checked when Play is pressed,
        // not when the screen opens.
        Screens.offline();
        pressPlay(activity);

        assertEquals("No Internet Connection !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Offline, Play neither opens a screen nor reaches the episodes-switch alert.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void feedSwitchesOnAddBannersAndLoadingUntilTheAdAnswers() throws Exception {
        Screens.switches("LOCK", "ON", "ON");
        PlayActivity activity = Screens.start(PlayActivity.class);
        // adView must hold a LARGE_BANNER using the "native" unit, and adView2 a SMART_BANNER
        // using the "banner" unit.
        AdView large = (AdView) ((RelativeLayout) activity.findViewById(R.id.adView)).getChildAt(0);
        AdView smart = (AdView) ((RelativeLayout) activity.findViewById(R.id.adView2)).getChildAt(0);
        // With ads on, the newest dialog at start is the "Loading..." ProgressDialog. The cast
        // fails if another dialog came later.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();

        assertSame(AdSize.LARGE_BANNER, large.getAdSize());
        assertEquals("native", large.getAdUnitId());
        assertSame(AdSize.SMART_BANNER, smart.getAdSize());
        assertEquals("banner", smart.getAdUnitId());
        assertEquals("Loading...", shadowOf(progress).getMessage());
        assertTrue(Screens.secured(activity));
        // No ad is served: the answer closes the dialog and hides both banner areas.
        Screens.idleUntil(() -> !progress.isShowing());
        assertFalse(progress.isShowing());
        // Both banner containers must end up GONE after the no-fill answers.
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adView2).getVisibility());
    }
}
