package com.ixretec.PIPCameraNBestPhotoEditor.listeners;

import com.ixretec.PIPCameraNBestPhotoEditor.comm.models.ItemTemplate;

public interface ItemClickListener {
    /**
     * Receives the ItemTemplate behind a clicked RecyclerView row.
     */
    void onClickRecyclerViewItem(ItemTemplate template);
}
