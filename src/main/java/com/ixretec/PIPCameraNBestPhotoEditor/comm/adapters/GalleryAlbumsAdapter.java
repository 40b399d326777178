/*
 * RecyclerView adapter listing gallery albums, each row showing the first image of the album as
 * cover and the album name with its photo count. A tap on a row passes that GalleryAlbums object
 * to the listener given at construction. The list is held by reference and the adapter itself
 * never changes it.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.comm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.PIPCameraNBestPhotoEditor.R;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.models.GalleryAlbums;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.utility.ImageUtility;

import java.util.List;
import java.util.Locale;

public class GalleryAlbumsAdapter extends RecyclerView.Adapter<GalleryAlbumsAdapter.MyViewHolder> {

    private List<GalleryAlbums> objects;
    private Context mContext;
    private OnGalleryAlbumClickListener mListener;

    public GalleryAlbumsAdapter(Context context, List<GalleryAlbums> objects, OnGalleryAlbumClickListener listener) {
        this.mListener = listener;
        this.objects = objects;
        this.mContext = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_album, parent, false));
    }

    /**
     * Binds cover, title and click handler for one album row.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        final GalleryAlbums galleryAlbums = objects.get(i);
        // A null album returns early, leaving a recycled row showing whatever album it held
        // before.
        if (galleryAlbums == null || holder == null) {
            return;
        }

        // An empty album clears the bitmap so a recycled row does not keep another album's cover.
        if (galleryAlbums.getImageList().size() > 0) {
            ImageUtility.loadImageWithGlide(mContext, holder.thumbnailView, galleryAlbums.getImageList().get(0));
        } else {
            holder.thumbnailView.setImageBitmap(null);
        }

        // Builds a title such as "Camera (12)"; Locale.US keeps the count in ASCII digits whatever
        // the device locale.
        holder.titleView.setText(galleryAlbums.getAlbumName() + " " + String.format(Locale.US, "(%d)", galleryAlbums.getImageList().size()));

        // The click handler captures this album, so a tap reports the album bound to the row at
        // bind time.
        holder.photoFrameItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onGalleryAlbumClick(galleryAlbums);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ViewGroup photoFrameItemLayout;
        ImageView thumbnailView;
        TextView titleView;

        MyViewHolder(View itemView) {
            super(itemView);
            photoFrameItemLayout = itemView.findViewById(R.id.photoFrameItemLayout);
            thumbnailView = itemView.findViewById(R.id.thumbnailView);
            titleView = itemView.findViewById(R.id.titleView);
        }
    }

    /**
     * Implemented by the host to open the tapped album.
     */
    public interface OnGalleryAlbumClickListener {
        void onGalleryAlbumClick(GalleryAlbums galleryAlbums);
    }

}
