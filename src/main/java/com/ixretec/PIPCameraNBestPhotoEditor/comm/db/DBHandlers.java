/*
 * Keeps a local SQLite store of saved background images and picture-in-picture frame templates, in
 * two tables that are created together and dropped together. Each add method first looks a record
 * up by its key, then either inserts a new row or updates the rows with that key, so adding the
 * same item again overwrites it instead of duplicating it. Background rows are keyed by bg_id, and
 * frame rows by frame_id and frame_type together. The list readers rebuild model objects from the
 * rows and drop any row whose files are no longer on disk. Every helper opens its own database
 * handle and closes it before returning.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.comm.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ixretec.PIPCameraNBestPhotoEditor.comm.models.ImageItem;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.models.ItemPhoto;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.models.ItemTemplate;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class DBHandlers extends SQLiteOpenHelper {

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, which drops both
     * tables and so loses every saved background and frame.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "DBPIPFrame.db";

    // Background Table Column
    private static final String BG_TABLE = "bg_table";
    /**
     * Model id of the background, separate from the autoincrement id column; the schema does not
     * make it unique, and only the lookup in addBackgroundRecord keeps one row per value.
     */
    private static final String BG_ID = "bg_id";
    private static final String BG_URL = "bg_url";
    private static final String BG_NAME = "bg_name";
    private static final String BG_TYPE = "bg_type";

    // Frame Table Column
    private static final String TABLE_FRAMES = "frame_table";
    private static final String FRAME_ID = "frame_id";
    private static final String FRAME_TYPE = "frame_type";
    private static final String FRAME_URL = "frame_url";
    private static final String FRAME_NAME = "frame_name";
    /**
     * Holds only the file name of the first photo slot's mask; getAllFrameRecords resolves it
     * against frame_url, so the mask must sit in the same folder as the frame image.
     */
    private static final String SHAPE_NAME = "shape_name";
    private static final String FG_NAME = "fg_name";
    private static final String SHAPE_X = "shape_x";
    private static final String SHAPE_Y = "shape_y";

    public DBHandlers(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs once, when the database file does not exist yet; each table gets its own autoincrement
     * id column alongside the model's ids.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Background Table
        String CREATE_BG_TABLE = "create table " + BG_TABLE + " (id integer primary key Autoincrement," +
                BG_ID + " integer, " +
                BG_URL + " text, " +
                BG_NAME + " text, " +
                BG_TYPE + " text)";

        Log.e("DBHandler", "Create Table-> " + CREATE_BG_TABLE);
        db.execSQL(CREATE_BG_TABLE);

        // Frame Table
        String CREATE_FRAME_TABLE = "create table " + TABLE_FRAMES + " (id integer primary key Autoincrement," +
                FRAME_ID + " integer, " +
                FRAME_TYPE + " integer, " +
                FRAME_URL + " text, " +
                FRAME_NAME + " text, " +
                FG_NAME + " text, " +
                SHAPE_NAME + " text, " +
                SHAPE_X + " integer, " +
                SHAPE_Y + " integer)";

        db.execSQL(CREATE_FRAME_TABLE);
    }

    /**
     * Ignores both version numbers and rebuilds the schema from scratch, discarding all rows.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL("DROP TABLE IF EXISTS " + BG_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FRAMES);

        onCreate(db);
    }

    /**
     * Maps four stored fields of an ImageItem onto columns; isSelected is not persisted and is
     * read back as false.
     */
    private static ContentValues getBackgroundContentValues(ImageItem imageItem) {

        ContentValues values = new ContentValues();
        values.put(BG_ID, imageItem.imageId);
        values.put(BG_URL, imageItem.imagePath);
        values.put(BG_NAME, imageItem.imageName);
        values.put(BG_TYPE, imageItem.imageType);
        return values;

    }

    // Background Section

    public void addBackgroundRecord(ImageItem imageItem) {

        // The lookup returns the stored bg_id, which equals imageItem.imageId whenever a row
        // exists: id 5 found gives 5 and the update then targets bg_id = 5, while a miss gives -1
        // and a new row is inserted.
        int backgroundId = getBackgroundRecord(imageItem.imageId);
        if (backgroundId == -1) {
            saveBackgroundRecord(getBackgroundContentValues(imageItem));
        } else {
            updateBackground(getBackgroundContentValues(imageItem), String.valueOf(backgroundId));
        }

    }

    private void saveBackgroundRecord(ContentValues values) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.insert(BG_TABLE, null, values);
        db.close(); // Closing database connection
    }

    private void updateBackground(ContentValues values, String backgroundId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Updates every row whose bg_id matches, not just one.
        db.update(BG_TABLE, values, BG_ID + " =" + backgroundId, null);
        db.close();
    }

    /**
     * Returns bgId itself when any row carries it and -1 otherwise, so it only tells whether a
     * record exists; a stored id of -1 looks the same as a miss.
     */
    public int getBackgroundRecord(int bgId) {
        int tempBgId = -1;

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + BG_TABLE + " WHERE " + BG_ID + "=" + bgId;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            tempBgId = cursor.getInt(cursor.getColumnIndex(BG_ID));
        }
        cursor.close();
        db.close(); // Closing database connection

        return tempBgId;
    }

    // Get Background List
    public ArrayList<ImageItem> getAllBackgroundRecords(String imageType) {
        // Returns backgrounds whose bg_type equals imageType, with the value bound as a query
        // argument; rows whose file is missing are skipped, so the list can be shorter than the
        // table.
        ArrayList<ImageItem> imageItems = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM " + BG_TABLE +
                " WHERE " + BG_TYPE + " = ?";
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(imageType)});
        if (c.moveToFirst()) {
            do {
                // File(parent, child) joins folder and name, e.g. "/data/bg" and "a.png" give
                // "/data/bg/a.png".
                File imgFile = new File(c.getString(c.getColumnIndex(BG_URL)), c.getString(c.getColumnIndex(BG_NAME)));
                Log.e("DBHandler", "frame-> " + imgFile);
                if (imgFile.exists()) {
                    Log.e("DBHandler", "in frame -> " + imgFile);
                    ImageItem item = new ImageItem();
                    item.imageId = c.getInt(c.getColumnIndex(BG_ID));
                    item.imagePath = c.getString(c.getColumnIndex(BG_URL));
                    item.imageName = c.getString(c.getColumnIndex(BG_NAME));
                    item.imageType = c.getString(c.getColumnIndex(BG_TYPE));
                    item.isSelected = false;
                    imageItems.add(item);
                }
            } while (c.moveToNext());
        }
        c.close();
        db.close();

        return imageItems;
    }

    // End Section

    private ContentValues getFrameContentValues(ItemTemplate frameItem) {

        ContentValues values = new ContentValues();
        values.put(FRAME_ID, frameItem.getImageId());
        values.put(FRAME_TYPE, frameItem.getImageType());
        values.put(FRAME_URL, frameItem.getImagePath());
        values.put(FRAME_NAME, frameItem.getImageFrameName());
        values.put(FG_NAME, frameItem.getImageForegroundName());

        // Requires at least one photo slot; only the first slot's mask name and position are
        // stored, and any further slots are ignored.
        ItemPhoto photo = frameItem.getPhotoItemList().get(0);

        // Stores just the last path segment, e.g. "/sd/frames/mask1.png" is saved as "mask1.png".
        values.put(SHAPE_NAME, new File(photo.maskPath).getName());
        values.put(SHAPE_X, photo.x);
        values.put(SHAPE_Y, photo.y);

        return values;

    }

    // Frame Section

    public void addFrameRecord(ItemTemplate frameItem) {

        // The lookup and the update both match id and type together.
        int frameId = getFrameRecord(frameItem.getImageId(), frameItem.getImageType());
        if (frameId == -1) {
            saveFrameRecord(getFrameContentValues(frameItem));
        } else {
            updateFrame(getFrameContentValues(frameItem), String.valueOf(frameId));
        }

    }

    private void saveFrameRecord(ContentValues values) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.insert(TABLE_FRAMES, null, values);
        db.close(); // Closing database connection
    }

    private void updateFrame(ContentValues values, String frameId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The bound type comes from the values being written, which getFrameContentValues took
        // from the same item used in the lookup, so it is the type just matched.
        db.update(TABLE_FRAMES, values, FRAME_ID + " = ? and " + FRAME_TYPE + " = ?",
                new String[]{frameId, values.getAsString(FRAME_TYPE)});
        db.close();
    }

    /**
     * Like getBackgroundRecord, returns frameId when a row with both this id and this type exists,
     * else -1.
     */
    public int getFrameRecord(int frameId, int frameType) {
        int tempFrameId = -1;

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_FRAMES +
                " WHERE " + FRAME_ID + " = " + frameId + " and " + FRAME_TYPE + " = " + frameType;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            tempFrameId = cursor.getInt(cursor.getColumnIndex(FRAME_ID));
        }
        cursor.close();
        db.close(); // Closing database connection

        return tempFrameId;
    }

    // Get Frame List
    public ArrayList<ItemTemplate> getAllFrameRecords(int frameType) {
        // Keeps only rows of the given type whose frame image and mask both exist under frame_url;
        // each item is rebuilt with one photo slot at index 0, holding the absolute mask path and
        // the stored x and y.
        ArrayList<ItemTemplate> imageItems = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT  * FROM " + TABLE_FRAMES +
                " WHERE " + FRAME_TYPE + "=" + frameType;
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                File photoPath = new File(c.getString(c.getColumnIndex(FRAME_URL)), c.getString(c.getColumnIndex(FRAME_NAME)));
                File maskPath = new File(c.getString(c.getColumnIndex(FRAME_URL)), c.getString(c.getColumnIndex(SHAPE_NAME)));
                if (photoPath.exists() && maskPath.exists()) {
                    ItemTemplate frameItem = new ItemTemplate();
                    frameItem.setImageId(c.getInt(c.getColumnIndex(FRAME_ID)));

                    frameItem.setImageFrameName(c.getString(c.getColumnIndex(FRAME_NAME)));
                    frameItem.setImageForegroundName(c.getString(c.getColumnIndex(FG_NAME)));
                    frameItem.setImagePath(c.getString(c.getColumnIndex(FRAME_URL)));


                    ItemPhoto photo = new ItemPhoto();
                    photo.index = 0;
                    photo.maskPath = maskPath.getAbsolutePath();
                    photo.x = c.getInt(c.getColumnIndex(SHAPE_X));
                    photo.y = c.getInt(c.getColumnIndex(SHAPE_Y));

                    frameItem.getPhotoItemList().add(photo);
                    imageItems.add(frameItem);
                }
            } while (c.moveToNext());
        }
        c.close();
        db.close();

        // Reverses the order the cursor returned, e.g. rows A, B, C come back as C, B, A.
        Collections.reverse(imageItems);
        return imageItems;
    }
    // End Frame Section
}
