package com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors.subfilters;

import com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors.NativeImageProcessor;
import com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors.SubFilter;

/**
 * Scales each channel's distance from the pixel's grey by level (0 gives grey, 1 leaves it).
 */
public class SaturationSubFilter extends SubFilter {
    private final float level;

    public SaturationSubFilter(float level) {
        this.level = level;
    }

    @Override
    protected void processPixels(int[] pixels, int width, int height) {
        NativeImageProcessor.doSaturation(pixels, width, height, level);
    }
}
