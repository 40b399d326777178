/*
 * Cuts a bitmap to a circle by drawing it onto a new ARGB_8888 bitmap of the same size through a
 * circular clip, so the area outside the circle stays transparent.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.photofilters.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;

/**
 * Utility class for different general helper methods
 */
public final class GeneralUtils {
    private GeneralUtils() {
    }

    public static Bitmap generateCircularBitmap(Bitmap input) {
        int width = input.getWidth();
        int height = input.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);

        Path path = new Path();
        // Integer division sets center and radius: a 100x60 input gives center (50, 30) and radius
        // 30, so the circle fits the shorter side.
        path.addCircle(width / 2, height / 2,
                Math.min(width, height) / 2,
                Path.Direction.CCW);

        Canvas canvas = new Canvas(output);
        canvas.clipPath(path);
        canvas.drawBitmap(input, 0, 0, null);
        return output;
    }
}
