package com.ixretec.PIPCameraNBestPhotoEditor.comm.activities;

import androidx.appcompat.app.AppCompatActivity;

public class SelectionImageActivity extends AppCompatActivity {
}
