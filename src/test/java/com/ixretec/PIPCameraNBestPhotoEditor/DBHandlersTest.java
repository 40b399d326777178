/*
 * Checks DBHandlers against files in the app's files folder: background records replace by id and
 * are listed by type, frame records replace by id and type, and records whose file is gone are
 * left out when read.
 */
package com.ixretec.PIPCameraNBestPhotoEditor;

import static org.junit.Assert.assertEquals;

import com.ixretec.PIPCameraNBestPhotoEditor.comm.db.DBHandlers;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.models.ImageItem;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.models.ItemPhoto;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.models.ItemTemplate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBHandlersTest {

    private final DBHandlers db = new DBHandlers(RuntimeEnvironment.getApplication());
    private final File dir = RuntimeEnvironment.getApplication().getFilesDir();

    /**
     * An empty file is enough for these records to be listed.
     */
    private File file(String name) throws Exception {
        File file = new File(dir, name);
        file.createNewFile();
        return file;
    }

    private static ImageItem background(int id, String name, String type, String path) {
        ImageItem item = new ImageItem();
        item.imageId = id;
        item.imageName = name;
        item.imageType = type;
        item.imagePath = path;
        return item;
    }

    @Test
    public void backgroundsAreUpdatedByIdAndListedByTypeWhileTheFileExists() throws Exception {
        // Stored paths are folders ending with a separator; the name is kept apart.
        String path = dir.getAbsolutePath() + File.separator;
        file("a.png");
        file("b.png");
        db.addBackgroundRecord(background(1, "a.png", "backgrounds", path));
        // Same id 1, so b.png replaces a.png; id 2 has another type and id 3 names a file never
        // made, so only b.png is listed.
        db.addBackgroundRecord(background(1, "b.png", "backgrounds", path));
        db.addBackgroundRecord(background(2, "a.png", "other", path));
        db.addBackgroundRecord(background(3, "gone.png", "backgrounds", path));

        List<ImageItem> items = db.getAllBackgroundRecords("backgrounds");
        assertEquals(1, items.size());
        assertEquals("b.png", items.get(0).imageName);
        assertEquals(path, items.get(0).imagePath);

        // The file is checked when reading, so deleting it hides the record already stored.
        new File(dir, "b.png").delete();
        assertEquals(0, db.getAllBackgroundRecords("backgrounds").size());
    }

    private static ItemTemplate frame(int id, int type, String path, String mask) {
        ItemTemplate frame = new ItemTemplate();
        frame.setImageId(id);
        frame.setImageType(type);
        frame.setImagePath(path);
        frame.setImageFrameName("frame.png");
        frame.setImageForegroundName("fg.png");
        ItemPhoto photo = new ItemPhoto();
        photo.maskPath = path + mask;
        photo.x = 12;
        photo.y = 34;
        frame.getPhotoItemList().add(photo);
        return frame;
    }

    @Test
    public void framesAreUpdatedByIdAndTypeAndListedNewestFirst() throws Exception {
        // No trailing separator here; the mask path is this folder plus /mask.png, which equals
        // mask's absolute path.
        String path = dir.getAbsolutePath();
        file("frame.png");
        File mask = file("mask.png");
        db.addFrameRecord(frame(1, 5, path, "/mask.png"));
        db.addFrameRecord(frame(1, 2, path, "/mask.png"));
        db.addFrameRecord(frame(2, 2, path, "/mask.png"));
        // Rewrites id 1 of type 2 after id 2; the same id under type 5 at 707 stays a separate
        // record.
        db.addFrameRecord(frame(1, 2, path, "/mask.png"));
        db.addFrameRecord(frame(3, 5, path, "/mask.png"));
        db.addFrameRecord(frame(4, 2, path, "/missing.png"));

        // Type 5 holds ids 1 and 3; type 2 holds ids 1, 2 and 4, but 4's mask file does not exist.
        assertEquals(2, db.getAllFrameRecords(5).size());
        List<ItemTemplate> frames = db.getAllFrameRecords(2);
        assertEquals(2, frames.size());
        // Id 2 comes first though id 1 was written last, so rewriting a frame does not move it to
        // the front.
        assertEquals(2, frames.get(0).getImageId());
        assertEquals(1, frames.get(1).getImageId());
        ItemPhoto photo = frames.get(1).getPhotoItemList().get(0);
        assertEquals(mask.getAbsolutePath(), photo.maskPath);
        // The photo's position comes back as the floats written.
        assertEquals(12f, photo.x, 0f);
        assertEquals(34f, photo.y, 0f);
    }
}
