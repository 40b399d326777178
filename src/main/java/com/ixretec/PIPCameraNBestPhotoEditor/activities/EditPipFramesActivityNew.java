package com.ixretec.PIPCameraNBestPhotoEditor.activities;

import androidx.appcompat.app.AppCompatActivity;

public class EditPipFramesActivityNew extends AppCompatActivity {
}
