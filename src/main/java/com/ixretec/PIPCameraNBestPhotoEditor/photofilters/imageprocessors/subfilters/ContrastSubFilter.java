/*
 * Holds one contrast factor and applies it, through the native code, to the pixels
 * SubFilter.process hands over.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors.subfilters;

import com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors.NativeImageProcessor;
import com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors.SubFilter;

/**
 * Scales each channel's distance from 128 by contrast (1 leaves it).
 */
public class ContrastSubFilter extends SubFilter {
    private final float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected void processPixels(int[] pixels, int width, int height) {
        // With 1.2, a channel of 200 lies 72 above 128 and ends near 128 + 86 = 214; with 0.7 it
        // ends near 178.
        NativeImageProcessor.doContrast(pixels, width, height, contrast);
    }
}
