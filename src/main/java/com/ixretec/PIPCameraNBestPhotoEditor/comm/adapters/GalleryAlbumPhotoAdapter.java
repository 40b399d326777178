/*
 * Grid/list adapter for a single album's photos, each item being an image path loaded into the
 * row's ImageView through the Glide helper. Rows are recycled with a tag-held ViewHolder so each
 * inflated view looks up its ImageView only once.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.comm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.ixretec.PIPCameraNBestPhotoEditor.R;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.utility.ImageUtility;

import java.util.List;

public class GalleryAlbumPhotoAdapter extends ArrayAdapter<String> {

    private LayoutInflater mInflater;

    public GalleryAlbumPhotoAdapter(Context context, List<String> objects) {
        super(context, R.layout.item_gallery_photo, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_gallery_photo, parent, false);
            holder.imageView = convertView.findViewById(R.id.imageView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Loads on every bind, so a recycled view always gets the image of its new position.
        ImageUtility.loadImageWithGlide(getContext(), holder.imageView, getItem(position));
        return convertView;
    }

    private class ViewHolder {
        ImageView imageView;
    }

}
