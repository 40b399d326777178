/*
 * Drives the picture-in-frame editor end to end under native graphics, so bitmaps hold real
 * pixels: open() chooses the first template and a one-colour photo, the tests change filter,
 * template, sticker, text and background, and save() writes the picture and reads the file back to
 * check its pixels. photo(dir, …) is shared with CreationsTest.
 */
package com.ixretec.PIPCameraNBestPhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.PIPCameraNBestPhotoEditor.activities.CreationActivityNew;
import com.ixretec.PIPCameraNBestPhotoEditor.activities.EditPipFramesActivityNew;
import com.ixretec.PIPCameraNBestPhotoEditor.activities.SelectPipFramesActivityNew;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.activities.AddNewTextItemActivity;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.activities.SelectionImageActivity;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.cust.Const;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.db.DBHandlers;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.fragments.FragHorizontalBackground;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.models.ImageItem;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.utility.FileUtilility;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.utility.ImageUtility;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.utility.ResultContainers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPipFramesTest {

    /**
     * A red of 200, 30, 30 whose grey differs clearly from it, so filtered and unfiltered pixels
     * can be told apart.
     */
    static final int PHOTO = Color.rgb(200, 30, 30);

    static String photo(String name, int color) throws Exception {
        return photo(RuntimeEnvironment.getApplication().getCacheDir(), name, color);
    }

    /** A 300x200 photo file filled with one colour. */
    static String photo(File dir, String name, int color) throws Exception {
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so each pixel keeps exactly this colour.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Runs the main looper until the view at this position of the list is there. */
    static View item(RecyclerView rv, int position) throws Exception {
        // Rows are bound after layout on the main looper, so it waits up to 100 rounds of 20 ms;
        // past that the lookup gives null and the call throws.
        for (int i = 0; i < 100 && rv.findViewHolderForAdapterPosition(position) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static void result(Activity activity, Intent data) {
        // Answers the latest request made for a result with RESULT_OK and this data, then idles so
        // the activity's handling has run.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first template chosen on the frame screen, then a photo of PHOTO picked. */
    static EditPipFramesActivityNew open() throws Exception {
        SelectPipFramesActivityNew select = Robolectric.buildActivity(SelectPipFramesActivityNew.class).setup().get();
        // Tapping the first template's frame asks for photos for a result; the chosen path comes
        // back under selectedImages.
        item(select.findViewById(R.id.rv), 0).findViewById(R.id.frameImg).performClick();
        ArrayList<String> photos = new ArrayList<>(Arrays.asList(photo("photo.png", PHOTO)));
        result(select, new Intent().putStringArrayListExtra("selectedImages", photos));
        // The frame screen then starts the editor, whose intent is replayed into a new activity.
        Intent editor = shadowOf(select).getNextStartedActivity();
        EditPipFramesActivityNew activity = Robolectric.buildActivity(EditPipFramesActivityNew.class, editor).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static Bitmap shown(Activity activity) {
        // The editor's composed picture, read from the drawable of its main image view.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imgPicture)).getDrawable()).getBitmap();
    }

    /** Saves, waits for My creations to open, and reads the newest file of the app's folder. */
    static Bitmap save(Activity activity) throws Exception {
        // Dropping earlier starts makes the loop below see only what saving starts.
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity).clickMenuItem(R.id.action_save);
        Intent next = null;
        // Saving ends with My creations opening and the editor finishing; the loop waits up to 100
        // rounds of 20 ms for that start.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(CreationActivityNew.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        File[] files = FileUtilility.getAppFolder(activity.getString(R.string.app_name)).listFiles();
        // Sorted by path, the last file is taken as the one just written.
        Arrays.sort(files);
        File file = files[files.length - 1];
        // The first broadcast must be the media scan for that same file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Uri.fromFile(file), scan.getData());
        return ImageUtility.loadBitmap(activity, file.getPath());
    }

    @Test
    public void chosenPhotoIsSavedInTheFrame() throws Exception {
        EditPipFramesActivityNew activity = open();
        // The frame's foreground asset, loaded to compare a corner pixel with the save.
        Bitmap frame = ImageUtility.loadBitmap(activity, "assets://templates/0_18_fg.png");
        Bitmap saved = save(activity);
        // The save is 480 wide; the point 145, 211 must show the photo and the corner the frame.
        assertEquals(480, saved.getWidth());
        assertEquals(PHOTO, saved.getPixel(75 + 70, 141 + 70));
        assertEquals(frame.getPixel(5, 5), saved.getPixel(5, 5));
    }

    @Test
    public void filterAndTemplateSwitchRecompose() throws Exception {
        EditPipFramesActivityNew activity = open();
        activity.findViewById(R.id.btnFilter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the filter strip opens, the shared container holds the unfiltered photo under
        // selectedImageBitmap.
        assertEquals(PHOTO, ResultContainers.getInstance().getImage("selectedImageBitmap").getPixel(0, 0));
        // the first filter, Mono, turns the slot's photo grey
        item(activity.findViewById(R.id.rv), 1).performClick();
        // Saturation 0 of 200, 30, 30 gives 0.299 * 200 + 0.587 * 30 + 0.114 * 30, about 80.8,
        // which shows as 81.
        int grey = Color.rgb(81, 81, 81);
        assertEquals(grey, shown(activity).getPixel(200, 250));
        // the background layer keeps the unfiltered photo
        assertEquals(PHOTO, shown(activity).getPixel(76, 142));

        activity.findViewById(R.id.btnFrames).performClick();
        RecyclerView strip = activity.findViewById(R.id.rvTemplates);
        // Choosing another template rebuilds the picture with the filter kept.
        item(strip, 1).findViewById(R.id.image_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 0_17: its slot at 43, 87 in its own frame
        Bitmap frame = ImageUtility.loadBitmap(activity, "assets://templates/0_17_fg.png");
        assertEquals(frame.getPixel(5, 5), shown(activity).getPixel(5, 5));
        // The point that lay in the old slot now shows the unfiltered background, while the new
        // slot still shows the grey photo, so the chosen filter carries over.
        assertEquals(PHOTO, shown(activity).getPixel(200, 250));
        assertEquals(grey, shown(activity).getPixel(50, 95));
        // The selection mark moves from row 0 to row 1.
        assertEquals(View.VISIBLE, item(strip, 1).findViewById(R.id.selectedView).getVisibility());
        assertEquals(View.GONE, item(strip, 0).findViewById(R.id.selectedView).getVisibility());
    }

    @Test
    public void stickerAndEditedTextAreSaved() throws Exception {
        EditPipFramesActivityNew activity = open();
        // A sticker is added from an asset path, then a green Hi text through the text screen's
        // result.
        activity.onStickerSelected("assets://sticker_mix/mix_square.png");
        activity.findViewById(R.id.btnText).performClick();
        result(activity, new Intent().putExtra(AddNewTextItemActivity.EXTRA_TEXT_CONTENT, "Hi")
                .putExtra(AddNewTextItemActivity.EXTRA_TEXT_COLOR, Color.GREEN)
                .putExtra(AddNewTextItemActivity.EXTRA_TEXT_FONT, "fonts/DejaVuSans.ttf"));
        ViewGroup picture = activity.findViewById(R.id.pictureLayout);
        TextView text = (TextView) picture.getChildAt(2);
        text.performClick();
        // Tapping the text reopens the text screen with its content, colour and font filled in.
        Intent edit = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals("Hi", edit.getStringExtra(AddNewTextItemActivity.EXTRA_TEXT_CONTENT));
        assertEquals(Color.GREEN, edit.getIntExtra(AddNewTextItemActivity.EXTRA_TEXT_COLOR, 0));
        assertEquals("fonts/DejaVuSans.ttf", edit.getStringExtra(AddNewTextItemActivity.EXTRA_TEXT_FONT));
        // The answer carries no font; the same view is changed in place, so the layout still has
        // three children.
        result(activity, new Intent().putExtra(AddNewTextItemActivity.EXTRA_TEXT_CONTENT, "HHHH")
                .putExtra(AddNewTextItemActivity.EXTRA_TEXT_COLOR, Color.BLUE));
        assertEquals(3, picture.getChildCount());
        assertEquals("HHHH", text.getText().toString());

        Bitmap saved = save(activity);
        // the sticker in the middle, above the text
        assertEquals(Color.rgb(255, 140, 0), saved.getPixel(240, 320 - 80));
        // Counting exact matches over the whole 480x640 save: some pixels must be the new blue and
        // none the old green.
        int blue = 0, green = 0;
        for (int y = 0; y < 640; y++) {
            for (int x = 0; x < 480; x++) {
                blue += saved.getPixel(x, y) == Color.BLUE ? 1 : 0;
                green += saved.getPixel(x, y) == Color.GREEN ? 1 : 0;
            }
        }
        assertTrue(blue > 0);
        assertEquals(0, green);
    }

    @Test
    public void pickedAndAddedBackgroundsAreUsedAndListed() throws Exception {
        EditPipFramesActivityNew activity = open();
        // the background layer fills the inside of the frame, away from the slot and the band
        assertEquals(PHOTO, shown(activity).getPixel(400, 500));
        activity.findViewById(R.id.btnBackground).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rvImage);
        // Row 1 of the background list is an asset background; it replaces the inside colour while
        // the slot keeps the photo.
        item(list, 1).findViewById(R.id.image_item).performClick();
        assertEquals(Color.rgb(20, 30, 110), shown(activity).getPixel(400, 500));
        assertEquals(PHOTO, shown(activity).getPixel(75 + 70, 141 + 70));

        activity.findViewById(R.id.btnMore).performClick();
        Intent pick = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(SelectionImageActivity.class.getName(), pick.getComponent().getClassName());
        // More asks the picker for a single image.
        assertEquals(1, pick.getIntExtra("imageCount", 0));
        String path = photo("bg.png", Color.YELLOW);
        result(activity, new Intent().putStringArrayListExtra("selectedImages", new ArrayList<>(Arrays.asList(path))));
        assertEquals(Color.YELLOW, shown(activity).getPixel(400, 500));
        // The picked file is now the background, stored as a record of type backgrounds, and
        // listed as a fourth row.
        assertEquals(path, new DBHandlers(activity).getAllBackgroundRecords("backgrounds").get(0).toString());
        assertEquals(4, list.getAdapter().getItemCount());

        // Switching to stickers and back rebuilds the list, which must still hold four rows, not
        // add the record twice.
        activity.findViewById(R.id.btnSticker).performClick();
        activity.findViewById(R.id.btnBackground).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.rvImage);
        item(list, 0);
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void savedBackgroundsAreListedAndPickedWhenTheFolderHasNone() throws Exception {
        // A record of type none stands for a saved background; the strip gets none as its assets
        // folder, so it has no assets to list and the saved record is row 0.
        String path = photo("saved.png", Color.YELLOW);
        ImageItem saved = new ImageItem();
        saved.imageId = 1;
        // Folder with a trailing separator plus a separate name, the form the handler stores.
        saved.imagePath = new File(path).getParent() + File.separator;
        saved.imageName = "saved.png";
        saved.imageType = "none";
        new DBHandlers(RuntimeEnvironment.getApplication()).addBackgroundRecord(saved);
        String[] picked = new String[1];
        FragHorizontalBackground strip = FragHorizontalBackground.newInstance(new FragHorizontalBackground.BackgroundImageFragmentListener() {
            @Override public void onBackgroundSelected(String backgroundPath) { picked[0] = backgroundPath; }
            @Override public void onMoreBackgroundClick() { }
        });
        Bundle args = new Bundle();
        args.putString(Const.ASSETS_FOLDER, "none");
        strip.setArguments(args);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, strip).commitNow();
        item(host.findViewById(R.id.rvImage), 0).findViewById(R.id.image_item).performClick();
        // Tapping the row passes the full file path to the listener.
        assertEquals(path, picked[0]);
    }
}
