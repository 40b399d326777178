/*
 * Shows a horizontal row of stickers from the "sticker_mix" asset folder and passes the chosen one
 * to a listener as a path string. The list is built on a background task and set as the adapter on
 * the UI thread, and every item starts unselected. The More button opens AwesomeStickersActivity
 * for a result, and a sticker returned from it reaches the same listener a tap would.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.comm.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.ixretec.PIPCameraNBestPhotoEditor.comm.activities.AwesomeStickersActivity;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.adapters.HoriStickerAdapter;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.listeners.ItemClickListener;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.models.ImageItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragHorizontalSticker extends Fragment implements View.OnClickListener, ItemClickListener{

    private Context context;
    private RecyclerView rvSticker;
    /**
     * Request code that links onActivityResult back to the More button's launch.
     */
    private static int REQ_STICKER = 111;

    /**
     * Static and set only by newInstance, so all instances share it.
     */
    private static StickerImageFragmentListener mListener;
    public static FragHorizontalSticker newInstance(StickerImageFragmentListener mListener){
        FragHorizontalSticker.mListener = mListener;
        return new FragHorizontalSticker();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_horizontal_image, container, false);

        rvSticker = rootView.findViewById(R.id.rvImage);
        rvSticker.setHasFixedSize(true);

        rvSticker.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        loadStickerImages();

        rootView.findViewById(R.id.btnMore).setVisibility(View.VISIBLE);

        rootView.findViewById(R.id.btnMore).setOnClickListener(this);

        return rootView;
    }

    private void loadStickerImages(){
        new AsyncTask<Void, Void, ArrayList<ImageItem>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
            @Override
            protected ArrayList<ImageItem> doInBackground(Void... voids) {

                return loadAssetPhotos();
            }
            @Override
            protected void onPostExecute(ArrayList<ImageItem> everyImages) {
                super.onPostExecute(everyImages);
                setAdapter(everyImages);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private ArrayList<ImageItem> loadAssetPhotos(){
        ArrayList<ImageItem> photoFiles = new ArrayList<>();
        try {
            List<String> fileNames = Arrays.asList(context.getAssets().list("sticker_mix"));
            if (fileNames != null){

                for (String fileName : fileNames){

                    ImageItem imageItem = new ImageItem();
                    imageItem.imagePath = "assets://"+"sticker_mix"+"/";
                    imageItem.imageName = fileName;
                    imageItem.isSelected = false;
                    photoFiles.add(imageItem);
                }
            }

        } catch (IOException e) {
            // On a listing failure the list stays empty and setAdapter leaves the row without an
            // adapter.
            e.printStackTrace();
        }

        return photoFiles;
    }

    private void setAdapter(ArrayList<ImageItem> photoFiles){
        // Skips the adapter when nothing was found or the fragment detached while loading.
        if (photoFiles.size() > 0 && getActivity() != null){
            rvSticker.setAdapter(new HoriStickerAdapter(photoFiles, this));
        }
    }

    public interface StickerImageFragmentListener {
        void onStickerSelected(String stickerPath);
    }

    @Override
    public void onClickRecyclerViewItem(ImageItem item) {
        Log.e("FragmentHori_Sticker", "sticker-> "+ item);
        // Taps that arrive after the fragment detaches are ignored.
        if (getActivity() != null){
            mListener.onStickerSelected(item.imagePath+item.imageName);
        }

    }

    @Override
    public void onClick(View view) {
        Log.e("FragmentHori_Sticker", "onClick-> ");
        Intent intent = new Intent(context, AwesomeStickersActivity.class);
        // Started from the fragment, so the result comes back to this fragment's onActivityResult.
        startActivityForResult(intent, REQ_STICKER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs both a successful result and this request code; a cancelled picker or any other
        // request does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_STICKER){
            Log.e("FragmentHori_Sticker", "onActivityResult-> "+data);
            if (data != null){

                // The picked sticker comes back as a parcelable ImageItem under the key "sticker".
                ImageItem item = data.getParcelableExtra("sticker");

                Log.e("FragmentHori_Sticker", "sticker-> "+ item);

                mListener.onStickerSelected(item.imagePath+item.imageName);
            }

        }
    }
}
