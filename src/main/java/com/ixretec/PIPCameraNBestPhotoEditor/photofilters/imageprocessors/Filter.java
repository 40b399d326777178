package com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors;

import android.graphics.Bitmap;

public class Filter {
    public String getName() {
        return null;
    }

    public Bitmap processFilter(Bitmap inputImage) {
        return inputImage;
    }
}
