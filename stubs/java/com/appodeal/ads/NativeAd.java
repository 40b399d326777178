// Stand-in for the Appodeal ad SDK's native ad (see Appodeal in this folder); never loaded.
package com.appodeal.ads;

public interface NativeAd {
}
