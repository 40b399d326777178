/*
 * For each of the four tabs, builds a fresh sticker browser and moves the ViewPager to that tab.
 * It waits until the tab fragment's grid has children, then compares the grid with the asset
 * folder "sticker_" plus the tab title. Each grid item is tapped in turn on the same activity, and
 * each tap must finish it with RESULT_OK and an ImageItem that names that file. The asset listing
 * is the expected content, so adding or removing sticker files needs no change here.
 */
package com.ixretec.PIPCameraNBestPhotoEditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.activities.AwesomeStickersActivity;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.adapters.ViewPagerAdapt;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.models.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerBrowserTest {

    /** Each tab, opened in a fresh browser, lists its own folder; a tap returns that sticker. */
    @Test
    public void eachTabListsItsFolderAndATapReturnsTheSticker() throws Exception {
        // The order matches the tab order, and each title also forms its asset folder name.
        String[] titles = {"love", "birthday", "text", "flower"};
        for (int tab = 0; tab < 4; tab++) {
            AwesomeStickersActivity activity = Robolectric.buildActivity(AwesomeStickersActivity.class).setup().get();
            TabLayout tabs = activity.findViewById(R.id.tabLayout);
            assertEquals(4, tabs.getTabCount());
            assertEquals(titles[tab], tabs.getTabAt(tab).getText().toString());
            ViewPager pager = activity.findViewById(R.id.viewPager);
            pager.setCurrentItem(tab);
            RecyclerView grid = null;
            // Polls up to 100 times, 20 ms each, reading the grid again each time from the tab's
            // fragment view until it has children.
            for (int i = 0; i < 100 && (grid == null || grid.getChildCount() == 0); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                grid = ((ViewPagerAdapt) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.rvSticker);
            }
            String folder = "sticker_" + titles[tab];
            String[] names = activity.getAssets().list(folder);
            assertEquals(names.length, grid.getAdapter().getItemCount());
            String[] shown = new String[names.length];
            for (int k = 0; k < names.length; k++) {
                // The activity stays finishing after the first tap, and each tap replaces the
                // result. The checks therefore read the result of the latest tap.
                grid.findViewHolderForAdapterPosition(k).itemView.performClick();
                assertTrue(activity.isFinishing());
                assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
                ImageItem item = shadowOf(activity).getResultIntent().getParcelableExtra("sticker");
                assertEquals("assets://" + folder + "/", item.imagePath);
                shown[k] = item.imageName;
            }
            // The shown names must match AssetManager.list in order and content.
            assertArrayEquals(names, shown);
        }
    }
}
