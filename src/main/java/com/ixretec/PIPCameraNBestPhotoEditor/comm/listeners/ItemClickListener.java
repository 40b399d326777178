/*
 * Callback that hands the tapped list item's ImageItem to its listener.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.comm.listeners;

import com.ixretec.PIPCameraNBestPhotoEditor.comm.models.ImageItem;

public interface ItemClickListener {
    void onClickRecyclerViewItem(ImageItem itemImage);
}
