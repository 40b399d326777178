/*
 * Shows PIP templates as a strip of previews, marking the selected one with an overlay view and
 * reporting taps to OnPreviewTemplateClickListener. Selection state lives in each ItemTemplate's
 * isImageSelected flag, not in the adapter. The caller must update those flags and refresh the
 * adapter for the marker to move.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.PIPCameraNBestPhotoEditor.R;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.models.ItemTemplate;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.utility.ImageUtility;

import java.util.ArrayList;

public class HorizontalPipFrameAdapterNew extends RecyclerView.Adapter<HorizontalPipFrameAdapterNew.PreviewTemplateViewHolder> {

    /**
     * Kept by reference, so addItem also changes the caller's list.
     */
    private ArrayList<ItemTemplate> mItemTemplates;
    private OnPreviewTemplateClickListener mListener;

    public HorizontalPipFrameAdapterNew(ArrayList<ItemTemplate> itemTemplate, OnPreviewTemplateClickListener listener) {
        this.mItemTemplates = itemTemplate;
        this.mListener = listener;
    }

    @Override
    public PreviewTemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PreviewTemplateViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_horizontal_pip_frame, parent, false));
    }

    @Override
    public void onBindViewHolder(PreviewTemplateViewHolder holder, int position) {
        final ItemTemplate itemTemplate = mItemTemplates.get(position);
        // The preview location is the template's image path and frame name joined by plain
        // concatenation.
        ImageUtility.loadImageWithGlide(holder.mImageView.getContext(), holder.mImageView,
                itemTemplate.getImagePath() + itemTemplate.getImageFrameName());
        // Both branches set the visibility because a recycled holder would otherwise keep the
        // marker state of the row it showed before.
        if (itemTemplate.isImageSelected()) {
            holder.mSelectedView.setVisibility(View.VISIBLE);
        } else {
            holder.mSelectedView.setVisibility(View.GONE);
        }
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // With no listener, taps do nothing.
                    mListener.onPreviewTemplateClick(itemTemplate);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItemTemplates.size();
    }

    /**
     * Inserts at position 0, shifting every other row down by one. Nothing is notified here, so
     * the caller must tell the adapter, for example with notifyItemInserted(0), before the new row
     * appears.
     */
    public void addItem(ItemTemplate itemTemplate) {
        mItemTemplates.add(0, itemTemplate);
    }

    public static class PreviewTemplateViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageView;
        private View mSelectedView;

        PreviewTemplateViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.image_item);
            mSelectedView = itemView.findViewById(R.id.selectedView);
        }
    }

    public interface OnPreviewTemplateClickListener {
        void onPreviewTemplateClick(ItemTemplate itemTemplate);
    }
}
