/*
 * Lists chosen photo paths, each row showing the image and a delete control that hands the row's
 * path to an OnDeleteButtonClickListener. The adapter reads the caller's list directly and never
 * changes it, so the caller must remove the path and notify the adapter for the row to go away.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.comm.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.PIPCameraNBestPhotoEditor.R;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.utility.ImageUtility;

import java.util.ArrayList;

public class SelectedPhotoAdapter extends RecyclerView.Adapter<SelectedPhotoAdapter.SelectedPhotoViewHolder> {

    /**
     * Held by reference; the count and each bind read its current contents.
     */
    private ArrayList<String> mImages;
    private OnDeleteButtonClickListener mListener;

    public SelectedPhotoAdapter(ArrayList<String> images, OnDeleteButtonClickListener listener) {
        this.mImages = images;
        this.mListener = listener;
    }

    @Override
    public SelectedPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_selected_photo, parent, false);

        return new SelectedPhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SelectedPhotoViewHolder holder, final int position) {
        ImageUtility.loadImageWithGlide(holder.mImageView.getContext(), holder.mImageView, mImages.get(position));

        holder.mDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener, delete taps are ignored; this adapter never removes the
                // path itself.
                // The path is read when the tap happens, at the row's current position, which
                // stays right after single-item notifications too.
                int current = holder.getAdapterPosition();
                // getAdapterPosition yields NO_POSITION, which is -1, for a row that was removed
                // but not yet laid out; without this check mImages.get(-1) would throw.
                if (mListener != null && current != RecyclerView.NO_POSITION) {
                    mListener.onDeleteButtonClick(mImages.get(current));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mImages.size();
    }

    /**
     * Static, so holders keep no link to the adapter; both views are found once here so binds skip
     * the lookups.
     */
    public static class SelectedPhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImageView;
        private View mDeleteView;

        SelectedPhotoViewHolder(View view) {
            super(view);
            mImageView = view.findViewById(R.id.selectedImage);
            mDeleteView = view.findViewById(R.id.deleteView);
        }

    }

    /**
     * Receives the path, not a position, so two rows with the same path look alike to the
     * listener.
     */
    public interface OnDeleteButtonClickListener {
        void onDeleteButtonClick(String path);
    }

}
