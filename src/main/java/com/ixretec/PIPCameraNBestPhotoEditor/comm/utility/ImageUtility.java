package com.ixretec.PIPCameraNBestPhotoEditor.comm.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Image loading. Paths starting with "assets://" name files in the app's assets; others are
 * plain file paths.
 */
public class ImageUtility {

    public static final String ASSETS_PREFIX = "assets://";

    public static void loadImageWithGlide(Context context, ImageView imageView, String path) {
        Object model = path;
        if (path != null && path.startsWith(ASSETS_PREFIX)) {
            model = "file:///android_asset/" + path.substring(ASSETS_PREFIX.length());
        }
        Glide.with(context).load(model).into(imageView);
    }

    /**
     * Decodes an asset, subsampled by powers of two while it stays at least width x height.
     * Null when it cannot be read.
     */
    public static Bitmap getBitmapFromAssets(Context context, String fileName, int width, int height) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getAssets().open(fileName)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sampleSize = 1;
            while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            try (InputStream in = context.getAssets().open(fileName)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The whole image at this path ("assets://" or a plain file path); null when it cannot be read.
     */
    public static Bitmap loadBitmap(Context context, String path) {
        try (InputStream in = path.startsWith(ASSETS_PREFIX)
                ? context.getAssets().open(path.substring(ASSETS_PREFIX.length())) : new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Scales the source to cover newWidth x newHeight and crops the overflow evenly.
     */
    public static Bitmap scaleCenterCrop(Bitmap source, int newHeight, int newWidth) {
        float scale = Math.max((float) newWidth / source.getWidth(), (float) newHeight / source.getHeight());
        float scaledWidth = scale * source.getWidth();
        float scaledHeight = scale * source.getHeight();
        float left = (newWidth - scaledWidth) / 2;
        float top = (newHeight - scaledHeight) / 2;

        Bitmap dest = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        new Canvas(dest).drawBitmap(source, null, new RectF(left, top, left + scaledWidth, top + scaledHeight), null);
        return dest;
    }
}
