package com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors;

import android.graphics.Bitmap;

/**
 * One step of a Filter. Works on the pixels of the mutable bitmap it is given and returns it.
 */
public abstract class SubFilter {

    public Bitmap process(Bitmap inputImage) {
        int width = inputImage.getWidth();
        int height = inputImage.getHeight();
        int[] pixels = new int[width * height];
        inputImage.getPixels(pixels, 0, width, 0, 0, width, height);
        processPixels(pixels, width, height);
        inputImage.setPixels(pixels, 0, width, 0, 0, width, height);
        return inputImage;
    }

    /**
     * Changes the ARGB pixels in place.
     */
    protected abstract void processPixels(int[] pixels, int width, int height);
}
