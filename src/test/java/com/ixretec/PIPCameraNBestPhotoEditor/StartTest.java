/*
 * Tests how the splash stores the ads settings fetched from a local AdsSettingsServer, and checks
 * that it always goes on to the dashboard. startSplash is shared: it advances the clock until the
 * splash starts another activity and returns that intent. One test checks what a served response
 * leaves in PreferenceManager. The other checks that an unreachable URL or a non-numeric counter
 * leaves earlier values in place.
 */
package com.ixretec.PIPCameraNBestPhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.ixretec.PIPCameraNBestPhotoEditor.activities.DashboardActivity;
import com.ixretec.PIPCameraNBestPhotoEditor.activities.SplashActivityNew;
import com.ixretec.PIPCameraNBestPhotoEditor.ads.PreferenceManager;

import adssettings.AdsSettingsServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void clearUrl() {
        // Clearing the URL keeps an address set by one test from reaching later tests in the same
        // JVM.
        System.clearProperty("ads.settings.url");
    }

    /** Lets the splash's fetch answer and its 3 s pass; returns the screen it opened. */
    static Intent startSplash() throws InterruptedException {
        SplashActivityNew splash = Robolectric.buildActivity(SplashActivityNew.class).setup().get();
        // Each pass moves the main looper's clock ahead 3 s, then sleeps 25 ms so the fetch can
        // answer. It returns null after 400 passes with no navigation.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                assertTrue(splash.isFinishing());
                return next;
            }
            Thread.sleep(25);
        }
        return null;
    }

    @Test
    public void servedSettingsAreStoredAndDashboardOpens() throws Exception {
        try (AdsSettingsServer ignored = new AdsSettingsServer("{\"ads_visibility\":\"1\",\"ads_counter\":\"5\"}")) {
            Intent next = startSplash();
            assertNotNull(next);
            assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        }
        PreferenceManager prefs = new PreferenceManager(RuntimeEnvironment.getApplication());
        // The stored values are not the raw served strings: visibility "1" reads back as not
        // premium, and counter "5" as a total of 3.
        assertFalse(prefs.isPremium());
        assertEquals(3, prefs.getAdsTotalCount());
    }

    @Test
    public void failedOrBadFetchKeepsSettingsAndDashboardOpens() throws Exception {
        PreferenceManager prefs = new PreferenceManager(RuntimeEnvironment.getApplication());
        // The values are preset so that any overwrite by the fetches below shows up.
        prefs.setIsPremium(true);
        prefs.setAdsTotalCount(7);

        // Port 1 on the loopback address, where the connection is expected to be refused.
        System.setProperty("ads.settings.url", "http://127.0.0.1:1/editor/");
        Intent next = startSplash();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());

        // A counter that is no number leaves the stored total as it was.
        try (AdsSettingsServer ignored = new AdsSettingsServer("{\"ads_visibility\":\"0\",\"ads_counter\":\"x\"}")) {
            next = startSplash();
            assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        }
        // The second response carried visibility "0", yet premium is still true, so neither fetch
        // changed either value.
        assertTrue(prefs.isPremium());
        assertEquals(7, prefs.getAdsTotalCount());
    }
}
