/*
 * Horizontal RecyclerView adapter of background images, each loaded from imagePath plus imageName
 * and marked by a selection overlay when its isSelected flag is set. A tap on an unselected item
 * is passed to the ItemClickListener; the adapter never changes isSelected itself, so the host
 * must update the flags and refresh. addItem inserts new entries into the shared list at index 1.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.comm.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.PIPCameraNBestPhotoEditor.R;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.listeners.ItemClickListener;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.models.ImageItem;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.utility.ImageUtility;

import java.util.ArrayList;

public class HoriBackgroundAdapter extends RecyclerView.Adapter<HoriBackgroundAdapter.MyViewHolder> {
    private ArrayList<ImageItem> mItems;
    private ItemClickListener clickListener;

    public HoriBackgroundAdapter(ArrayList<ImageItem> items, ItemClickListener clickListener) {
        mItems = items;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hori_background, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HoriBackgroundAdapter.MyViewHolder holder, int position) {

        final ImageItem imageItem = mItems.get(position);

        // The full path is the plain concatenation of imagePath and imageName, so imagePath must
        // end with its separator, e.g. "dir/" + "bg1.png".
        ImageUtility.loadImageWithGlide(holder.mImageView.getContext(), holder.mImageView, imageItem.imagePath + imageItem.imageName);
        // The overlay follows the item's flag on every bind, so a recycled row never keeps a stale
        // selection mark.
        if (imageItem.isSelected) {
            holder.mSelectedView.setVisibility(View.VISIBLE);
        } else {
            holder.mSelectedView.setVisibility(View.GONE);
        }
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    Log.e("Hori_Background_Adapter", "Background-> " + imageItem.imagePath + imageItem.imageName);
                    // Taps on the already-selected background are ignored; with no listener set,
                    // taps do nothing and nothing is logged.
                    if (!imageItem.isSelected) {
                        clickListener.onClickRecyclerViewItem(imageItem);
                    }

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
        private View mSelectedView;

        MyViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.image_item);
            mSelectedView = itemView.findViewById(R.id.selectedView);
        }
    }

    /**
     * Inserts at index 1, keeping whatever is at index 0 first; the list must already hold at
     * least one item or add throws IndexOutOfBoundsException. There is no notify call here, so the
     * RecyclerView shows the new item only after a notify elsewhere.
     */
    public void addItem(ImageItem imageItem) {
        mItems.add(1, imageItem);
    }

}
