package com.ixretec.PIPCameraNBestPhotoEditor.comm.fragments;

import androidx.fragment.app.Fragment;

public class GalleryAlbumImageFrag extends Fragment {
    public static GalleryAlbumImageFrag newInstance() {
        return new GalleryAlbumImageFrag();
    }
}
