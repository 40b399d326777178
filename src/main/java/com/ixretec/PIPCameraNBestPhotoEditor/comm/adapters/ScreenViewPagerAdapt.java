/*
 * Pages through a list of image paths, one plain ImageView per page, built in code and filled
 * through ImageUtility.loadImageWithGlide. The ImageView is both the page view and its key object,
 * so isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.comm.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ixretec.PIPCameraNBestPhotoEditor.comm.utility.ImageUtility;

import java.util.ArrayList;

public class ScreenViewPagerAdapt extends PagerAdapter {

    private ArrayList<String> slider;
    private boolean isScale;

    public ScreenViewPagerAdapt(ArrayList<String> slider, boolean scale) {
        this.slider = slider;
        this.isScale = scale;
    }

    /**
     * Replaces the list rather than copying it; with POSITION_NONE below, every existing page is
     * rebuilt from the new list.
     */
    public void setData(ArrayList<String> slider) {
        this.slider = slider;
        this.notifyDataSetChanged();
    }

    // Forces every page to be recreated when the data set changes
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return slider.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return (object == view);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        ImageView imageView = new ImageView(context);
        // When false, the ImageView keeps its default scale type, FIT_CENTER.
        if (isScale) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        ImageUtility.loadImageWithGlide(context, imageView, slider.get(position));
        container.addView(imageView);

        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

}
