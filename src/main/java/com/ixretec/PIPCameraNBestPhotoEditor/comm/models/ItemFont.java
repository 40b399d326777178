/*
 * Read-only pair of a font's display name and file path, both set once in the constructor with no
 * setters afterwards.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.comm.models;

public class ItemFont {

    private String mFontName;
    private String mFontPath;

    public ItemFont(String mFontName, String mFontPath) {
        this.mFontName = mFontName;
        this.mFontPath = mFontPath;
    }

    public String getFontName() {
        return mFontName;
    }

    public String getFontPath() {
        return mFontPath;
    }
}
