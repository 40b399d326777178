/*
 * Shows PIP templates in a grid and passes the tapped ItemTemplate to an ItemClickListener.
 * SelectPipFramesActivityNew supplies both the list and the listener. Because the list object is
 * shared, the activity can turn a tapped template back into its position with indexOf.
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
import com.ixretec.PIPCameraNBestPhotoEditor.listeners.ItemClickListener;

import java.util.ArrayList;

public class SelectPipFrameAdapterNew extends RecyclerView.Adapter<SelectPipFrameAdapterNew.MyViewHolder> {

    private ItemClickListener clickListener;
    /**
     * Final reference to the caller's list; loading templates into that list before creating the
     * adapter is what fills the grid.
     */
    private final ArrayList<ItemTemplate> mItems;

    public SelectPipFrameAdapterNew(ArrayList<ItemTemplate> items, ItemClickListener clickListener) {
        this.mItems = items;
        this.clickListener = clickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_pip_frames, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ItemTemplate itemTemplate = mItems.get(position);
        // The frame image location is the template's image path and frame name joined by plain
        // concatenation.
        ImageUtility.loadImageWithGlide(holder.imageView.getContext(), holder.imageView,
                itemTemplate.getImagePath() + itemTemplate.getImageFrameName());
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener leaves the tap without effect.
                if (clickListener != null) {
                    clickListener.onClickRecyclerViewItem(itemTemplate);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; it only caches
     * the frameImg view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        MyViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.frameImg);
        }

    }
}
