/*
 * Drives photo picking against a registered content provider that answers every query with three
 * fixed rows. The rows point at copies of one asset image and fall into two buckets. One test
 * walks from a tapped frame template through album and photo choice, then delivers the result to a
 * re-created frame screen and checks the editor intent. The others check album grouping, the
 * selection limit, deleting from the strip, the too-few toast and Home navigation. The helpers
 * poll the main looper and force a fixed layout so list items exist before they are clicked.
 */
package com.ixretec.PIPCameraNBestPhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.PIPCameraNBestPhotoEditor.activities.EditPipFramesActivityNew;
import com.ixretec.PIPCameraNBestPhotoEditor.activities.SelectPipFramesActivityNew;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.activities.SelectionImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoSelectionTest {

    /** Stands in for the device's MediaStore: two buckets, "Camera" (a, b) and "Shots" (c). */
    public static class FakeMedia extends ContentProvider {
        /**
         * The list is static so the setup method can fill it, and it is cleared before each test
         * so rows never pile up across tests.
         */
        static List<Object[]> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI, projection, selection, arguments and sort order. Every query gets all
         * rows in insertion order, so any grouping or filtering comes from the app's own handling
         * of these rows.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{Media._ID, Media.DATA, Media.BUCKET_ID,
                    Media.BUCKET_DISPLAY_NAME, Media.DATE_TAKEN});
            // Each row gives values in column order: id, file path, bucket id, bucket name, date
            // taken.
            for (Object[] r : rows) c.addRow(r);
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * These are the absolute paths of the three copied photos, set before each test.
     */
    private String a, b, c;

    /**
     * a and b share bucket 10 ("Camera") but c is inserted between them, so grouping has to gather
     * rows that are not adjacent.
     */
    @Before
    public void device() throws Exception {
        a = photo("a.png");
        b = photo("b.png");
        c = photo("c.png");
        FakeMedia.rows.clear();
        FakeMedia.rows.add(new Object[]{1, a, 10L, "Camera", 1000L});
        FakeMedia.rows.add(new Object[]{2, c, 20L, "Shots", 2000L});
        FakeMedia.rows.add(new Object[]{3, b, 10L, "Camera", 3000L});
        // "media" is the authority that MediaStore content URIs use, so the app's image queries
        // reach FakeMedia.
        Robolectric.setupContentProvider(FakeMedia.class, "media");
    }

    /**
     * Copies the bundled filterbackground.png so every path is a real, decodable PNG.
     * REPLACE_EXISTING lets repeated setups overwrite the earlier copy.
     */
    private static String photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("filterbackground.png")) {
            Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return f.getAbsolutePath();
    }

    /**
     * Measures and lays out the view at exactly 1000 × 2000. Without this, the RecyclerView and
     * GridView create no child views, and the lookups by position return null.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1000, 2000);
    }

    /** Waits for the album list's background query; returns the list, laid out. */
    private static RecyclerView albums(Activity activity) throws InterruptedException {
        // Makes up to 200 tries 20 ms apart, giving roughly 4 s, before it fails.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = activity.findViewById(R.id.listView);
            if (list != null && list.getAdapter() != null) {
                layout(list);
                return list;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("albums never loaded");
    }

    private static GridView openAlbum(Activity activity, String name) throws InterruptedException {
        RecyclerView list = albums(activity);
        // Titles read like "Camera (2)", so matching on the name plus a space keeps "Camera" from
        // matching a longer bucket name that starts with it.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.titleView)).getText().toString().startsWith(name + " ")) {
                row.performClick();
            }
        }
        // Runs the posted switch from the album list to the photo grid before the grid is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = activity.findViewById(R.id.gridView);
        layout(grid);
        return grid;
    }

    private static void pick(GridView grid, int i) {
        // Clicks child i as position i, passing i as the id too. The grid must be laid out first,
        // or child i does not exist.
        grid.performItemClick(grid.getChildAt(i), i, i);
    }

    /**
     * imageCount is how many photos the screen asks for.
     */
    private static SelectionImageActivity selection(int count) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectionImageActivity.class)
                .putExtra("imageCount", count);
        return Robolectric.buildActivity(SelectionImageActivity.class, intent).setup().get();
    }

    @Test
    public void frameTapLeadsThroughPhotoSelectionToTheEditor() throws Exception {
        // The controller is kept so the same screen can be re-created later.
        ActivityController<SelectPipFramesActivityNew> screen = Robolectric.buildActivity(SelectPipFramesActivityNew.class).setup();
        SelectPipFramesActivityNew frames = screen.get();
        RecyclerView rv = frames.findViewById(R.id.rv);
        layout(rv);
        // Template 4 asks for a single photo, as the imageCount check shows.
        rv.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent started = shadowOf(frames).getNextStartedActivity();
        assertEquals(SelectionImageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("imageCount", 0));

        SelectionImageActivity sel = Robolectric.buildActivity(SelectionImageActivity.class, started).setup().get();
        // Shots holds only c, so c is the photo picked.
        pick(openAlbum(sel, "Shots"), 0);
        assertEquals("Shots", sel.getSupportActionBar().getTitle());
        shadowOf(sel).clickMenuItem(R.id.action_save);
        ShadowActivity result = shadowOf(sel);
        assertTrue(sel.isFinishing());
        assertEquals(Activity.RESULT_OK, result.getResultCode());

        // The frames screen is re-created (turned) while the photos are picked.
        frames = screen.recreate().get();
        // The result goes to the new instance. Its editor intent still carries index 4, so the
        // tapped template survives re-creation.
        shadowOf(frames).receiveResult(started, result.getResultCode(), result.getResultIntent());
        Intent editor = shadowOf(frames).getNextStartedActivity();
        assertEquals(EditPipFramesActivityNew.class.getName(), editor.getComponent().getClassName());
        assertEquals(4, editor.getIntExtra(SelectPipFramesActivityNew.EXTRA_SELECTED_TEMPLATE_INDEX, -1));
        assertEquals(Arrays.asList(c), editor.getStringArrayListExtra(SelectPipFramesActivityNew.EXTRA_PHOTO_PATHS));
    }

    @Test
    public void albumsAreGroupedByBucket() throws Exception {
        SelectionImageActivity sel = selection(1);
        RecyclerView list = albums(sel);
        HashSet<String> titles = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            titles.add(((TextView) row.findViewById(R.id.titleView)).getText().toString());
        }
        // Each title is the bucket name followed by its photo count. Camera counts rows 1 and 3
        // even though row 2 lies between them.
        assertEquals(new HashSet<>(Arrays.asList("Camera (2)", "Shots (1)")), titles);
        GridView grid = openAlbum(sel, "Camera");
        assertEquals(2, grid.getAdapter().getCount());
        // a comes before b both in row order and by DATE_TAKEN (1000 against 3000).
        assertEquals(a, grid.getAdapter().getItem(0));
        assertEquals(b, grid.getAdapter().getItem(1));
    }

    @Test
    public void choosingStopsAtTheCountDeleteRemovesAndTooFewIsRefused() throws Exception {
        SelectionImageActivity sel = selection(2);
        GridView grid = openAlbum(sel, "Camera");
        pick(grid, 0);
        pick(grid, 1);
        // The third tap, on a again, does not grow the strip past the requested 2.
        pick(grid, 0);
        RecyclerView strip = sel.findViewById(R.id.rvSelected);
        assertEquals(2, strip.getAdapter().getItemCount());

        layout(strip);
        // Entry 0 is a, as the final result of b and c shows.
        strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deleteView).performClick();
        assertEquals(1, strip.getAdapter().getItemCount());

        shadowOf(sel).clickMenuItem(R.id.action_save);
        // The message counts what is still missing: 2 requested − 1 chosen = 1.
        assertEquals("Please select 1 more photo(s)", ShadowToast.getTextOfLatestToast());
        assertFalse(sel.isFinishing());
        assertNull(shadowOf(sel).getResultIntent());

        // Home goes back from the album's photos to the album list.
        shadowOf(sel).clickMenuItem(android.R.id.home);
        // Runs the posted navigation so the photo grid is gone before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(sel.findViewById(R.id.gridView));
        // Picking continues across albums and keeps b from Camera.
        pick(openAlbum(sel, "Shots"), 0);
        shadowOf(sel).clickMenuItem(R.id.action_save);
        assertEquals(Activity.RESULT_OK, shadowOf(sel).getResultCode());
        // The result list follows pick order: b, which was kept, then c, which was added.
        assertEquals(Arrays.asList(b, c), shadowOf(sel).getResultIntent().getStringArrayListExtra("selectedImages"));
    }
}
