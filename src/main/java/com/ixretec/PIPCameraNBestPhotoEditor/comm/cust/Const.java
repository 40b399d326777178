/*
 * Storage folder names, a store link prefix and one mutable static NativeAd slot.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.comm.cust;

import android.os.Environment;

import com.appodeal.ads.NativeAd;

public class Const {

    /**
     * Root of external storage with a trailing slash, so a relative name like PIP_BG_FOLDER can be
     * appended as is.
     */
    public static final String BASE_FOLDER = Environment.getExternalStorageDirectory().toString() + "/";
    public static final String TEMP_FOLDER = "/.tempImg/";
    public static final String PIP_BG_FOLDER = "pipframe/.bgImg/";
    public static final String PIP_FRAME_FOLDER = "pipframe/.pipImg/";

    public static final String ASSETS_FOLDER = "assetsFolder";
    public static final String APP_STORE_URL = "https://play.google.com/store/apps/details?id=";
    public static NativeAd nativeAd;

}
