/*
 * Holds a depth and three colour weights and applies them, through the native overlay call, to the
 * pixels SubFilter.process hands over.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors.subfilters;

import com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors.NativeImageProcessor;
import com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors.SubFilter;

/**
 * Adds depth (0..255) times red, green and blue (each 0..1) to the channels.
 */
public class ColorOverlaySubFilter extends SubFilter {
    private final int depth;
    private final float red;
    private final float green;
    private final float blue;

    public ColorOverlaySubFilter(int depth, float red, float green, float blue) {
        this.depth = depth;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    protected void processPixels(int[] pixels, int width, int height) {
        // Each channel gains depth times its weight: depth 60 with red 0.9 adds 54 to red, clamped
        // at 255.
        NativeImageProcessor.doColorOverlay(pixels, width, height, depth, red, green, blue);
    }
}
