/*
 * Advances the persisted ad counter, wrapping it to zero once it passes the stored total.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.ads;

import android.content.Context;
import android.util.Log;

public class AdsUtility {
    private static final String TAG = "AdsUtility";

    public static void setAdsCount(Context context) {
        PreferenceManager preferenceManager = new PreferenceManager(context);
        int adsCount = preferenceManager.getAdsCount();
        Log.e(TAG, "setAdsCount:" + adsCount);
        // Strict greater-than: with the default total 1, counts run 0, 1, 2, then 0.
        adsCount = adsCount > preferenceManager.getAdsTotalCount() ? 0 : adsCount + 1;
        preferenceManager.setAdsCount(adsCount);
    }
}
