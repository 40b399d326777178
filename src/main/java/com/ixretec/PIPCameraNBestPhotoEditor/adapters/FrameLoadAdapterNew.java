/*
 * Displays a grid of frame thumbnails from a list of FrameModels and forwards each tap to an
 * OnFrameLoadClick listener. The list is kept by reference rather than copied, so the item count
 * follows the caller's list. The adapter never calls notify itself.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.PIPCameraNBestPhotoEditor.R;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.utility.ImageUtility;
import com.ixretec.PIPCameraNBestPhotoEditor.models.FrameModels;

import java.util.ArrayList;

public class FrameLoadAdapterNew extends RecyclerView.Adapter<FrameLoadAdapterNew.ViewHolderItem> {

    private ArrayList<FrameModels> mItems;
    private OnFrameLoadClick mListener;

    public FrameLoadAdapterNew(ArrayList<FrameModels> items, OnFrameLoadClick listener) {
        this.mItems = items;
        this.mListener = listener;
    }

    @Override
    public ViewHolderItem onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolderItem(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_select_pip_frames, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolderItem holder, int position) {
        // Captured as final so that the click listener set on this binding reports this row's
        // model; a recycled holder gets a new listener on each bind.
        final FrameModels frameModels = mItems.get(position);
        ImageUtility.loadImageWithGlide(holder.mImageView.getContext(),
                holder.mImageView, frameModels.getResizePath() + frameModels.getThumbName());
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener, taps are ignored.
                if (mListener != null) {
                    mListener.setOnFrameLoadClick(frameModels);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public static class ViewHolderItem extends RecyclerView.ViewHolder {
        private ImageView mImageView;

        ViewHolderItem(View itemView) {
            super(itemView);
            // Looks up frameImg in item_select_pip_frames, the same layout and id that
            // SelectPipFrameAdapterNew uses.
            mImageView = itemView.findViewById(R.id.frameImg);
        }
    }

    public interface OnFrameLoadClick {
        void setOnFrameLoadClick(FrameModels frameModels);
    }
}
