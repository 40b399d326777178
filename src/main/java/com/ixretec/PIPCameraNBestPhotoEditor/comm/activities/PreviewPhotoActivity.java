/*
 * Shows a swipeable pager of image paths passed in the launching Intent ("files", "position",
 * "appName") and lets the user share the current page, set it as wallpaper, or delete it. Share
 * and wallpaper go through handleAds/handleAdsWall. For non-premium users these compare stored ad
 * counters, and past the limit they go through showAds/showAdsWall, which run the action from
 * interstitial callbacks instead of right away. The files list is the shared state: the pager's
 * current item indexes into it, and a delete removes from it and hands it back to the adapter.
 * Non-premium users also get a native or banner ad in the bottom container.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.comm.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.native_ad.views.NativeAdViewAppWall;
import com.ixretec.PIPCameraNBestPhotoEditor.R;
import com.ixretec.PIPCameraNBestPhotoEditor.ads.AdsUtility;
import com.ixretec.PIPCameraNBestPhotoEditor.ads.PreferenceManager;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.adapters.ScreenViewPagerAdapt;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.cust.Const;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.utility.FileUtilility;

import java.io.File;
import java.util.ArrayList;

public class PreviewPhotoActivity extends AppCompatActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private ScreenViewPagerAdapt pAdapter;
    private String appName;
    private PreferenceManager preferenceManager;
    private Intent intent;
    /**
     * Image paths from the Intent, also handed to the pager adapter; every action reads
     * files.get(viewPager.getCurrentItem()), so this list and the pager index must stay in step.
     */
    ArrayList<String> files;
    /**
     * Reads the Intent extras, builds the toolbar and pager, wires the three buttons and, for
     * non-premium users, fills the ad container.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_photo);
        preferenceManager=new PreferenceManager(getApplicationContext());
        appName = getIntent().getStringExtra("appName");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_icon_ionic_ios_arrow_back);
            actionBar.setTitle(appName);
        }
        // getStringArrayListExtra returns null when the extra is absent, and the adapter and every
        // later files.get would then fail, so callers must always send "files"; a missing
        // "position" falls back to the first page.
        files = getIntent().getStringArrayListExtra("files");
        int position = getIntent().getIntExtra("position", 0);
        pAdapter = new ScreenViewPagerAdapt(files, false);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(pAdapter);
        // Set after setAdapter so the pager opens on the tapped image rather than index 0.
        viewPager.setCurrentItem(position);
        findViewById(R.id.btnShare).setOnClickListener(this);
        findViewById(R.id.btnSetWall).setOnClickListener(this);
        findViewById(R.id.btnDelete).setOnClickListener(this);
        // A loaded native ad is preferred; otherwise the banner view is added to the same
        // container and shown.
        if (!preferenceManager.isPremium()) {
            FrameLayout frameLayout = findViewById(R.id.bann_ad_container);
            if(Appodeal.isLoaded(Appodeal.NATIVE)) {
                frameLayout.addView(new NativeAdViewAppWall(this, Const.nativeAd));
            }
            else
            {
                frameLayout.addView(Appodeal.getBannerView(this));
                Appodeal.show(this,Appodeal.BANNER_VIEW);
            }
        }

    }
    /**
     * The toolbar's up arrow just closes this screen; other items fall through to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
               finish();
               return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnShare) {
            handleAds();
        } else if (id == R.id.btnSetWall) {
            handleAdsWall();
        } else if (id == R.id.btnDelete) {
            deleteSelect();
        }

    }

    /**
     * Asks for confirmation, then deletes the file on the page shown when Yes is tapped (not when
     * the dialog opened).
     */
    private void deleteSelect() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogStyle);
        builder.setTitle("Delete ?");
        builder.setMessage("Are you sure you want to delete?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int position= viewPager.getCurrentItem();
                        File file = new File(files.get(position));
                        // List and adapter change only if the file delete succeeded; a failed
                        // delete leaves the pager untouched and shows no message.
                        if (file.delete()) {
                            FileUtilility.callBroadCast(PreviewPhotoActivity.this,file.getAbsolutePath());
                            // Removing shifts later paths down by one, so the same pager index now
                            // shows the next image: with three files at index 1, deleting leaves
                            // two and index 1 shows the former third.
                            files.remove(position);
                            pAdapter.setData(files);
                            pAdapter.startUpdate(viewPager);
                            viewPager.destroyDrawingCache();
                            // After the last image is deleted there is nothing left to page
                            // through, so the screen is closed; the toast below still runs.
                            if(files.isEmpty())
                                PreviewPhotoActivity.super.onBackPressed();
                            Toast.makeText(PreviewPhotoActivity.this,"Delete image successfully.", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // Skipped while the activity is finishing, since a dialog cannot be attached to a window
        // that is going away.
        if (!isFinishing()) {
            builder.show();
        }

    }

    /**
     * Share gate: premium users share at once; others always call AdsUtility.setAdsCount, and only
     * when getAdsCount() is strictly greater than getAdsTotalCount() go through the interstitial
     * first. With count 5 and total 4 the ad path is taken; with 4 and 4 the image is shared
     * directly.
     */
    public void handleAds() {
        if (!preferenceManager.isPremium()) {
            if (preferenceManager.getAdsCount() > preferenceManager.getAdsTotalCount()) {
                AdsUtility.setAdsCount(getApplicationContext());
                showAds();
            } else {
                AdsUtility.setAdsCount(getApplicationContext());
                FileUtilility.shareImageFile(PreviewPhotoActivity.this, appName, files.get( viewPager.getCurrentItem()));
            }
        } else {
            FileUtilility.shareImageFile(PreviewPhotoActivity.this, appName, files.get( viewPager.getCurrentItem()));
        }
    }

    /**
     * Shows a loaded interstitial and shares once it expires, fails to load, fails to show or is
     * closed; loaded, shown and clicked do nothing. Each callback reads the current pager item
     * when it fires, not when the ad started.
     */
    public void showAds() {
        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            Appodeal.show(this,Appodeal.INTERSTITIAL);
            Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                @Override
                public void onInterstitialExpired() {
                    FileUtilility.shareImageFile(PreviewPhotoActivity.this, appName, files.get( viewPager.getCurrentItem()));
                }

                @Override
                public void onInterstitialLoaded(boolean b) {

                }

                @Override
                public void onInterstitialFailedToLoad() {
                    FileUtilility.shareImageFile(PreviewPhotoActivity.this, appName, files.get( viewPager.getCurrentItem()));
                }

                @Override
                public void onInterstitialShown() {

                }

                @Override
                public void onInterstitialShowFailed() {
                    FileUtilility.shareImageFile(PreviewPhotoActivity.this, appName, files.get( viewPager.getCurrentItem()));
                }

                @Override
                public void onInterstitialClicked() {

                }

                @Override
                public void onInterstitialClosed() {
                    FileUtilility.shareImageFile(PreviewPhotoActivity.this, appName, files.get( viewPager.getCurrentItem()));
                }
            });
        } else {
            // No interstitial ready, so the share happens immediately rather than being lost.
            FileUtilility.shareImageFile(PreviewPhotoActivity.this, appName, files.get( viewPager.getCurrentItem()));
        }
    }

    /**
     * Same premium and counter gate as handleAds, but the action is setting the current image as
     * wallpaper; the stored path is turned into a Uri with Uri.parse before being passed on.
     */
    public void handleAdsWall() {
        if (!preferenceManager.isPremium()) {
            if (preferenceManager.getAdsCount() > preferenceManager.getAdsTotalCount()) {
                AdsUtility.setAdsCount(getApplicationContext());
                showAdsWall();
            } else {
                AdsUtility.setAdsCount(getApplicationContext());
                Uri imageUri = Uri.parse(files.get( viewPager.getCurrentItem()));
                FileUtilility.setImageWall(PreviewPhotoActivity.this, imageUri);
            }
        } else {
            Uri imageUri = Uri.parse(files.get( viewPager.getCurrentItem()));
            FileUtilility.setImageWall(PreviewPhotoActivity.this, imageUri);
        }
    }

    /**
     * Wallpaper twin of showAds: the same four callbacks apply the current page's image, and an
     * unloaded interstitial applies it straight away.
     */
    public void showAdsWall() {
        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            Appodeal.show(this,Appodeal.INTERSTITIAL);
            Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                @Override
                public void onInterstitialExpired() {
                    Uri imageUri = Uri.parse(files.get( viewPager.getCurrentItem()));
                    FileUtilility.setImageWall(PreviewPhotoActivity.this, imageUri);
                }

                @Override
                public void onInterstitialLoaded(boolean b) {

                }

                @Override
                public void onInterstitialFailedToLoad() {
                    Uri imageUri = Uri.parse(files.get( viewPager.getCurrentItem()));
                    FileUtilility.setImageWall(PreviewPhotoActivity.this, imageUri);
                }

                @Override
                public void onInterstitialShown() {

                }

                @Override
                public void onInterstitialShowFailed() {
                    Uri imageUri = Uri.parse(files.get( viewPager.getCurrentItem()));
                    FileUtilility.setImageWall(PreviewPhotoActivity.this, imageUri);
                }

                @Override
                public void onInterstitialClicked() {

                }

                @Override
                public void onInterstitialClosed() {
                    Uri imageUri = Uri.parse(files.get( viewPager.getCurrentItem()));
                    FileUtilility.setImageWall(PreviewPhotoActivity.this, imageUri);
                }
            });
        } else {
            Uri imageUri = Uri.parse(files.get( viewPager.getCurrentItem()));
            FileUtilility.setImageWall(PreviewPhotoActivity.this, imageUri);
        }
    }

    /**
     * These lifecycle overrides only delegate to the superclass.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
