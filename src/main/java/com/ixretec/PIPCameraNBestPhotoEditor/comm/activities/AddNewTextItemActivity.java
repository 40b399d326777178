/*
 * Screen for entering or editing a text item. It reads the starting text, color and font path from
 * the launching Intent, lets the user recolor through a color picker, and lets them pick a font
 * from a spinner filled by a background load. On save it returns the three values in a RESULT_OK
 * Intent. Saving first runs through handleAds, which updates the shared ad counter and may show an
 * Appodeal interstitial. clickDoneButton, reached directly or from the interstitial callbacks, is
 * what finishes the screen. Premium users skip the counter entirely.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.comm.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.ixretec.PIPCameraNBestPhotoEditor.R;
import com.ixretec.PIPCameraNBestPhotoEditor.ads.AdsUtility;
import com.ixretec.PIPCameraNBestPhotoEditor.ads.PreferenceManager;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.adapters.FontsAdapter;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.models.ItemFont;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.utility.TextUtility;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import java.util.List;

public class AddNewTextItemActivity extends AppCompatActivity implements ColorChooserDialog.ColorCallback {
    /**
     * These keys are read from the starting Intent in onCreate and written back under the same
     * names in the result, so caller and screen share one contract.
     */
    public static final String EXTRA_TEXT_CONTENT = "content";
    public static final String EXTRA_TEXT_COLOR = "color";
    public static final String EXTRA_TEXT_FONT = "font";
    /**
     * Current text color in ARGB; it starts from the Intent extra or the mainBgColor resource and
     * changes through either color callback.
     */
    private int mTextColor;
    private static final String TAG = "AddNewTextItemActivity";
    private Spinner mFontSpinner;
    private EditText mEditText;
    /**
     * Null until the background font load finishes. The spinner listener indexes into it, which
     * works because the adapter is only attached once the list is set.
     */
    private List<ItemFont> mFontItems;

    /**
     * Starts as the Intent's font path, possibly null, and is replaced by the path of whichever
     * spinner item is selected.
     */
    private String mFontPath;
    private Button mColorButton;

    private PreferenceManager preferenceManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_texts);
        preferenceManager = new PreferenceManager(getApplicationContext());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();

        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle(getResources().getString(R.string.activity_text_name));
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_icon_ionic_ios_arrow_back);
        }

        mColorButton = findViewById(R.id.colorView);
        mColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm listener applies the picked color to the stored color, the swatch
                // button and the text field together, so all three stay in step.
                new ColorPickerDialog.Builder(AddNewTextItemActivity.this, R.style.DialogStyle)
                        .setTitle("ColorPicker Dialog")
                        .setPreferenceName("MyColorPickerDialog")
                        .setPositiveButton(getString(R.string.confirm),
                                new ColorEnvelopeListener() {
                                    @Override
                                    public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                                        mTextColor = envelope.getColor();
                                        mColorButton.setBackgroundColor(mTextColor);
                                        mEditText.setTextColor(mTextColor);

                                    }

                                })
                        .setNegativeButton(getString(R.string.cancel),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }

                                })
                        .attachAlphaSlideBar(true)
                        .attachBrightnessSlideBar(true)
                        .setBottomSpace(12) // set a bottom space between the last slidebar and buttons.
                        .show();
            }
        });

        mFontSpinner = findViewById(R.id.spinner);
        mEditText = findViewById(R.id.editText);
        mTextColor = getIntent().getIntExtra(EXTRA_TEXT_COLOR, ContextCompat.getColor(this, R.color.mainBgColor));
        mFontPath = getIntent().getStringExtra(EXTRA_TEXT_FONT);
        String textContent = getIntent().getStringExtra(EXTRA_TEXT_CONTENT);
        mEditText.setTextColor(mTextColor);
        mColorButton.setBackgroundColor(mTextColor);
        // Only non-empty content is prefilled, so a new item opens with an empty field.
        if (textContent != null && textContent.length() > 0) {
            mEditText.setText(textContent);
        }

        mFontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position maps directly into mFontItems because the same list backs the
                // FontsAdapter.
                mFontPath = mFontItems.get(position).getFontPath();
                mEditText.setTypeface(TextUtility.loadTypeface(AddNewTextItemActivity.this, mFontPath));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Font discovery runs on the thread pool so it does not block the UI; onPostExecute then
        // runs on the main thread, where touching the spinner is allowed.
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {
                mFontItems = TextUtility.loadFonts(AddNewTextItemActivity.this);
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                mFontSpinner.setAdapter(new FontsAdapter(AddNewTextItemActivity.this, mFontItems));
                // Restores the incoming font by selecting the first item whose path matches it,
                // ignoring case. Items with a null path are skipped, and with no match the spinner
                // keeps its default position.
                if (mFontPath != null && mFontPath.length() > 0) {
                    for (int i = 0; i < mFontItems.size(); i++) {
                        if (mFontItems.get(i).getFontPath() != null && mFontItems.get(i).getFontPath().equalsIgnoreCase(mFontPath)) {
                            mFontSpinner.setSelection(i);
                            break;
                        }
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_, menu);
        MenuItem menuItem = menu.findItem(R.id.action_save);
        // The shared save menu is reused here with its title changed to Done.
        menuItem.setTitle("Done");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (id == R.id.action_save) {
            String text = mEditText.getText().toString().trim();
            // The text is trimmed first, so whitespace-only input is rejected here and never
            // reaches handleAds.
            if (text.isEmpty()) {
                Toast.makeText(this, "Please, Enter your Text", Toast.LENGTH_SHORT).show();
                return true;
            }

            handleAds();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Builds the result from the trimmed text, the current color and the font path, then finishes.
     * It is reached straight from handleAds or from an interstitial callback.
     */
    public void clickDoneButton() {
        String text = mEditText.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra(EXTRA_TEXT_CONTENT, text);
        intent.putExtra(EXTRA_TEXT_COLOR, mTextColor);
        intent.putExtra(EXTRA_TEXT_FONT, mFontPath);
        // The font path may be null if none was passed in and none got selected.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Alternative color path from ColorChooserDialog, updating the same three targets as the
     * picker dialog.
     */
    @Override
    public void onColorSelection(ColorChooserDialog dialog, int selectedColor) {
        mTextColor = selectedColor;
        mColorButton.setBackgroundColor(selectedColor);
        mEditText.setTextColor(selectedColor);
    }

    @Override
    public void onColorChooserDismissed(ColorChooserDialog dialog) {

    }

    /**
     * For non-premium users the counter is read, then advanced by AdsUtility, and an ad is tried
     * only when the read value exceeds the total. With the default total 1, the first two saves
     * read 0 and 1 and show no ad (the counter becomes 1, then 2). The third save reads 2, shows
     * an ad and resets the counter to 0, so every third save tries an ad.
     */
    public void handleAds() {
        if (!preferenceManager.isPremium()) {
            if (preferenceManager.getAdsCount() > preferenceManager.getAdsTotalCount()) {
                //show ads
                AdsUtility.setAdsCount(getApplicationContext());
                showAds();
            } else {
                //not show ads
                AdsUtility.setAdsCount(getApplicationContext());
                clickDoneButton();
            }
        } else {
            clickDoneButton();
        }
    }

    public void showAds() {
        // When no interstitial is loaded the result is returned at once, so saving never waits on
        // an ad.
        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            Appodeal.show(AddNewTextItemActivity.this, Appodeal.INTERSTITIAL);
            // Closing, expiry, failing to load and failing to show all end in clickDoneButton, so
            // the result is returned whichever way the ad ends; the loaded, shown and clicked
            // callbacks leave the screen open.
            Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                @Override
                public void onInterstitialLoaded(boolean isPrecache) {
                    //Called when interstitial is loaded
                }

                @Override
                public void onInterstitialFailedToLoad() {
                    //Called when interstitial failed to load
                    clickDoneButton();
                }

                @Override
                public void onInterstitialShown() {
                    //Called when interstitial is shown
                }

                @Override
                public void onInterstitialShowFailed() {
                    //Called when interstitial show failed
                    clickDoneButton();
                }

                @Override
                public void onInterstitialClicked() {
                    //Called when interstitial is clicked
                }

                @Override
                public void onInterstitialClosed() {
                    //Called when interstitial is closed.
                    clickDoneButton();
                }

                @Override
                public void onInterstitialExpired() {
                    //Called when loaded interstitial is expired.
                    clickDoneButton();
                }
            });
        } else {
            clickDoneButton();
        }
    }


}
