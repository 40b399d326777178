// Stand-in for the Appodeal ad SDK's native ad view (see com.appodeal.ads.Appodeal): an empty view.
package com.appodeal.ads.native_ad.views;

import android.content.Context;
import android.widget.FrameLayout;

import com.appodeal.ads.NativeAd;

public class NativeAdViewAppWall extends FrameLayout {
    public NativeAdViewAppWall(Context context, NativeAd nativeAd) {
        super(context);
    }
}
