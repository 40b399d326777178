/*
 * Shows and hides one loading dialog held in a static field: showProgressDialog closes any dialog
 * still showing, then builds and shows a new untitled, centered Dialog from loading_view with a
 * transparent background; hideProgressDialog closes the last one made.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;

import com.ixretec.PIPCameraNBestPhotoEditor.R;

public class Tools {

    /**
     * Holds the last dialog made; a second show replaces the first rather than stacking, so hide
     * only reaches this one.
     */
    private static Dialog dialog;

    /**
     * cancelable must not be null, because setCancelable unboxes it.
     */
    public static void showProgressDialog(Context context, Boolean cancelable) {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.loading_view);
        dialog.setCancelable(cancelable);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public static void hideProgressDialog() {
        // Does nothing when no dialog was made yet or it is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
