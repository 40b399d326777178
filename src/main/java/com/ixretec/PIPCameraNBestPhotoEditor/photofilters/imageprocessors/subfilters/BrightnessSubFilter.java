/*
 * Holds one brightness amount as a Filter step: SubFilter.process reads the pixels, this passes
 * them to the native code, and process writes them back.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors.subfilters;

import com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors.NativeImageProcessor;
import com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors.SubFilter;

/**
 * Adds brightness (-255..255) to red, green and blue.
 */
public class BrightnessSubFilter extends SubFilter {
    private final int brightness;

    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    protected void processPixels(int[] pixels, int width, int height) {
        // For example 40 turns a channel of 230 into 255 after clamping.
        NativeImageProcessor.doBrightness(pixels, width, height, brightness);
    }
}
