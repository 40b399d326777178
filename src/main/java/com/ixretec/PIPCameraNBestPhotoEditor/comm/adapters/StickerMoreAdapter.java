/*
 * Shows sticker thumbnails from a list of ImageItem entries, inflating item_more_stickers for each
 * row, and passes the tapped entry to an ItemClickListener. Each bind loads the image from
 * imagePath joined to imageName with no separator added, so imagePath must end with one.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.comm.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.PIPCameraNBestPhotoEditor.R;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.listeners.ItemClickListener;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.models.ImageItem;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.utility.ImageUtility;

import java.util.ArrayList;

public class StickerMoreAdapter extends RecyclerView.Adapter<StickerMoreAdapter.MyViewHolder> {

    /**
     * Kept by reference, not copied; after changing it the caller must notify the adapter so the
     * rows and the count match.
     */
    private ArrayList<ImageItem> mItems;
    private ItemClickListener clickListener;

    public StickerMoreAdapter(ArrayList<ImageItem> items, ItemClickListener clickListener) {
        this.mItems = items;
        this.clickListener = clickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_more_stickers, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ImageItem imageItem = mItems.get(position);
        ImageUtility.loadImageWithGlide(holder.mImageView.getContext(),
                holder.mImageView, imageItem.imagePath + imageItem.imageName);

        // The listener is checked when the tap happens, not at bind, and a fresh handler is set on
        // each bind so recycled rows report their current item.
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClickRecyclerViewItem(imageItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImageView;

        MyViewHolder(View view) {
            super(view);
            // Found once per holder, so binds reuse this view instead of searching the row layout.
            mImageView = view.findViewById(R.id.image);
        }
    }

}
