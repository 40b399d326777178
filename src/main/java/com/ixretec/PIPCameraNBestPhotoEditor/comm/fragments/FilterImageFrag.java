/*
 * Shows a horizontal strip of filter previews and turns a tap on one into a filtered copy of the
 * current photo. Thumbnails are built on a background thread from a 200 by 200 image: the
 * unfiltered one comes first, then one per filter in the pack. They are handed to the adapter on
 * the UI thread. A tap applies that filter to the bitmap stored under "selectedImageBitmap" in
 * ResultContainers and passes the result to the listener supplied through newInstance.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.comm.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.PIPCameraNBestPhotoEditor.R;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.adapters.FilterPhotoAdapter;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.utility.ImageUtility;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.utility.ResultContainers;
import com.ixretec.PIPCameraNBestPhotoEditor.photofilters.FilterPack;
import com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors.Filter;
import com.ixretec.PIPCameraNBestPhotoEditor.photofilters.utils.ThumbnailItem;
import com.ixretec.PIPCameraNBestPhotoEditor.photofilters.utils.ThumbnailsManager;

import java.util.ArrayList;
import java.util.List;

public class FilterImageFrag extends Fragment implements FilterPhotoAdapter.ThumbnailsAdapterListener {

    private Context mContext;
    private FilterPhotoAdapter imageFilterAdapter;
    private List<ThumbnailItem> thumbnailItemList;

    /**
     * Static, so each newInstance call replaces the listener for every instance of this fragment.
     */
    private static FilterImageFragmentListener mListener;
    public static FilterImageFrag newInstance(FilterImageFragmentListener mListener){
        FilterImageFrag.mListener = mListener;
        return new FilterImageFrag();
    }

    static {
        // Loaded when the class is initialized, before any filter of the pack can run.
        System.loadLibrary("NativeImageProcessor");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_filter_image, container, false);

        thumbnailItemList = new ArrayList<>();
        imageFilterAdapter = new FilterPhotoAdapter(thumbnailItemList, this);

        RecyclerView recyclerView = rootView.findViewById(R.id.rv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,
                false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(imageFilterAdapter);

        // Always passes null, so the previews use the bundled filterbackground.png rather than the
        // user's photo.
        prepareThumbnail(null);

        return rootView;
    }

    private void prepareThumbnail(final Bitmap bitmap) {

        Runnable r = new Runnable() {
            @Override
            public void run() {

                Bitmap thumbImage;
                // Both branches aim for a 200 by 200 image; if none is produced the strip simply
                // stays empty.
                if (bitmap == null)
                    thumbImage = ImageUtility.getBitmapFromAssets(mContext, "filterbackground.png", 200, 200);
                else
                    thumbImage = ImageUtility.scaleCenterCrop(bitmap, 200, 200);

                if (thumbImage == null)
                    return;

                // ThumbnailsManager keeps its list statically, so it is cleared first to keep
                // previews from an earlier run out of this batch.
                ThumbnailsManager.clearThumbs();

                // add normal bitmap first
                ThumbnailItem thumbnailItem = new ThumbnailItem();
                thumbnailItem.image = thumbImage;
                // An empty name and no filter mark this first entry as the unfiltered original.
                thumbnailItem.filterName = "";
                ThumbnailsManager.addThumb(thumbnailItem);

                List<Filter> filters = FilterPack.getFilterPack(mContext);

                for (Filter filter : filters) {
                    ThumbnailItem filterThumbnail = new ThumbnailItem();
                    filterThumbnail.image = thumbImage;
                    filterThumbnail.filter = filter;
                    filterThumbnail.filterName = filter.getName();
                    ThumbnailsManager.addThumb(filterThumbnail);
                }

                // Filtered on the worker thread; the adapter's list is replaced on the UI thread.
                // If the fragment has detached, getActivity() is null and the list is left as is.
                final List<ThumbnailItem> thumbs = ThumbnailsManager.processThumbs(getActivity());
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            thumbnailItemList.clear();
                            thumbnailItemList.addAll(thumbs);
                            imageFilterAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        };

        new Thread(r).start();
    }

    public interface FilterImageFragmentListener {
        void onFilterSelected(Bitmap filteredImage);
    }

    @Override
    public void onFilterSelected(Filter filter) {
        // Nothing happens without a listener or a stored image.
        if (mListener != null) {
            Bitmap selectedImage = ResultContainers.getInstance().getImage("selectedImageBitmap");
            if (selectedImage != null){
                // Shrinks the image by 2 pixels each way before filtering, e.g. 1080 by 1920
                // becomes 1078 by 1918; the image must be larger than 2 pixels in both dimensions,
                // since createScaledBitmap rejects sizes of zero or less.
                selectedImage = Bitmap.createScaledBitmap(selectedImage, selectedImage.getWidth()-2,selectedImage.getHeight()-2,true);
                mListener.onFilterSelected(filter.processFilter(selectedImage));
            }
        }
    }
}
