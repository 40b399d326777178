package com.ixretec.PIPCameraNBestPhotoEditor.photofilters.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailsManager {
    public static void clearThumbs() {
    }

    public static void addThumb(ThumbnailItem thumbnailItem) {
    }

    public static List<ThumbnailItem> processThumbs(Context context) {
        return new ArrayList<>();
    }
}
