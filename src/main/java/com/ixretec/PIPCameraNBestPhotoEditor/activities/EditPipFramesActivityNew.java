package com.ixretec.PIPCameraNBestPhotoEditor.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.PIPCameraNBestPhotoEditor.R;
import com.ixretec.PIPCameraNBestPhotoEditor.adapters.HorizontalPipFrameAdapterNew;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.activities.AddNewTextItemActivity;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.activities.SelectionImageActivity;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.cust.Const;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.db.DBHandlers;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.fragments.FilterImageFrag;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.fragments.FragHorizontalBackground;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.fragments.FragHorizontalSticker;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.models.ImageItem;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.models.ItemPhoto;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.models.ItemTemplate;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.utility.FileUtilility;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.utility.ImageUtility;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.utility.ResultContainers;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.utility.TextUtility;
import com.ixretec.PIPCameraNBestPhotoEditor.utils.PIPImageUtilsNew;
import com.ixretec.PIPCameraNBestPhotoEditor.utils.Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The PIP editor: composes the chosen photos into a template (background layer, masked slot
 * photos, frame foreground), lets the user switch template, filter the photo, place stickers and
 * texts, pick a background, and saves the whole picture into the app's folder.
 */
public class EditPipFramesActivityNew extends AppCompatActivity implements
        HorizontalPipFrameAdapterNew.OnPreviewTemplateClickListener,
        FilterImageFrag.FilterImageFragmentListener,
        FragHorizontalSticker.StickerImageFragmentListener,
        FragHorizontalBackground.BackgroundImageFragmentListener, View.OnClickListener {

    private static final int REQUEST_TEXT = 1;
    private static final int REQUEST_MORE_BACKGROUND = 2;
    /**
     * The assets folder of background placeholders; saved backgrounds are recorded with this type.
     */
    private static final String BACKGROUND_FOLDER = "backgrounds";

    private ArrayList<ItemTemplate> mTemplates;
    private ItemTemplate mTemplate;
    private HorizontalPipFrameAdapterNew mTemplateAdapter;
    /**
     * The photos as chosen: the first is the background layer, and a filter always starts from
     * the unfiltered photo.
     */
    private final ArrayList<Bitmap> mOriginalPhotos = new ArrayList<>();
    /**
     * The photo of each slot, by index, as currently shown.
     */
    private final ArrayList<Bitmap> mPhotos = new ArrayList<>();
    /**
     * Null while the first (unfiltered) photo is the background layer.
     */
    private String mBackgroundPath;
    private Bitmap mComposedBitmap;

    private FrameLayout mPictureLayout;
    private ImageView mImgPicture;
    private View mFragmentContainer;
    private RecyclerView mRvTemplates;
    private FragHorizontalBackground mBackgroundFrag;
    /**
     * The placed text being edited in AddNewTextItemActivity; null when a new text is added.
     */
    private TextView mEditingText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_pip_frames);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_icon_ionic_ios_arrow_back);
            actionBar.setTitle("Edit PIP Frame");
        }

        mPictureLayout = findViewById(R.id.pictureLayout);
        mImgPicture = findViewById(R.id.imgPicture);
        mFragmentContainer = findViewById(R.id.fragmentContainer);
        mRvTemplates = findViewById(R.id.rvTemplates);
        findViewById(R.id.btnFrames).setOnClickListener(this);
        findViewById(R.id.btnFilter).setOnClickListener(this);
        findViewById(R.id.btnSticker).setOnClickListener(this);
        findViewById(R.id.btnText).setOnClickListener(this);
        findViewById(R.id.btnBackground).setOnClickListener(this);

        ArrayList<String> photoPaths = getIntent().getStringArrayListExtra(SelectPipFramesActivityNew.EXTRA_PHOTO_PATHS);
        for (String path : photoPaths) {
            Bitmap photo = ImageUtility.loadBitmap(this, path);
            mOriginalPhotos.add(photo);
            mPhotos.add(photo);
        }

        mTemplates = PIPImageUtilsNew.loadTemplates();
        int templateIndex = getIntent().getIntExtra(SelectPipFramesActivityNew.EXTRA_SELECTED_TEMPLATE_INDEX, 0);
        mTemplate = mTemplates.get(templateIndex);
        mTemplate.setImageSelected(true);
        mTemplateAdapter = new HorizontalPipFrameAdapterNew(mTemplates, this);
        mRvTemplates.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvTemplates.setAdapter(mTemplateAdapter);
        mRvTemplates.scrollToPosition(templateIndex);

        composePicture();
    }

    /**
     * Draws, on a canvas the size of the template's foreground: the background layer, each slot's
     * photo cut by its mask at the slot's x, y, then the foreground; and shows it.
     */
    private void composePicture() {
        Bitmap foreground = ImageUtility.loadBitmap(this, mTemplate.getImagePath() + mTemplate.getImageForegroundName());
        Bitmap picture = Bitmap.createBitmap(foreground.getWidth(), foreground.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);

        Bitmap background = mBackgroundPath == null ? mOriginalPhotos.get(0) : ImageUtility.loadBitmap(this, mBackgroundPath);
        canvas.drawBitmap(ImageUtility.scaleCenterCrop(background, picture.getHeight(), picture.getWidth()), 0, 0, null);

        Paint maskPaint = new Paint();
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        List<ItemPhoto> slots = mTemplate.getPhotoItemList();
        for (int i = 0; i < slots.size() && i < mPhotos.size(); i++) {
            ItemPhoto slot = slots.get(i);
            Bitmap mask = ImageUtility.loadBitmap(this, slot.maskPath);
            Bitmap photo = ImageUtility.scaleCenterCrop(mPhotos.get(i), mask.getHeight(), mask.getWidth());
            new Canvas(photo).drawBitmap(mask, 0, 0, maskPaint);
            canvas.drawBitmap(photo, slot.x, slot.y, null);
        }

        canvas.drawBitmap(foreground, 0, 0, null);
        mComposedBitmap = picture;
        mImgPicture.setImageBitmap(picture);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnFrames) {
            mFragmentContainer.setVisibility(View.GONE);
            mRvTemplates.setVisibility(View.VISIBLE);
        } else if (id == R.id.btnFilter) {
            // The filters always run on the unfiltered photo of the first slot.
            ResultContainers.getInstance().putImage("selectedImageBitmap", mOriginalPhotos.get(0));
            showFragment(FilterImageFrag.newInstance(this));
        } else if (id == R.id.btnSticker) {
            showFragment(FragHorizontalSticker.newInstance(this));
        } else if (id == R.id.btnText) {
            mEditingText = null;
            startActivityForResult(new Intent(this, AddNewTextItemActivity.class), REQUEST_TEXT);
        } else if (id == R.id.btnBackground) {
            mBackgroundFrag = FragHorizontalBackground.newInstance(this);
            Bundle arguments = new Bundle();
            arguments.putString(Const.ASSETS_FOLDER, BACKGROUND_FOLDER);
            mBackgroundFrag.setArguments(arguments);
            showFragment(mBackgroundFrag);
        }
    }

    /**
     * Shows this fragment in place of the one shown before, and of the templates strip.
     */
    private void showFragment(Fragment fragment) {
        mRvTemplates.setVisibility(View.GONE);
        mFragmentContainer.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
    }

    @Override
    public void onPreviewTemplateClick(ItemTemplate itemTemplate) {
        mTemplate.setImageSelected(false);
        mTemplate = itemTemplate;
        mTemplate.setImageSelected(true);
        mTemplateAdapter.notifyDataSetChanged();
        composePicture();
    }

    @Override
    public void onFilterSelected(Bitmap filteredImage) {
        mPhotos.set(0, filteredImage);
        composePicture();
    }

    @Override
    public void onStickerSelected(String stickerPath) {
        ImageView sticker = new ImageView(this);
        sticker.setImageBitmap(ImageUtility.loadBitmap(this, stickerPath));
        mPictureLayout.addView(sticker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void onBackgroundSelected(String backgroundPath) {
        mBackgroundPath = backgroundPath;
        composePicture();
    }

    @Override
    public void onMoreBackgroundClick() {
        Intent intent = new Intent(this, SelectionImageActivity.class);
        intent.putExtra("imageCount", 1);
        startActivityForResult(intent, REQUEST_MORE_BACKGROUND);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_TEXT) {
            placeText(data);
        } else if (requestCode == REQUEST_MORE_BACKGROUND) {
            File photo = new File(data.getStringArrayListExtra("selectedImages").get(0));
            ImageItem item = new ImageItem();
            item.imageId = (int) System.currentTimeMillis();
            item.imagePath = photo.getParent() + File.separator;
            item.imageName = photo.getName();
            item.imageType = BACKGROUND_FOLDER;
            new DBHandlers(this).addBackgroundRecord(item);
            mBackgroundFrag.addMoreBgWithAdapter(item);
            onBackgroundSelected(item.imagePath + item.imageName);
        }
    }

    /**
     * Puts the text from AddNewTextItemActivity in the middle of the picture, or into the placed
     * text it was edited from. The font path is kept in the view's tag.
     */
    private void placeText(Intent data) {
        TextView text = mEditingText;
        if (text == null) {
            text = new TextView(this);
            text.setTextSize(30);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView placed = (TextView) view;
                    mEditingText = placed;
                    Intent intent = new Intent(EditPipFramesActivityNew.this, AddNewTextItemActivity.class);
                    intent.putExtra(AddNewTextItemActivity.EXTRA_TEXT_CONTENT, placed.getText().toString());
                    intent.putExtra(AddNewTextItemActivity.EXTRA_TEXT_COLOR, placed.getCurrentTextColor());
                    intent.putExtra(AddNewTextItemActivity.EXTRA_TEXT_FONT, (String) placed.getTag());
                    startActivityForResult(intent, REQUEST_TEXT);
                }
            });
            mPictureLayout.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        String font = data.getStringExtra(AddNewTextItemActivity.EXTRA_TEXT_FONT);
        text.setText(data.getStringExtra(AddNewTextItemActivity.EXTRA_TEXT_CONTENT));
        text.setTextColor(data.getIntExtra(AddNewTextItemActivity.EXTRA_TEXT_COLOR, Color.WHITE));
        text.setTypeface(TextUtility.loadTypeface(this, font));
        text.setTag(font);
        mEditingText = null;
    }

    /**
     * The composed picture with the placed stickers and texts drawn over it at its own size: the
     * inverse of the picture view's image matrix maps the views' places onto the picture.
     */
    private Bitmap drawPictureWithItems() {
        Bitmap picture = mComposedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(picture);
        Matrix viewToPicture = new Matrix();
        mImgPicture.getImageMatrix().invert(viewToPicture);
        canvas.concat(viewToPicture);
        for (int i = 0; i < mPictureLayout.getChildCount(); i++) {
            View child = mPictureLayout.getChildAt(i);
            if (child != mImgPicture) {
                canvas.save();
                canvas.translate(child.getLeft() - mImgPicture.getLeft(), child.getTop() - mImgPicture.getTop());
                child.draw(canvas);
                canvas.restore();
            }
        }
        return picture;
    }

    private void savePicture() {
        Tools.showProgressDialog(this, false);
        final Bitmap picture = drawPictureWithItems();
        final File file = new File(FileUtilility.getAppFolder(getString(R.string.app_name)),
                "PIP_" + System.currentTimeMillis() + ".png");
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    picture.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                FileUtilility.callBroadCast(EditPipFramesActivityNew.this, file.getAbsolutePath());
                Tools.hideProgressDialog();
                startActivity(new Intent(EditPipFramesActivityNew.this, CreationActivityNew.class));
                finish();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish();
            return true;
        }
        if (item.getItemId() == R.id.action_save) {
            savePicture();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
