/*
 * Shows a horizontal row of background images and tracks which one is selected. At creation it
 * lists the asset folder named in the arguments on a background task, mixes in saved backgrounds
 * from DBHandlers whose type equals that folder name, and sets the adapter on the UI thread.
 * selectedImageItem holds the single selected item. Taps and addMoreBgWithAdapter clear its flag,
 * mark the new item and refresh the adapter. A tap reports the image's path and name to the static
 * listener, and the More button asks the listener for more backgrounds.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.comm.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.PIPCameraNBestPhotoEditor.R;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.adapters.HoriBackgroundAdapter;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.cust.Const;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.db.DBHandlers;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.listeners.ItemClickListener;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.models.ImageItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragHorizontalBackground extends Fragment implements ItemClickListener{

    private Context context;
    private RecyclerView rvBackground;
    private HoriBackgroundAdapter adapter;
    private DBHandlers dbHandlers;
    private ImageItem selectedImageItem;
    /**
     * Static, set only by newInstance, and shared by all instances.
     */
    private static BackgroundImageFragmentListener mListener;
    public static FragHorizontalBackground newInstance(BackgroundImageFragmentListener mListener){
        FragHorizontalBackground.mListener = mListener;
        return new FragHorizontalBackground();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();
        // Created before the view, so loadAssetPhotos can read saved backgrounds from the worker
        // thread.
        dbHandlers = new DBHandlers(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_horizontal_image, container, false);

        rvBackground = rootView.findViewById(R.id.rvImage);
        rvBackground.setHasFixedSize(true);

        rvBackground.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // Without arguments nothing is loaded and the row stays empty.
        if (getArguments() != null){
            String assetsFolder = getArguments().getString(Const.ASSETS_FOLDER);
            loadImages(assetsFolder);
        }

        rootView.findViewById(R.id.btnMore).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.btnMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onMoreBackgroundClick();
            }
        });

        return rootView;
    }

    private void loadImages(final String assetsFolder){
        new AsyncTask<Void, Void, ArrayList<ImageItem>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
            @Override
            protected ArrayList<ImageItem> doInBackground(Void... voids) {

                // Runs off the UI thread; onPostExecute then hands the list back on the UI thread.
                return loadAssetPhotos(assetsFolder);
            }
            @Override
            protected void onPostExecute(ArrayList<ImageItem> everyImages) {
                super.onPostExecute(everyImages);
                setAdapter(everyImages);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private ArrayList<ImageItem> loadAssetPhotos(String assetsFolder){
        int insertIndex = 1;

        ArrayList<ImageItem> photoFiles = new ArrayList<>();
        try {
            List<String> fileNames = Arrays.asList(context.getAssets().list(assetsFolder));
            if (fileNames != null){

                int isFirst = 0;
                for (String fileName : fileNames){

                    ImageItem item = new ImageItem();
                    item.imagePath = "assets://" +assetsFolder+"/";
                    item.imageName = fileName;

                    // The first asset file starts selected and becomes selectedImageItem. With no
                    // asset files it stays null until a tap.
                    if(isFirst== 0){
                        item.isSelected = true;
                        selectedImageItem = item;
                        isFirst++;
                    }else {
                        item.isSelected = false;
                    }
                    photoFiles.add(item);
                }
            }

            // saved backgrounds go right after the first asset item
            List<ImageItem> dbItemList = dbHandlers.getAllBackgroundRecords(assetsFolder);
            // The index grows with each insert, which keeps database order. If the folder has no
            // files, they start at index 0.
            for(ImageItem i:dbItemList){
                // With assets a, b, c and saved x, y, the row becomes a, x, y, b, c: x goes to
                // index 1 and y to index 2.
                photoFiles.add(Math.min(insertIndex, photoFiles.size()),i);
                insertIndex++;
            }

        } catch (IOException e) {
            // If listing the folder fails, saved backgrounds are not read either and an empty list
            // is returned, so no adapter is set.
            e.printStackTrace();
        }

        return photoFiles;
    }

    private void setAdapter(ArrayList<ImageItem> photoFiles){
        // An empty list or a detached fragment leaves adapter null, and addMoreBgWithAdapter
        // relies on it being set.
        if (photoFiles.size() > 0 && getActivity() != null){
            adapter = new HoriBackgroundAdapter(photoFiles, this);
            rvBackground.setAdapter(adapter);
        }
    }

    public interface BackgroundImageFragmentListener {
        void onBackgroundSelected(String backgroundPath);
        void onMoreBackgroundClick();
    }


    @Override
    public void onClickRecyclerViewItem(ImageItem item) {
        Log.e("FragmentHori_Background", "sticker-> "+item);
        if (getActivity() != null){

            // Clears the previous flag so that only one item stays marked, then redraws the whole
            // list.
            if (selectedImageItem != null) {
                selectedImageItem.isSelected = false;
            }

            selectedImageItem = item;
            selectedImageItem.isSelected = true;
            adapter.notifyDataSetChanged();

            if (mListener != null){
                // Reports imagePath followed directly by imageName, with no separator added.
                mListener.onBackgroundSelected(item.imagePath+item.imageName);
            }
        }
    }

    /**
     * Requires a loaded adapter. The added item becomes the only selected one.
     */
    public void addMoreBgWithAdapter(ImageItem imageItem){
        if (selectedImageItem != null) {
            selectedImageItem.isSelected = false;
        }

        selectedImageItem = imageItem;
        selectedImageItem.isSelected = true;
        adapter.addItem(imageItem);
        adapter.notifyDataSetChanged();
    }



}
