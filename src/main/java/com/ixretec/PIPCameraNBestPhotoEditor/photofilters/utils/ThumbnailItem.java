package com.ixretec.PIPCameraNBestPhotoEditor.photofilters.utils;

import android.graphics.Bitmap;

import com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors.Filter;

/**
 * Thumbnail object which is passed to adapter
 */
public class ThumbnailItem {
    /**
     * The filter starts as a fresh Filter and image starts null until assigned.
     */
    public String filterName;
    public Filter filter = new Filter();
    public Bitmap image = null;
}
