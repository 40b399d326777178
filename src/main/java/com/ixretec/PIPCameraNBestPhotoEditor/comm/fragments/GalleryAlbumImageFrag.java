package com.ixretec.PIPCameraNBestPhotoEditor.comm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixretec.PIPCameraNBestPhotoEditor.R;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.adapters.GalleryAlbumPhotoAdapter;

import java.util.ArrayList;

/**
 * Grid of one album's photos, given as "albumImage" and "albumName" arguments. A tapped photo's
 * path goes to the host activity when it is an OnSelectImageListener.
 */
public class GalleryAlbumImageFrag extends Fragment {

    public static GalleryAlbumImageFrag newInstance() {
        return new GalleryAlbumImageFrag();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_gallery_album_image, container, false);

        final ArrayList<String> images = getArguments().getStringArrayList("albumImage");
        String albumName = getArguments().getString("albumName");

        GridView gridView = view.findViewById(R.id.gridView);
        gridView.setAdapter(new GalleryAlbumPhotoAdapter(getActivity(), images));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (getActivity() instanceof OnSelectImageListener) {
                    ((OnSelectImageListener) getActivity()).onSelectImage(images.get(position));
                }
            }
        });

        if (getActivity() instanceof AppCompatActivity) {
            getActivity().setTitle(albumName);
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(albumName);
            }
        }

        return view;
    }

    /**
     * Receives the path of the tapped photo.
     */
    public interface OnSelectImageListener {
        void onSelectImage(String path);
    }
}
