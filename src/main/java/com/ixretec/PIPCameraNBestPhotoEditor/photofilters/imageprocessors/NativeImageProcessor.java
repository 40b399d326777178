package com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors;

/**
 * Per-pixel work done in libNativeImageProcessor (src/main/c). Each method changes the ARGB
 * pixels in place, keeping alpha and clamping every channel to 0..255.
 */
public class NativeImageProcessor {

    static {
        System.loadLibrary("NativeImageProcessor");
    }

    private NativeImageProcessor() {
    }

    /** Adds value to red, green and blue. */
    public static native void doBrightness(int[] pixels, int width, int height, int value);

    /** Moves each channel away from (value &gt; 1) or towards (value &lt; 1) the middle, 128. */
    public static native void doContrast(int[] pixels, int width, int height, float value);

    /** Moves each channel away from or towards the pixel's grey (0.299 r + 0.587 g + 0.114 b). */
    public static native void doSaturation(int[] pixels, int width, int height, float level);

    /** Adds depth * red, depth * green and depth * blue to the channels. */
    public static native void doColorOverlay(int[] pixels, int width, int height, int depth,
                                             float red, float green, float blue);
}
