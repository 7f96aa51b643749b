/*
 * Checks that BrowserActivity loads its "url" extra, the episode page that Screens.start passes,
 * into its WebView.
 */
package com.mivedex.vijaytv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void showsTheEpisodePageInItsWebView() {
        WebView page = Screens.start(BrowserActivity.class).findViewById(R.id.webView);

        assertEquals("http://127.0.0.1:8089/quiz.html", shadowOf(page).getLastLoadedUrl());
    }
}
