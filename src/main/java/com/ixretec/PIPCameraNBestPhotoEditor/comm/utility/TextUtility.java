package com.ixretec.PIPCameraNBestPhotoEditor.comm.utility;

import android.content.Context;
import android.graphics.Typeface;

import com.ixretec.PIPCameraNBestPhotoEditor.comm.models.ItemFont;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Fonts shipped in the assets' "fonts" folder.
 */
public class TextUtility {

    private static final String FONTS_FOLDER = "fonts";

    /**
     * Each font file as an ItemFont: its name without the extension, and its asset path.
     */
    public static List<ItemFont> loadFonts(Context context) {
        List<ItemFont> fonts = new ArrayList<>();
        try {
            String[] names = context.getAssets().list(FONTS_FOLDER);
            if (names != null) {
                for (String name : names) {
                    int dot = name.lastIndexOf('.');
                    fonts.add(new ItemFont(dot > 0 ? name.substring(0, dot) : name, FONTS_FOLDER + "/" + name));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fonts;
    }

    /**
     * The typeface of the font at this asset path; the default typeface when there is none.
     */
    public static Typeface loadTypeface(Context context, String path) {
        if (path == null || path.isEmpty()) {
            return Typeface.DEFAULT;
        }
        try {
            return Typeface.createFromAsset(context.getAssets(), path);
        } catch (RuntimeException e) {
            return Typeface.DEFAULT;
        }
    }
}
