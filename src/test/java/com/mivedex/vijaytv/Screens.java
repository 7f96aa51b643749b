package com.mivedex.vijaytv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.WindowManager;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import feed.FeedServer;

/** What the screen tests share: the feed's switches, a show's extras, going offline, waiting. */
class Screens {

    static void switches(String secure, String ads, String episodes) {
        ShowActivity.secure = secure;
        ShowActivity.ads_toggle = ads;
        ShowActivity.episodes_switch = episodes;
        ShowActivity.banner_ad_unit_id = "banner";
        ShowActivity.native_ad_unit_id = "native";
    }

    /** Starts a screen with the extras that the screen before it hands on for one episode. */
    static <T extends Activity> T start(Class<T> screen) {
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1:8089/quiz.html").putExtra("title", "Night Quiz")
                .putExtra("img", "http://127.0.0.1:8089/cover.png").putExtra("episode", "Episode - 01 Dec 2026");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static boolean secured(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }

    /** Serves stubs/feed with the feed stand-in at the port of the feed setting, until closed. */
    static AutoCloseable serveFeed() throws IOException {
        String feedUrl = RuntimeEnvironment.getApplication().getString(R.string.feed_url);
        HttpServer server = FeedServer.start(Paths.get("stubs/feed"), Uri.parse(feedUrl).getPort());
        return () -> server.stop(0);
    }

    static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Runs the main thread's work, with short waits for network threads, until done holds. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
