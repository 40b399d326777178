/*
 * Shows photos from a list of path strings and reports a tap on each card with the path and its
 * image view. The list can be swapped whole through setList. Each image gets its path as its
 * transition name, so the view passed to the listener can act as a shared element in a screen
 * transition.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.PIPCameraNBestPhotoEditor.R;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.utility.ImageUtility;

import java.util.ArrayList;

public class PhotoAdapterNew extends RecyclerView.Adapter<PhotoAdapterNew.PhotoViewHolder> {

    /**
     * Holds the caller's list by reference; setList replaces the reference rather than copying
     * into it.
     */
    private ArrayList<String> imageModels;
    private OnPhotosClickListener mListener;

    public PhotoAdapterNew(ArrayList<String> photoPaths, OnPhotosClickListener listener) {
        this.imageModels = photoPaths;
        this.mListener = listener;
    }


    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PhotoViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_photos, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, int i) {
        final String str = imageModels.get(i);
        ImageUtility.loadImageWithGlide(holder.mImageView.getContext(), holder.mImageView, str);
        // The path serves as the transition name, which stays distinct only while paths are
        // distinct. Two rows with the same path would share one name.
        ViewCompat.setTransitionName(holder.mImageView, str);
        // The tap is taken on the card, but the image view inside it is what the listener
        // receives.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.setOnPhotoClick(str, holder.mImageView);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageModels.size();
    }

    /**
     * Replacing the list reference and calling notifyDataSetChanged redraws every row.
     */
    public void setList(ArrayList<String> photoPaths) {
        this.imageModels = photoPaths;
        notifyDataSetChanged();
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImageView;
        private CardView cardView;

        PhotoViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.appImage);
            cardView = itemView.findViewById(R.id.cv_item_photo);
        }
    }

    public interface OnPhotosClickListener {
        void setOnPhotoClick(String photoPath, View view);
    }
}
