package com.ixretec.PIPCameraNBestPhotoEditor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ixretec.PIPCameraNBestPhotoEditor.R;

/**
 * The splash's next screen: the way to choosing a PIP frame and to the saved pictures.
 */
public class DashboardActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        findViewById(R.id.btnPipFrames).setOnClickListener(this);
        findViewById(R.id.btnCreations).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnPipFrames) {
            startActivity(new Intent(this, SelectPipFramesActivityNew.class));
        } else if (v.getId() == R.id.btnCreations) {
            startActivity(new Intent(this, CreationActivityNew.class));
        }
    }
}
