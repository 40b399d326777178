/*
 * Runs the app's start-up path as a printed check rather than an assertion. It serves a JSON file
 * for the ads settings, finds the launcher activity through the package manager, builds the splash
 * and prints where it navigates. Only an exception fails the test, so the printed output is what
 * it reports.
 */
package com.ixretec.PIPCameraNBestPhotoEditor;

import com.ixretec.PIPCameraNBestPhotoEditor.activities.SplashActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.time.Duration;

import adssettings.AdsSettingsServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user does (README): the ads-settings stand-in, then the launcher activity
 * inside Robolectric; prints the screen reached once the splash's 3 s have passed.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // The try-with-resources block shuts the server down when the test ends, including on an
        // exception.
        try (AdsSettingsServer ignored = AdsSettingsServer.serveFile("stubs/ads.json")) {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage("com.ixretec.PIPCameraNBestPhotoEditor");
            // get(0) throws if the package declares no MAIN/LAUNCHER activity.
            ResolveInfo info = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(launcher, 0).get(0);
            launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            // SplashActivityNew is always the class built; the resolved name is only copied into
            // the intent and printed.
            SplashActivityNew splash = Robolectric.buildActivity(SplashActivityNew.class, launcher).setup().get();
            System.out.println("Started: " + info.activityInfo.name);
            Intent next = null;
            // Each pass sleeps 25 ms for background work, then moves the main looper's clock ahead
            // 3 s and runs the due tasks. There are at most 400 passes.
            for (int i = 0; i < 400 && next == null; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
                next = shadowOf(splash).getNextStartedActivity();
            }
            // If no activity was started, the test ends quietly without failing.
            if (next == null) {
                System.out.println("Reached: nothing");
                return;
            }
            // The screen the splash opened, started for real.
            Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(android.app.Activity.class), next).setup();
            // Reaching this line means the next screen's setup ran without throwing.
            System.out.println("Reached: " + next.getComponent().getClassName());
        }
    }
}
