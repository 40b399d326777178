/*
 * Shows the PIP frame templates in a three-column grid and, after a frame is tapped, sends the
 * user to photo selection and then to the editor. onCreate fills itemTemplates and hands that same
 * list to SelectPipFrameAdapterNew, which reports taps back through onClickRecyclerViewItem. A tap
 * records the template's index and builds the picker intent. handleAds then either launches the
 * picker directly or goes through showAds, whose interstitial callbacks launch it later.
 * onActivityResult takes the chosen paths and starts EditPipFramesActivityNew for the recorded
 * template.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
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
import com.ixretec.PIPCameraNBestPhotoEditor.adapters.SelectPipFrameAdapterNew;
import com.ixretec.PIPCameraNBestPhotoEditor.ads.AdsUtility;
import com.ixretec.PIPCameraNBestPhotoEditor.ads.PreferenceManager;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.activities.SelectionImageActivity;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.cust.Const;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.models.ItemTemplate;
import com.ixretec.PIPCameraNBestPhotoEditor.listeners.ItemClickListener;
import com.ixretec.PIPCameraNBestPhotoEditor.utils.PIPImageUtilsNew;

import java.util.ArrayList;

public class SelectPipFramesActivityNew extends AppCompatActivity implements ItemClickListener {

    private static final String TAG = SelectPipFramesActivityNew.class.getSimpleName();
    /**
     * Request code that ties the photo picker's result back to onActivityResult; every picker
     * launch in this class uses it.
     */
    private static final int REQUEST_SELECT_PHOTO = 1234;
    public static final String EXTRA_PHOTO_IN_TEMPLATE_COUNT = "photoInTemplateCount";
    public static final String EXTRA_PHOTO_PATHS = "photoPaths";
    /**
     * Serves two roles: the key under which the chosen index is saved across re-creation, and an
     * extra read by the editor screen.
     */
    public static final String EXTRA_SELECTED_TEMPLATE_INDEX = "selectedTemplateIndex";
    /**
     * Position in itemTemplates of the last tapped frame; it stays 0 until a tap or a restore.
     */
    private int mSelectedTemplateIndex = 0;

    private ArrayList<ItemTemplate> itemTemplates;

    /**
     * Picker intent built in onClickRecyclerViewItem and kept in a field so that handleAds,
     * showAds and the interstitial callbacks can launch it later; it must be set before any of
     * them runs.
     */
    private Intent intent;

    private PreferenceManager preferenceManager;

    public SelectPipFramesActivityNew() {
        this.itemTemplates = new ArrayList<ItemTemplate>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pip_frame);
        // A re-created screen keeps the template picked before photo selection.
        if (savedInstanceState != null) {
            mSelectedTemplateIndex = savedInstanceState.getInt(EXTRA_SELECTED_TEMPLATE_INDEX);
        }
        preferenceManager = new PreferenceManager(getApplicationContext());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_icon_ionic_ios_arrow_back);
            actionBar.setTitle("Select PIP Frame");
        }

        RecyclerView rv = findViewById(R.id.rv);
        // Templates are loaded before the adapter is built; the adapter shares this same list, so
        // a tapped template can be found again with indexOf.
        loadFrameImages();
        SelectPipFrameAdapterNew selectFrameAdapter = new SelectPipFrameAdapterNew(itemTemplates, this);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(selectFrameAdapter);
        // Premium users get no ad; others get the native ad view if one is loaded, otherwise the
        // banner view.
        if (!preferenceManager.isPremium()) {
            FrameLayout bannerView = findViewById(R.id.bann_ad_container);
            if (Appodeal.isLoaded(Appodeal.NATIVE)) {
                bannerView.addView(new NativeAdViewAppWall(SelectPipFramesActivityNew.this, Const.nativeAd));
            } else {
                bannerView.addView(Appodeal.getBannerView(SelectPipFramesActivityNew.this));
                Appodeal.show(SelectPipFramesActivityNew.this, Appodeal.BANNER_VIEW);
            }
        }
    }

    private void loadFrameImages() {
        this.itemTemplates.clear();
        this.itemTemplates.addAll(PIPImageUtilsNew.loadTemplates());
    }

    @Override
    public void onClickRecyclerViewItem(ItemTemplate template) {
        // The template object comes from the shared list, so indexOf returns its grid position.
        mSelectedTemplateIndex = itemTemplates.indexOf(template);
        Log.e("Item index", mSelectedTemplateIndex + "");

        intent = new Intent(this, SelectionImageActivity.class);
        // The picker is told how many photos the frame holds; for example, a template whose photo
        // item list has 2 entries asks for 2 images.
        intent.putExtra("imageCount", template.getPhotoItemList().size());
        handleAds();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_SELECTED_TEMPLATE_INDEX, mSelectedTemplateIndex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_PHOTO && resultCode == RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra("selectedImages");
            // The photo count is read again through the stored index, which may have been restored
            // in onCreate after the screen was re-created while the picker was open.
            int photoInTemplateCount = itemTemplates.get(mSelectedTemplateIndex).getPhotoItemList().size();
            Intent intent = new Intent(this, EditPipFramesActivityNew.class);
            intent.putExtra(EXTRA_PHOTO_IN_TEMPLATE_COUNT, photoInTemplateCount);
            intent.putExtra(EXTRA_SELECTED_TEMPLATE_INDEX, mSelectedTemplateIndex);
            intent.putExtra(EXTRA_PHOTO_PATHS, result);
            startActivity(intent);
            // Finishing here means Back from the editor does not return to this grid.
            finish();
        }
    }

    public void handleAds() {
        if (!preferenceManager.isPremium()) {
            // An interstitial is tried only when the stored count is strictly greater than the
            // total. For example, a count of 4 against a total of 3 shows an ad, while 3 against 3
            // opens the picker directly. Both non-premium branches call AdsUtility.setAdsCount.
            if (preferenceManager.getAdsCount() > preferenceManager.getAdsTotalCount()) {
                AdsUtility.setAdsCount(getApplicationContext());
                showAds();
            } else {
                AdsUtility.setAdsCount(getApplicationContext());
                startActivityForResult(intent, REQUEST_SELECT_PHOTO);
            }
        } else {
            startActivityForResult(intent, REQUEST_SELECT_PHOTO);
        }
    }

    public void showAds() {

        // With a loaded interstitial, the picker opens from the callback once the ad is closed,
        // fails to show, fails to load or expires. Without one, it opens at once.
        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            Appodeal.show(SelectPipFramesActivityNew.this, Appodeal.INTERSTITIAL);
            Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                @Override
                public void onInterstitialLoaded(boolean b) {
                }

                @Override
                public void onInterstitialFailedToLoad() {
                    startActivityForResult(intent, REQUEST_SELECT_PHOTO);
                }

                @Override
                public void onInterstitialShown() {
                }

                @Override
                public void onInterstitialShowFailed() {
                    startActivityForResult(intent, REQUEST_SELECT_PHOTO);
                }

                @Override
                public void onInterstitialClicked() {
                }

                @Override
                public void onInterstitialClosed() {
                    startActivityForResult(intent, REQUEST_SELECT_PHOTO);
                }

                @Override
                public void onInterstitialExpired() {
                    startActivityForResult(intent, REQUEST_SELECT_PHOTO);
                }
            });
        } else {
            startActivityForResult(intent, REQUEST_SELECT_PHOTO);
        }
    }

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
