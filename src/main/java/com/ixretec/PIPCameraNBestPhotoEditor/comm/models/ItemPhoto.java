package com.ixretec.PIPCameraNBestPhotoEditor.comm.models;

/**
 * One photo slot of a template: its mask and the mask's top-left corner on the frame.
 */
public class ItemPhoto {
    public int index;
    public String maskPath;
    public float x;
    public float y;
}
