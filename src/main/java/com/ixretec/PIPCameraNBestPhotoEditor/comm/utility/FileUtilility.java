package com.ixretec.PIPCameraNBestPhotoEditor.comm.utility;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.ixretec.PIPCameraNBestPhotoEditor.comm.cust.Const;

import java.io.File;
import java.io.IOException;

/**
 * The app's folder of saved pictures, and what is done with a saved picture.
 */
public class FileUtilility {

    /**
     * The app's folder under external storage, made when missing; null when it cannot be had.
     */
    public static File getAppFolder(String appName) {
        File folder = new File(Const.BASE_FOLDER + appName);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return null;
        }
        return folder;
    }

    /**
     * Tells the media scanner that the file at this path changed (added or removed).
     */
    public static void callBroadCast(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(intent);
    }

    /**
     * Offers the image to other apps through a chooser titled with the app name.
     */
    public static void shareImageFile(Context context, String appName, String path) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, appName));
    }

    /**
     * Sets the image as the wallpaper; the Uri holds a plain file path.
     */
    public static void setImageWall(Context context, Uri uri) {
        try {
            WallpaperManager.getInstance(context).setBitmap(BitmapFactory.decodeFile(uri.getPath()));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
