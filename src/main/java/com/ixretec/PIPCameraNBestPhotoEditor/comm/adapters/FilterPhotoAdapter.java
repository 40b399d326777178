/*
 * RecyclerView adapter for a strip of filter thumbnails, each holding a preview bitmap and its
 * Filter. It keeps one selected index, paints that row's background in the accent color and the
 * rest transparent, and tells the listener when a different thumbnail is tapped.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.comm.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.PIPCameraNBestPhotoEditor.R;
import com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors.Filter;
import com.ixretec.PIPCameraNBestPhotoEditor.photofilters.utils.ThumbnailItem;

import java.util.List;

public class FilterPhotoAdapter extends RecyclerView.Adapter<FilterPhotoAdapter.MyViewHolder> {

    private List<ThumbnailItem> thumbnailItemList;
    private ThumbnailsAdapterListener listener;
    /**
     * Index of the highlighted thumbnail; starts at 0, so the first item is highlighted before any
     * tap.
     */
    private int selected_position = 0;

    public FilterPhotoAdapter(List<ThumbnailItem> thumbnailItemList, ThumbnailsAdapterListener listener) {
        this.thumbnailItemList = thumbnailItemList;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_filter_photo, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int i) {
        myViewHolder.imageView.setBackgroundColor(selected_position == i ?
                ContextCompat.getColor(myViewHolder.imageView.getContext(), R.color.colorAccent) : Color.TRANSPARENT);

        // Item is looked up by the holder's adapter position; the click listener below captures
        // this item and its filter.
        final ThumbnailItem thumbnailItem = thumbnailItemList.get(myViewHolder.getAdapterPosition());

        myViewHolder.imageView.setImageBitmap(thumbnailItem.image);

        myViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps on a holder no longer in the adapter (NO_POSITION) and taps on the
                // already-selected item, so the listener fires only on a real change.
                if (myViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION && myViewHolder.getAdapterPosition() != selected_position) {
                    if (listener != null) {
                        listener.onFilterSelected(thumbnailItem.filter);
                    }

                    selected_position = myViewHolder.getAdapterPosition();
                    // A full refresh redraws both the old and the new highlighted rows.
                    notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return thumbnailItemList.size();
    }

    /**
     * Callback for the host to apply the tapped thumbnail's filter.
     */
    public interface ThumbnailsAdapterListener {
        void onFilterSelected(Filter filter);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_item);
        }
    }
}
