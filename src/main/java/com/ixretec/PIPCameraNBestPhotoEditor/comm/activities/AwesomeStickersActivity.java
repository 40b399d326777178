/*
 * Sticker browser built from a ViewPager of four FragMoreSticker pages, each created from a
 * sticker key, with a TabLayout whose tabs take the titles registered alongside each page. The
 * toolbar's up button simply finishes the activity.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.comm.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixretec.PIPCameraNBestPhotoEditor.R;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.adapters.ViewPagerAdapt;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.fragments.FragMoreSticker;

public class AwesomeStickersActivity extends AppCompatActivity {
    private static final String TAG = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stickers_awesome);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle("Stickers");
            // Zero elevation removes the action bar's shadow.
            actionBar.setElevation(0F);
        }
        ViewPager viewPager = findViewById(R.id.viewPager);
        // The adapter is attached before setupWithViewPager, so the tab layout builds its tabs
        // from the pages and titles already added.
        setUpViewPager(viewPager);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setUpViewPager(ViewPager viewPager) {
        ViewPagerAdapt adapter = new ViewPagerAdapt(getSupportFragmentManager());
        // Page order here is the tab order. Each first argument is passed to
        // FragMoreSticker.newInstance, and the second becomes the tab label.
        adapter.addFrag(FragMoreSticker.newInstance("sticker_love"), "love");
        adapter.addFrag(FragMoreSticker.newInstance("sticker_birthday"), "birthday");
        adapter.addFrag(FragMoreSticker.newInstance("sticker_text"), "text");
        adapter.addFrag(FragMoreSticker.newInstance("sticker_flower"), "flower");
        viewPager.setAdapter(adapter);
        // Opens on the first page, love.
        viewPager.setCurrentItem(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // Up finishes directly rather than going through onBackPressed.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }
}
