/*
 * Shows the app's saved images in a three-column grid and opens a full-screen preview of a tapped
 * image, sometimes after an interstitial ad. Each resume looks up the app folder through
 * FileUtilility, and loadImages scans it on a background thread, filtering entries through
 * checkFile, then hands the result to the adapter on the main thread. A tap reported by the
 * adapter builds the shared intent field, which handleAds or showAds later start, either at once
 * or from an interstitial callback. Non-premium users also get a native or banner ad in
 * bann_ad_container.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.native_ad.views.NativeAdViewAppWall;
import com.ixretec.PIPCameraNBestPhotoEditor.R;
import com.ixretec.PIPCameraNBestPhotoEditor.adapters.PhotoAdapterNew;
import com.ixretec.PIPCameraNBestPhotoEditor.ads.AdsUtility;
import com.ixretec.PIPCameraNBestPhotoEditor.ads.PreferenceManager;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.activities.PreviewPhotoActivity;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.cust.Const;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.utility.FileUtilility;

import java.io.File;
import java.util.ArrayList;

public class CreationActivityNew extends AppCompatActivity implements PhotoAdapterNew.OnPhotosClickListener {
    private PhotoAdapterNew imageAdapter;
    /**
     * Image paths shown by the grid; the same list object goes to the adapter and to
     * PreviewPhotoActivity, so its order decides each preview position.
     */
    private ArrayList<String> dataListPhoto = new ArrayList<>();
    /**
     * Suffixes accepted by checkFile; endsWith is case-sensitive, so each case form is listed
     * separately, and a name such as "a.Jpg" matches none of them.
     */
    private ArrayList<String> FORMAT_IMAGE = new ArrayList<>();
    private PreferenceManager preferenceManager;
    /**
     * Set by setOnPhotoClick and started later by handleAds or an interstitial callback, so it
     * must be built before either of those runs.
     */
    Intent intent;
    private String item;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation_new);
        preferenceManager =new PreferenceManager(getApplicationContext());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_icon_ionic_ios_arrow_back);
            actionBar.setHomeButtonEnabled(true);
        }

        FORMAT_IMAGE.add(".PNG");
        FORMAT_IMAGE.add(".JPEG");
        FORMAT_IMAGE.add(".jpg");
        FORMAT_IMAGE.add(".png");
        FORMAT_IMAGE.add(".jpeg");
        FORMAT_IMAGE.add(".JPG");

        RecyclerView rvImageList= findViewById(R.id.rv_image_list);
        // Three columns, scrolling vertically.
        rvImageList.setLayoutManager(new GridLayoutManager(this,3, RecyclerView.VERTICAL,false));
        imageAdapter=new PhotoAdapterNew(dataListPhoto,this);
        rvImageList.setAdapter(imageAdapter);

        // Premium users get no ad view; otherwise a loaded native ad is wrapped in
        // NativeAdViewAppWall, and failing that the banner view is added and then shown.
        if (!preferenceManager.isPremium()) {
            FrameLayout nativeAd = findViewById(R.id.bann_ad_container);
            if (Appodeal.isLoaded(Appodeal.NATIVE)) {
                nativeAd.addView(new NativeAdViewAppWall(CreationActivityNew.this, Const.nativeAd));
            } else {
                nativeAd.addView(Appodeal.getBannerView(CreationActivityNew.this));
                Appodeal.show(CreationActivityNew.this, Appodeal.BANNER_VIEW);
            }
        }
    }

    @Override
    public void setOnPhotoClick(String item, View view) {
        // Taps are ignored while the list or the tapped path is empty; otherwise position is the
        // index of the first equal path, or -1 if the path is no longer in the list.
        this.item = item;
        if (!(null == dataListPhoto || dataListPhoto.isEmpty() || this.item.isEmpty())) {
            int position = dataListPhoto.indexOf(this.item);
            intent = new Intent(getApplicationContext(), PreviewPhotoActivity.class);
            intent.putExtra("appName", getResources().getString(R.string.app_name));
            intent.putStringArrayListExtra("files", dataListPhoto);
            intent.putExtra("position", position);
            handleAds();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        File directory = FileUtilility.getAppFolder(getString(R.string.app_name));
        if (null != directory) {
            findViewById(R.id.txtnoimage).setVisibility(View.INVISIBLE);
            if (directory.isDirectory()) {
                Log.e("My Album", "found Directory");
                loadImages(directory.getAbsolutePath());
            }
        } else {
            Log.e("My Album", "Not found Directory");
            findViewById(R.id.txtnoimage).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's back arrow behaves like the system back button.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadImages(final String path) {
        AsyncTask<Void, Void, ArrayList<String>> task = new AsyncTask<Void, Void, ArrayList<String>>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // Emptying the list and notifying the adapter clears the grid while the progress
                // bar is visible.
                dataListPhoto.clear();
                if (null != imageAdapter) {
                    imageAdapter.notifyDataSetChanged();
                }
                findViewById(R.id.loadProgressBar).setVisibility(View.VISIBLE);
            }

            @Override
            public ArrayList<String> doInBackground(Void... voids) {
                // The scan fills its own list; the shown list is only changed on the main thread.
                ArrayList<String> found = new ArrayList<>();
                File directory = new File(path);
                if (directory.isDirectory()) {
                    File[] files = directory.listFiles();
                    // listFiles() returns null when the directory cannot be read
                    if (files != null) {
                        for (File file : files) {
                            if (file.exists()) {
                                boolean isValid = checkFile(file);
                                // checkFile returns true for directories, so this isDirectory test
                                // is what keeps subfolders out of the list.
                                if (!file.isDirectory() && isValid) {
                                    found.add(file.getAbsolutePath());
                                }
                            }
                        }
                    }
                }
                return found;
            }

            @Override
            public void onPostExecute(ArrayList<String> arrayList) {
                super.onPostExecute(arrayList);
                findViewById(R.id.loadProgressBar).setVisibility(View.INVISIBLE);
                // The scan's result replaces the list that the adapter and taps read, so scans
                // from overlapping resumes do not add up.
                dataListPhoto.clear();
                dataListPhoto.addAll(arrayList);
                if (null != imageAdapter) {
                    imageAdapter.setList(dataListPhoto);
                }
                if (arrayList.isEmpty()) {
                    findViewById(R.id.txtnoimage).setVisibility(View.VISIBLE);
                }
            }
        };
        // The thread pool executor lets scans from separate resumes run in parallel instead of
        // queuing behind each other.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Returns false for null. Any entry that is not a regular file, such as a directory, returns
     * true. A file passes only if its name does not start with ".", its length is not zero and its
     * name ends with a FORMAT_IMAGE suffix: "photo.png" of 10 bytes passes, while ".hidden.png"
     * and "x.gif" fail.
     */
    private boolean checkFile(File file) {
        if (null == file) {
            return false;
        }
        if (file.isFile()) {
            String fileName = file.getName();
            if (!(fileName.startsWith(".") || file.length() == 0)) {
                for (int i = 0; i < FORMAT_IMAGE.size(); i++) {
                    if (fileName.endsWith(FORMAT_IMAGE.get(i))) {
                        return true;
                    }
                }
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Premium users go straight to the preview. Otherwise both branches call
     * AdsUtility.setAdsCount before acting, and an ad is attempted only when getAdsCount is
     * greater than getAdsTotalCount; for example, a count of 4 against a total of 3 goes to
     * showAds, while 3 against 3 starts the preview directly.
     */
    public void handleAds(){
        if(!preferenceManager.isPremium()){
            if(preferenceManager.getAdsCount()>preferenceManager.getAdsTotalCount()){
                AdsUtility.setAdsCount(getApplicationContext());
                showAds();
            } else {
                AdsUtility.setAdsCount(getApplicationContext());
                startActivity(intent);
            }
        } else {
            startActivity(intent);
        }
    }

    /**
     * Without a loaded interstitial the preview starts at once. With one, the ad is shown and the
     * preview then starts from whichever callback ends the ad: a failed load, a failed show,
     * closing or expiry.
     */
    public void showAds(){
        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            Appodeal.show(CreationActivityNew.this, Appodeal.INTERSTITIAL);
            Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                @Override
                public void onInterstitialLoaded(boolean b) {

                }

                @Override
                public void onInterstitialFailedToLoad() {
                    startActivity(intent);
                }

                @Override
                public void onInterstitialShown() {

                }

                @Override
                public void onInterstitialShowFailed() {
                    startActivity(intent);
                }

                @Override
                public void onInterstitialClicked() {

                }

                @Override
                public void onInterstitialClosed() {
                    // Starting here means the preview opens only after the user dismisses the ad.
                    startActivity(intent);
                }

                @Override
                public void onInterstitialExpired() {
                    startActivity(intent);
                }
            });
        }
        else {
            startActivity(intent);
        }
    }
}
