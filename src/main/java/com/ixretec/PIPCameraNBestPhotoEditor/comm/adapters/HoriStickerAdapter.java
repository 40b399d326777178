/*
 * Shows a row of sticker images from a list of ImageItem entries and reports the tapped entry to
 * an ItemClickListener. onCreateViewHolder inflates item_hori_sticker, and onBindViewHolder loads
 * each image from its joined path and attaches a click handler. The caller's list is read directly
 * for both the count and the content.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.comm.adapters;

import android.util.Log;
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

public class HoriStickerAdapter extends RecyclerView.Adapter<HoriStickerAdapter.MyViewHolder> {

    /**
     * Kept by reference, so the caller's later edits show here once it notifies the adapter; a
     * null list throws in getItemCount.
     */
    private ArrayList<ImageItem> mItems;
    private ItemClickListener clickListener;

    public HoriStickerAdapter(ArrayList<ImageItem> items, ItemClickListener clickListener) {
        this.mItems = items;
        this.clickListener = clickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_hori_sticker, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ImageItem imageItem = mItems.get(position);
        // The path is imagePath plus imageName with nothing between them, so "dir/" + "s1.png"
        // gives "dir/s1.png" while "dir" + "s1.png" gives "dirs1.png".
        ImageUtility.loadImageWithGlide(holder.mImageView.getContext(),
                holder.mImageView, imageItem.imagePath + imageItem.imageName);

        // Set anew on every bind, so a recycled holder reports the item it now shows, not an
        // earlier one.
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    Log.e("Hori_Sticker_Adapter", "sticker-> " + imageItem.imagePath + imageItem.imageName);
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
        private ImageView mImageView;

        MyViewHolder(View view) {
            super(view);
            mImageView = view.findViewById(R.id.image_item);
        }
    }

}
