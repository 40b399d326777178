package com.ixretec.PIPCameraNBestPhotoEditor.photofilters.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared list of thumbnails waiting to be run through their filters.
 */
public class ThumbnailsManager {
    private static List<ThumbnailItem> filterThumbs = new ArrayList<>();

    public static void clearThumbs() {
        filterThumbs = new ArrayList<>();
    }

    public static void addThumb(ThumbnailItem thumbnailItem) {
        filterThumbs.add(thumbnailItem);
    }

    /**
     * Runs each waiting thumbnail's image through its own filter and returns them in the order
     * added. They are then no longer waiting, so a later call does not filter them twice.
     */
    public static List<ThumbnailItem> processThumbs(Context context) {
        List<ThumbnailItem> processedThumbs = new ArrayList<>();
        for (ThumbnailItem thumbnailItem : filterThumbs) {
            thumbnailItem.image = thumbnailItem.filter.processFilter(thumbnailItem.image);
            processedThumbs.add(thumbnailItem);
        }
        filterThumbs = new ArrayList<>();
        return processedThumbs;
    }
}
