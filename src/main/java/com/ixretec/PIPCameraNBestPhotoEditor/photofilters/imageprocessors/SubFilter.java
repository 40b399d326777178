package com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors;

import android.graphics.Bitmap;

/**
 * One step of a Filter. Works on the mutable bitmap it is given and returns it.
 */
public interface SubFilter {
    Bitmap process(Bitmap inputImage);
}
