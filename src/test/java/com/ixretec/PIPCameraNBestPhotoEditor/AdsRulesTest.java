/*
 * Checks how AdsUtility.setAdsCount steps the ad counter kept by PreferenceManager, both with the
 * stored total unset and after it is set.
 */
package com.ixretec.PIPCameraNBestPhotoEditor;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.ixretec.PIPCameraNBestPhotoEditor.ads.AdsUtility;
import com.ixretec.PIPCameraNBestPhotoEditor.ads.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsRulesTest {

    @Test
    public void counterWrapsPastTheTotal() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager prefs = new PreferenceManager(context);
        // A fresh application under Robolectric starts with the counter at 0.
        assertEquals(0, prefs.getAdsCount());
        int[] expected = {1, 2, 0};
        for (int count : expected) {
            AdsUtility.setAdsCount(context);
            assertEquals(count, prefs.getAdsCount());
        }

        // Left unset, the counter ran 1, 2 and back to 0; with the total at 3 it runs 1 to 4
        // before 0, starting from the 0 the first loop left.
        prefs.setAdsTotalCount(3);
        for (int count : new int[]{1, 2, 3, 4, 0}) {
            AdsUtility.setAdsCount(context);
            assertEquals(count, prefs.getAdsCount());
        }
    }
}
