// Stand-in for the Appodeal ad SDK: only the members the app calls. No ad is ever loaded, so every
// ad branch of the app goes straight on; the banner view is an empty view that takes no room.
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.appodeal.ads.initializing.ApdInitializationCallback;
import com.appodeal.ads.initializing.ApdInitializationError;

import java.util.Collections;

public class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int BANNER = 4;
    public static final int BANNER_VIEW = 64;
    public static final int MREC = 256;
    public static final int NATIVE = 512;

    public static void initialize(Context context, String appKey, int adTypes,
                                  ApdInitializationCallback callback) {
        if (callback != null) {
            callback.onInitializationFinished(Collections.<ApdInitializationError>emptyList());
        }
    }

    public static boolean isLoaded(int adType) {
        return false;
    }

    public static boolean show(Activity activity, int adType) {
        return false;
    }

    public static View getBannerView(Context context) {
        // No banner is ever loaded, so it takes no room; a bare View would fill its container.
        View view = new View(context);
        view.setVisibility(View.GONE);
        return view;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
    }
}
