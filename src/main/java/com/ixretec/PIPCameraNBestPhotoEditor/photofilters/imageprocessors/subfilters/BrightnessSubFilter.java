package com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors.NativeImageProcessor;
import com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors.SubFilter;

/**
 * Adds brightness (-255..255) to red, green and blue.
 */
public class BrightnessSubFilter implements SubFilter {
    private final int brightness;

    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        int width = inputImage.getWidth();
        int height = inputImage.getHeight();
        int[] pixels = new int[width * height];
        inputImage.getPixels(pixels, 0, width, 0, 0, width, height);
        NativeImageProcessor.doBrightness(pixels, width, height, brightness);
        inputImage.setPixels(pixels, 0, width, 0, 0, width, height);
        return inputImage;
    }
}
