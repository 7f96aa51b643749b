/*
 * Finds the launcher from the package manager's launch intent instead of naming ShowActivity. It
 * serves the feed only inside the try block and waits until at least one card is attached. It then
 * prints the three switches and each attached card's title.
 */
package com.mivedex.vijaytv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start, not a test (mvn -B -q test -Dtest=Start): with stubs/feed served, starts the
 * manifest's launcher activity under Robolectric and prints what it lists.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // try-with-resources stops the server even when start-up or waiting throws.
        try (AutoCloseable feed = Screens.serveFeed()) {
            RecyclerView cards = Robolectric.buildActivity(launcher, launch).setup().get().findViewById(R.id.recyclerview);
            // If no card attaches in about five seconds, only the switches line is printed.
            Screens.idleUntil(() -> cards.getChildCount() > 0);

            System.out.println(launcher.getSimpleName() + ": secure=" + ShowActivity.secure + " ads_toggle="
                    + ShowActivity.ads_toggle + " episodes_switch=" + ShowActivity.episodes_switch);
            for (int i = 0; i < cards.getChildCount(); i++) {
                System.out.println("Card " + (i + 1) + ": " + ((TextView) cards.getChildAt(i).findViewById(R.id.ImageNameTextView)).getText());
            }
        }
    }
}
