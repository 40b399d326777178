/*
 * Builds the preset filters as a new list on each call, in display order; each Filter runs its
 * sub-filters in the order added, each step working on the previous step's output.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.photofilters;

import android.content.Context;

import com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors.Filter;
import com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors.subfilters.SaturationSubFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * The filters offered in the filter strip, in the order shown.
 */
public class FilterPack {
    /**
     * The context is not read, and each call makes fresh Filter objects.
     */
    public static List<Filter> getFilterPack(Context context) {
        List<Filter> filters = new ArrayList<>();

        Filter mono = new Filter("Mono");
        // Level 0 keeps no distance from grey: a pixel of 200, 30, 30 becomes about 81 in each
        // channel.
        mono.addSubFilter(new SaturationSubFilter(0f));
        filters.add(mono);

        Filter vivid = new Filter("Vivid");
        vivid.addSubFilter(new SaturationSubFilter(1.6f));
        vivid.addSubFilter(new ContrastSubFilter(1.2f));
        filters.add(vivid);

        Filter bright = new Filter("Bright");
        bright.addSubFilter(new BrightnessSubFilter(40));
        filters.add(bright);

        Filter warm = new Filter("Warm");
        // Depth 60 adds 54 to red and 24 to green; blue is unchanged.
        warm.addSubFilter(new ColorOverlaySubFilter(60, 0.9f, 0.4f, 0f));
        filters.add(warm);

        Filter cool = new Filter("Cool");
        cool.addSubFilter(new ColorOverlaySubFilter(60, 0f, 0.3f, 0.9f));
        filters.add(cool);

        Filter fade = new Filter("Fade");
        // Contrast first pulls channels toward 128, then brightness adds 20 and saturation keeps
        // 60% of the distance from grey; each step starts from the clamped result of the one
        // before.
        fade.addSubFilter(new ContrastSubFilter(0.7f));
        fade.addSubFilter(new BrightnessSubFilter(20));
        fade.addSubFilter(new SaturationSubFilter(0.6f));
        filters.add(fade);

        return filters;
    }
}
