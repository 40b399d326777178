/*
 * Shows a fullscreen splash, starts the ad SDK and fetches the ad settings through RestAdapter
 * before moving on to DashboardActivity. A successful response writes the premium flag and the ad
 * total into PreferenceManager, which other screens read back. Both the success path and the
 * failure path end in openDashboard. The SDK initialization callback only logs, so the move to the
 * dashboard does not wait for it.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.initializing.ApdInitializationCallback;
import com.appodeal.ads.initializing.ApdInitializationError;
import com.ixretec.PIPCameraNBestPhotoEditor.R;
import com.ixretec.PIPCameraNBestPhotoEditor.ads.PreferenceManager;
import com.ixretec.PIPCameraNBestPhotoEditor.api.AdsResponse;
import com.ixretec.PIPCameraNBestPhotoEditor.api.RestAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivityNew extends AppCompatActivity {

    private static final String TAG = "SplashActivity";

    PreferenceManager preferenceManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_new);
        // Initializes the SDK for interstitial, banner, MREC and native ad types; these are the
        // types the selection screen later checks with isLoaded.
        Appodeal.initialize(this, "YOUR_APPODEAL_APP_KEY", Appodeal.INTERSTITIAL | Appodeal.BANNER |
                Appodeal.MREC | Appodeal.NATIVE, new ApdInitializationCallback() {
            @Override
            public void onInitializationFinished(List<ApdInitializationError> list) {
                Log.e(TAG, "onInitializationFinished");
            }
        });
        getAdsList();
    }

    private void getAdsList() {
        RestAdapter.createAPI().getAds().enqueue(new Callback<AdsResponse>() {

            @Override
            public void onResponse(Call<AdsResponse> call, Response<AdsResponse> response) {
                try {
                    AdsResponse adsResponse = response.body();
                    // A null body leaves the stored preferences untouched; the preferenceManager
                    // field is assigned only on this path.
                    if (adsResponse != null) {
                        preferenceManager = new PreferenceManager(getApplicationContext());
                        // A visibility value of "1" means ads are shown; any other value marks the
                        // user as premium. A null value throws inside the try block and is caught.
                        if (adsResponse.getAdsVisibility().equalsIgnoreCase("1")) {
                            preferenceManager.setIsPremium(false);
                        } else {
                            preferenceManager.setIsPremium(true);
                        }
                        int adsMainCount = Integer.parseInt(adsResponse.getAdsCounter());
                        // The stored total is the server counter minus 2; for example, "5" gives
                        // 3. A non-numeric counter throws NumberFormatException, but by then the
                        // premium flag has already been written.
                        preferenceManager.setAdsTotalCount(adsMainCount - 2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Placed in finally so that the dashboard opens even when parsing throws.
                    openDashboard();
                }
            }

            @Override
            public void onFailure(Call<AdsResponse> call, Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
                // On a network failure, the preferences keep whatever values were saved before.
                openDashboard();
            }
        });
    }

    private void openDashboard() {
        // Fixed 3000 ms (3 s) delay before the dashboard, on the main looper whatever thread the
        // callback came on. finish() removes the splash from the back stack. Nothing opens once
        // the user has left the splash.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                Intent intent = new Intent(SplashActivityNew.this, DashboardActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        }, 3000);
    }
}
