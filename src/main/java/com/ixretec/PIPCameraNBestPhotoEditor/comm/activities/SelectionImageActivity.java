package com.ixretec.PIPCameraNBestPhotoEditor.comm.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.PIPCameraNBestPhotoEditor.R;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.adapters.SelectedPhotoAdapter;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.fragments.GalleryAlbumFrag;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.fragments.GalleryAlbumImageFrag;

import java.util.ArrayList;

/**
 * Lets the user choose "imageCount" photos from the device's albums. Done returns them as
 * "selectedImages" with RESULT_OK once exactly that many are chosen.
 */
public class SelectionImageActivity extends AppCompatActivity implements GalleryAlbumImageFrag.OnSelectImageListener,
        SelectedPhotoAdapter.OnDeleteButtonClickListener {

    private int mImageCount;
    private ArrayList<String> mSelectedImages = new ArrayList<>();
    private SelectedPhotoAdapter mSelectedPhotoAdapter;
    private RecyclerView rvSelected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection_image);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_icon_ionic_ios_arrow_back);
        }

        mImageCount = getIntent().getIntExtra("imageCount", 1);

        rvSelected = findViewById(R.id.rvSelected);
        rvSelected.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mSelectedPhotoAdapter = new SelectedPhotoAdapter(mSelectedImages, this);
        rvSelected.setAdapter(mSelectedPhotoAdapter);

        // On re-creation the fragment manager restores the fragments itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_container, GalleryAlbumFrag.newInstance())
                    .commit();
        }
    }

    /**
     * Taps beyond "imageCount" chosen photos are ignored.
     */
    @Override
    public void onSelectImage(String path) {
        if (mSelectedImages.size() < mImageCount) {
            mSelectedImages.add(path);
            mSelectedPhotoAdapter.notifyDataSetChanged();
            rvSelected.scrollToPosition(mSelectedImages.size() - 1);
        }
    }

    @Override
    public void onDeleteButtonClick(String path) {
        mSelectedImages.remove(path);
        mSelectedPhotoAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_, menu);
        MenuItem menuItem = menu.findItem(R.id.action_save);
        menuItem.setTitle("Done");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // From an album's photos this goes back to the album list.
            onBackPressed();
            return true;
        }

        if (id == R.id.action_save) {
            int remaining = mImageCount - mSelectedImages.size();
            if (remaining > 0) {
                Toast.makeText(this, "Please select " + remaining + " more photo(s)", Toast.LENGTH_SHORT).show();
                return true;
            }

            Intent intent = new Intent();
            intent.putStringArrayListExtra("selectedImages", mSelectedImages);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
