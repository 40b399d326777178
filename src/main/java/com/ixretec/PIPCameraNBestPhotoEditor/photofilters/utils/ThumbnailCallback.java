/*
 * A click on a thumbnail hands the chosen Filter to the listener through this interface.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.photofilters.utils;

import com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors.Filter;

/**
 * Callback for thumbnail click event
 */
public interface ThumbnailCallback {

    void onThumbnailClick(Filter filter);
}
