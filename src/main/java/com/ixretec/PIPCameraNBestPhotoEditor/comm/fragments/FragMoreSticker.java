/*
 * Lists the files in one asset folder as a three-column grid of stickers and hands the tapped one
 * back to the hosting activity as its result. newInstance stores the folder name in the arguments,
 * and onCreateView reads it back and starts a background listing whose result reaches setAdapter
 * on the main thread. A tap builds the result intent, then handleAds decides whether an
 * interstitial is shown first. The activity is finished with RESULT_OK and that intent either at
 * once or from the ad's closed, expired or failure callbacks. The intent field is the state shared
 * between the tap and those later steps.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.comm.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.ixretec.PIPCameraNBestPhotoEditor.R;
import com.ixretec.PIPCameraNBestPhotoEditor.ads.AdsUtility;
import com.ixretec.PIPCameraNBestPhotoEditor.ads.PreferenceManager;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.adapters.StickerMoreAdapter;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.listeners.ItemClickListener;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.models.ImageItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragMoreSticker extends Fragment implements ItemClickListener {

    /**
     * Result built in onClickRecyclerViewItem and read later by handleAds, showAds and the
     * interstitial callbacks, so it has to be assigned before any of them runs.
     */
    private Intent intent;
    private RecyclerView rvSticker;
    /**
     * The asset folder this instance lists; newInstance passes it in the arguments.
     */
    private String stickerName;

    /**
     * The folder name travels in the arguments Bundle under the key "stickerName", which
     * onCreateView reads back.
     */
    public static FragMoreSticker newInstance(String sticker) {
        FragMoreSticker fragment = new FragMoreSticker();
        Bundle args = new Bundle();
        args.putString("stickerName", sticker);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_sticker, container, false);

        rvSticker = view.findViewById(R.id.rvSticker);
        // Three columns, scrolling vertically.
        rvSticker.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        stickerName = getArguments().getString("stickerName");

        // The listing finishes later, so the grid has no adapter until setAdapter runs with a
        // non-empty result.
        loadStickerImages(getContext(), stickerName);

        return view;
    }

    /**
     * The AsyncTask runs loadAssetPhotos on the shared thread pool so the UI thread does not wait.
     * onPostExecute then runs on the main thread and passes the list to setAdapter.
     */
    private void loadStickerImages(final Context context, final String folder) {

        new AsyncTask<Void, Void, ArrayList<ImageItem>>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected ArrayList<ImageItem> doInBackground(Void... params) {
                return loadAssetPhotos(context, folder);

            }

            public void onPostExecute(ArrayList<ImageItem> result) {
                super.onPostExecute(result);
                setAdapter(result);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Builds one unselected ImageItem per entry that AssetManager.list returns for the folder. A
     * null or empty folder name skips the lookup and returns an empty list. If listing throws
     * IOException, the trace is printed and the list also comes back empty.
     */
    private ArrayList<ImageItem> loadAssetPhotos(Context context, String folder) {
        ArrayList<ImageItem> images = new ArrayList<>();

        if (folder != null && !folder.isEmpty()) {
            try {
                AssetManager mgr = context.getAssets();
                String[] list = mgr.list(folder);
                List<String> lst = Arrays.asList(list);
                if (lst != null) {
                    for (final String item : lst) {

                        ImageItem imageItem = new ImageItem();
                        imageItem.imagePath = "assets://" + folder + "/";
                        imageItem.imageName = item;
                        imageItem.isSelected = false;
                        images.add(imageItem);

                    }

                }
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        return images;
    }

    private void setAdapter(ArrayList<ImageItem> stickers) {
        // An empty result leaves the grid without an adapter, and a fragment that is no longer
        // attached when the load ends is skipped.
        if (stickers.size() > 0 && getActivity() != null) {
            rvSticker.setAdapter(new StickerMoreAdapter(stickers, FragMoreSticker.this));
        }
    }

    /**
     * Only acts while attached, because handleAds needs the activity to set the result and finish
     * it.
     */
    @Override
    public void onClickRecyclerViewItem(ImageItem item) {
        if (getActivity() != null) {

            intent = new Intent();
            intent.putExtra("sticker", item);
            Log.e("FragmentMoreSticker", "selected sticker-> 1 " + item);
            Log.e("FragmentMoreSticker", "selected sticker-> 2 " + item);
            handleAds();
        }
    }


    /**
     * Premium users get the result at once. Otherwise AdsUtility.setAdsCount is called in both
     * branches, and an ad is shown only when getAdsCount is strictly greater than
     * getAdsTotalCount. For example, a count of 4 against a total of 3 shows the ad, while 3
     * against 3 finishes at once.
     */
    public void handleAds() {
        PreferenceManager preferenceManager = new PreferenceManager(getActivity());
        if (!preferenceManager.isPremium()) {
            if (preferenceManager.getAdsCount() > preferenceManager.getAdsTotalCount()) {
                AdsUtility.setAdsCount(getActivity());
                showAds();
            } else {
                AdsUtility.setAdsCount(getActivity());
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }

        } else {
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    /**
     * When an interstitial is ready, it is shown and callbacks are registered. The loaded, shown
     * and clicked callbacks do nothing, so the activity stays open while the ad is on screen. The
     * other four callbacks return the result and finish. With no ad loaded, the result is returned
     * immediately.
     */
    public void showAds() {
        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {

            Appodeal.show(getActivity(), Appodeal.INTERSTITIAL);
            Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                @Override
                public void onInterstitialLoaded(boolean b) {

                }

                @Override
                public void onInterstitialFailedToLoad() {
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }

                @Override
                public void onInterstitialShown() {

                }

                @Override
                public void onInterstitialShowFailed() {
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }

                @Override
                public void onInterstitialClicked() {

                }

                @Override
                public void onInterstitialClosed() {
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }

                @Override
                public void onInterstitialExpired() {
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            });

        } else {
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }
}
