package com.ixretec.PIPCameraNBestPhotoEditor.comm.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A device album (MediaStore bucket) and the paths of its images.
 */
public class GalleryAlbums {

    private long id;
    private String albumName;
    private String takenDate;
    private ArrayList<String> imageList = new ArrayList<>();

    public GalleryAlbums(long id, String albumName) {
        this.id = id;
        this.albumName = albumName;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setTakenDate(String takenDate) {
        this.takenDate = takenDate;
    }

    public List<String> getImageList() {
        return imageList;
    }
}
