/*
 * Drives the My creations grid and the photo preview under Robolectric: folder() and file() lay
 * out the app's folder, idle() lets background scans and the main looper run, and preview() opens
 * the preview at the second file. The tests check which files the grid lists, that overlapping
 * scans list each file once, the no-image message, and the preview's share, wallpaper and delete
 * buttons.
 */
package com.ixretec.PIPCameraNBestPhotoEditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixretec.PIPCameraNBestPhotoEditor.activities.CreationActivityNew;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.activities.PreviewPhotoActivity;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.cust.Const;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.utility.FileUtilility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class CreationsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String appName = app.getString(R.string.app_name);

    /**
     * The app's folder, emptied. Const.BASE_FOLDER is fixed at class init in some earlier test while
     * Robolectric gives each test its own external storage, so that is pointed back at it (one place
     * per process, as on a device), else FileProvider would not find the file's root.
     */
    private File folder() {
        File dir = FileUtilility.getAppFolder(appName);
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(Const.BASE_FOLDER));
        // Leftovers from other tests would change the counts the tests assert.
        for (File f : dir.listFiles()) f.delete();
        return dir;
    }

    /**
     * One byte is written so the file is not empty; an empty image file is left out of the grid.
     */
    private static String file(File dir, String name) throws Exception {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(1);
        }
        return f.getAbsolutePath();
    }

    private static void idle() throws InterruptedException {
        // The real sleep gives the background scan time to finish; the looper is then advanced so
        // its posted result reaches the views.
        Thread.sleep(30);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
    }

    @Test
    public void listsTheFolderImagesAndOpensThePreviewAtTheTappedOne() throws Exception {
        File dir = folder();
        String a = file(dir, "a.png"), b = file(dir, "b.JPG");
        // Only a.png and b.JPG should be listed: a hidden name, a non-image extension, an empty
        // file and a directory named like an image are all skipped, and b.JPG shows the extension
        // match ignores case.
        file(dir, ".hidden.png");
        file(dir, "notes.txt");
        new File(dir, "empty.jpg").createNewFile();
        new File(dir, "sub.png").mkdir();
        CreationActivityNew screen = Robolectric.buildActivity(CreationActivityNew.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.rv_image_list);
        // Waits up to 100 rounds of idle() for both rows to be laid out.
        for (int i = 0; i < 100 && grid.getChildCount() < 2; i++) idle();
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.txtnoimage).getVisibility());
        ArrayList<String> shown = new ArrayList<>();
        // Each row's image carries its file path as its transition name.
        for (int i = 0; i < 2; i++) shown.add(grid.getChildAt(i).findViewById(R.id.appImage).getTransitionName());
        // Compared as sets because the test does not fix the grid's order.
        assertEquals(new HashSet<>(Arrays.asList(a, b)), new HashSet<>(shown));

        // The tap is on b's row wherever it landed, so position must equal that row's index and
        // files must follow the grid's order.
        int tapped = shown.indexOf(b);
        grid.getChildAt(tapped).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PreviewPhotoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(shown, next.getStringArrayListExtra("files"));
        assertEquals(tapped, next.getIntExtra("position", -1));
    }

    @Test
    public void overlappingRescansShowEachImageOnce() throws Exception {
        File dir = folder();
        file(dir, "a.png");
        file(dir, "b.png");
        // Scan tasks queue on this paused executor instead of running, so the scan begun by setup
        // and the one begun by the extra pause and resume are both pending when runAll runs them.
        PausedExecutorService scans = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(scans);
        CreationActivityNew screen = Robolectric.buildActivity(CreationActivityNew.class).setup().pause().resume().get();
        scans.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        // Two files, two rows: a second scan must not append to the first one's results.
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_image_list)).getAdapter().getItemCount());
    }

    @Test
    public void showsNoImageWhenTheFolderHasNoneOrCannotBeHad() throws Exception {
        File dir = folder();
        file(dir, "notes.txt");
        View none = Robolectric.buildActivity(CreationActivityNew.class).setup().get().findViewById(R.id.txtnoimage);
        // Only notes.txt is present, so nothing qualifies and the message must come up after the
        // scan.
        for (int i = 0; i < 100 && none.getVisibility() != View.VISIBLE; i++) idle();
        assertEquals(View.VISIBLE, none.getVisibility());

        // Empties the folder, then removes it so the plain file below can take its name.
        folder().delete();
        dir.createNewFile(); // a plain file where the folder should be: getAppFolder gives null
        try {
            none = Robolectric.buildActivity(CreationActivityNew.class).setup().get().findViewById(R.id.txtnoimage);
            // Checked right after setup, with no waiting: with no folder the message shows at
            // once.
            assertEquals(View.VISIBLE, none.getVisibility());
        } finally {
            // Removing the plain file lets later tests' folder() make the directory again.
            dir.delete();
        }
    }

    /**
     * Opens the preview on position 1, the second of the given files.
     */
    private PreviewPhotoActivity preview(String... files) {
        Intent intent = new Intent(app, PreviewPhotoActivity.class).putExtra("appName", appName)
                .putStringArrayListExtra("files", new ArrayList<>(Arrays.asList(files))).putExtra("position", 1);
        return Robolectric.buildActivity(PreviewPhotoActivity.class, intent).setup().get();
    }

    /** Under native graphics, as the editor saves its pictures, the wallpaper is read for real. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sharesAndSetsAsWallpaperTheCurrentPicture() throws Exception {
        File dir = folder();
        // b is a real 300x200 magenta PNG while a holds one byte; position 1 makes b the current
        // picture, so share and wallpaper must use it.
        String b = EditPipFramesTest.photo(dir, "b.png", Color.MAGENTA);
        PreviewPhotoActivity screen = preview(file(dir, "a.png"), b);

        screen.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(appName, chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // Shared as a content URI from the FileProvider with the package's .provider authority,
        // not as a file URI.
        assertEquals(FileProvider.getUriForFile(app, app.getPackageName() + ".provider", new File(b)), uri);

        screen.findViewById(R.id.btnSetWall).performClick();
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The wallpaper is b decoded at full size, its centre magenta.
        assertEquals(300, wallpaper.getWidth());
        assertEquals(200, wallpaper.getHeight());
        assertEquals(Color.MAGENTA, wallpaper.getPixel(150, 100));
    }

    private static void answer(PreviewPhotoActivity screen, int button) {
        screen.findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling lets the click's work finish before the caller checks files and pages.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deletesTheCurrentPictureAfterYesAndClosesAfterTheLast() throws Exception {
        File dir = folder();
        String a = file(dir, "a.png"), b = file(dir, "b.png");
        PreviewPhotoActivity screen = preview(a, b);
        ViewPager pager = screen.findViewById(R.id.viewPager);

        // No leaves the file and both pages.
        answer(screen, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(new File(b).exists());
        assertEquals(2, pager.getAdapter().getCount());

        // Yes deletes the current picture, b, drops its page and broadcasts a media scan for its
        // path; a is now current and the screen stays open.
        answer(screen, DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(b).exists());
        assertTrue(new File(a).exists());
        assertEquals(1, pager.getAdapter().getCount());
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(new File(b)), scan.getData());
        assertFalse(screen.isFinishing());

        // Deleting the last remaining picture closes the screen.
        answer(screen, DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(a).exists());
        assertTrue(screen.isFinishing());
    }
}
