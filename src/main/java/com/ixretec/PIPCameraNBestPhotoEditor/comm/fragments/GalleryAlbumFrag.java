/*
 * Reads every external image row from MediaStore on a background thread, groups the rows into
 * albums by bucket id, and lists those albums vertically, showing a progress view while loading.
 * onCreateView starts the AsyncTask, loadPhotoAlbums does the query and grouping, and
 * onPostExecute builds the adapter. Tapping an album replaces this fragment with
 * GalleryAlbumImageFrag, passing the album's image paths and name, and adds the change to the back
 * stack. onCreateView also sets the activity and action bar titles.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.comm.fragments;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.PIPCameraNBestPhotoEditor.R;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.adapters.GalleryAlbumsAdapter;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.models.GalleryAlbums;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.utility.DateTimeUtility;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class GalleryAlbumFrag extends Fragment {
    private static final String TAG = "GalleryAlbumFragment";

    private RecyclerView mListView;
    private GalleryAlbumsAdapter mAdapter;
    /**
     * Albums from the latest load, also handed to the adapter.
     */
    private ArrayList<GalleryAlbums> mAlbums;
    private View mProgressBar;

    public static GalleryAlbumFrag newInstance() {
        return new GalleryAlbumFrag();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_gallery_album, container, false);

        mListView = view.findViewById(R.id.listView);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        mProgressBar = view.findViewById(R.id.loadProgressBar);

        new AsyncTask<Void, Void, ArrayList<GalleryAlbums>>(){

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Shown before the query starts and hidden again in onPostExecute.
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            protected ArrayList<GalleryAlbums> doInBackground(Void... params) {
                return loadPhotoAlbums();
            }

            @Override
            protected void onPostExecute(ArrayList<GalleryAlbums> result) {
                super.onPostExecute(result);
                mProgressBar.setVisibility(View.GONE);
                mAlbums = result;
                // The click handler packs the album's paths under "albumImage" and its name under
                // "albumName" for the image fragment.
                mAdapter = new GalleryAlbumsAdapter(getActivity(), mAlbums, new GalleryAlbumsAdapter.OnGalleryAlbumClickListener() {
                    @Override
                    public void onGalleryAlbumClick(GalleryAlbums albums) {
                        Bundle b = new Bundle();
                        // putStringArrayList takes an ArrayList, hence the cast on the image list.
                        b.putStringArrayList("albumImage", (ArrayList<String>) albums.getImageList());
                        b.putString("albumName", albums.getAlbumName());
                        GalleryAlbumImageFrag galleryAlbumImageFrag = GalleryAlbumImageFrag.newInstance();
                        galleryAlbumImageFrag.setArguments(b);
                        // The transaction is only made while this fragment is still attached to an
                        // activity.
                        if (getActivity() != null) {
                            // Replacing frame_container and adding to the back stack lets Back
                            // return to this album list.
                            getActivity().getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.frame_container, galleryAlbumImageFrag)
                                    .addToBackStack(null)
                                    .commit();
                        }
                    }
                });

                mListView.setAdapter(mAdapter);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // The title goes on the activity and, when one exists, on its support action bar.
        if (getActivity() instanceof AppCompatActivity) {
            getActivity().setTitle(R.string.gallery_albums);
            ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.gallery_albums);
            }
        }

        return view;
    }


    /**
     * Runs on the background thread and returns an empty list if the fragment is detached. Rows
     * are collected in a map keyed by bucket id so that each image joins the album of its bucket.
     */
    private ArrayList<GalleryAlbums> loadPhotoAlbums() {
        ArrayList<GalleryAlbums> arrayList = new ArrayList<>();

        if (getActivity() == null) {
            return arrayList;
        }
        HashMap<Long,GalleryAlbums> albumsHashMap = new HashMap<>();

        final String[] projectionPhotos = {MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_TAKEN };
        Cursor cursor = null;
        try {
            // Of the projected columns, only bucket name, date taken, file path and bucket id are
            // read from each row.
            cursor = getActivity().getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projectionPhotos,
                    "",
                    null,
                    "");

            if (cursor.moveToFirst()) {
                do {

                    String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    long dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
                    // The first row of a bucket creates its album, and that row alone supplies the
                    // name and taken date. Later rows only append their path. For example, three
                    // rows with bucket id 7 give one album holding three paths in cursor order.
                    GalleryAlbums albums = albumsHashMap.get(id);
                    if (albums == null) {
                        albums = new GalleryAlbums(id, bucketName);
                        // DATE_TAKEN is read as epoch milliseconds, wrapped in a Date and
                        // formatted by DateTimeUtility.
                        albums.setTakenDate(DateTimeUtility.toUTCDateTimeString(new Date(dateTaken)));
                        albums.getImageList().add(path);
                        albumsHashMap.put(id, albums);
                    } else {
                        albums.getImageList().add(path);
                    }


                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
        } finally {
            // Runs whether or not the loop threw, so the cursor is closed on every exit.
            if (cursor != null) {
                cursor.close();
            }
        }
        // HashMap iteration order is unspecified, so albums are not sorted by name or date.
        for (Map.Entry<Long, GalleryAlbums> entry : albumsHashMap.entrySet()) {
            arrayList.add(entry.getValue());
        }
        // Logs how many albums were found.
        Log.e(TAG, "arrayList:"+arrayList.size());
        return arrayList;
    }

}
