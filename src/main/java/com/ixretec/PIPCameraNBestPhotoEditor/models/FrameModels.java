package com.ixretec.PIPCameraNBestPhotoEditor.models;

/**
 * A frame thumbnail: its folder (ending with a separator) and its file name.
 */
public class FrameModels {

    private String resizePath;
    private String thumbName;

    public FrameModels(String resizePath, String thumbName) {
        this.resizePath = resizePath;
        this.thumbName = thumbName;
    }

    public String getResizePath() {
        return resizePath;
    }

    public String getThumbName() {
        return thumbName;
    }
}
