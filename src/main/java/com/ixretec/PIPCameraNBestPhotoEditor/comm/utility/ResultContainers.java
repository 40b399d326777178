/*
 * Keeps bitmaps by key in one map shared by the whole process, reached through the single instance
 * that getInstance returns.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.comm.utility;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide bitmaps by key, for handing large images between screens.
 */
public class ResultContainers {

    private static final ResultContainers INSTANCE = new ResultContainers();

    private final Map<String, Bitmap> images = new HashMap<>();

    public static ResultContainers getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized, like getImage; a key put twice keeps only the later bitmap.
     */
    public synchronized void putImage(String key, Bitmap image) {
        images.put(key, image);
    }

    public synchronized Bitmap getImage(String key) {
        return images.get(key);
    }
}
