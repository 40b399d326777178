/*
 * Tests the screen for adding a text item. Each test waits for the font spinner to fill and checks
 * it against TextUtility.loadFonts in the same order. The first test checks that blank text is
 * refused with a toast, and that trimmed text comes back with the default mainBgColor and the
 * chosen font's path. The second passes text, colour and font in the intent, checks that they are
 * preselected, then picks a colour through the dialog and a font through the spinner. Results are
 * read through the screen's EXTRA_* keys.
 */
package com.ixretec.PIPCameraNBestPhotoEditor;

import static com.ixretec.PIPCameraNBestPhotoEditor.comm.activities.AddNewTextItemActivity.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.ixretec.PIPCameraNBestPhotoEditor.comm.activities.AddNewTextItemActivity;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.models.ItemFont;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.utility.TextUtility;
import com.skydoves.colorpickerview.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextScreenTest {

    /**
     * JUnit builds a new instance for each test, so this expected font list is loaded again for
     * every test.
     */
    private final List<ItemFont> fonts = TextUtility.loadFonts(RuntimeEnvironment.getApplication());

    /**
     * Polls up to 100 times, 20 ms each, until the spinner has an adapter. It then checks the
     * count and compares the font names position by position.
     */
    private AddNewTextItemActivity start(Intent intent) throws Exception {
        AddNewTextItemActivity activity = Robolectric.buildActivity(AddNewTextItemActivity.class, intent).setup().get();
        Spinner spinner = activity.findViewById(R.id.spinner);
        for (int i = 0; i < 100 && spinner.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(fonts.size(), spinner.getAdapter().getCount());
        for (int i = 0; i < fonts.size(); i++) {
            assertEquals(fonts.get(i).getFontName(), ((ItemFont) spinner.getItemAtPosition(i)).getFontName());
        }
        return activity;
    }

    private static void done(Activity activity) {
        // Calls the handler directly with a RoboMenuItem, so no menu has to be inflated; the
        // returned flag is ignored.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
    }

    private static ColorPickerView picker(View view) {
        // Searches the view tree depth first and returns the first ColorPickerView found, or null.
        // The instanceof check in the loop condition guards the cast, so a view that is not a
        // ViewGroup skips the loop.
        if (view instanceof ColorPickerView) return (ColorPickerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ColorPickerView found = picker(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void blankIsRefusedAndTextReturnsWithDefaultColourAndChosenFont() throws Exception {
        AddNewTextItemActivity activity = start(new Intent());
        EditText edit = activity.findViewById(R.id.editText);
        // Text made only of spaces counts as blank.
        edit.setText("   ");
        done(activity);
        assertEquals("Please, Enter your Text", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getResultIntent());

        edit.setText(" Hello ");
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(2);
        // A Spinner reports its selection through a posted message, so idle() lets the activity
        // record position 2 before saving.
        shadowOf(Looper.getMainLooper()).idle();
        done(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The surrounding spaces of " Hello " are trimmed.
        assertEquals("Hello", result.getStringExtra(EXTRA_TEXT_CONTENT));
        // With no colour extra in the intent, the text colour is mainBgColor.
        assertEquals(ContextCompat.getColor(activity, R.color.mainBgColor), result.getIntExtra(EXTRA_TEXT_COLOR, 0));
        assertEquals(fonts.get(2).getFontPath(), result.getStringExtra(EXTRA_TEXT_FONT));
    }

    @Test
    public void givenTextIsPreselectedAndPickedColourAndFontReturn() throws Exception {
        // The font is given as the path of fonts.get(1), and the spinner lands on index 1 from
        // that path.
        AddNewTextItemActivity activity = start(new Intent().putExtra(EXTRA_TEXT_CONTENT, "Hi")
                .putExtra(EXTRA_TEXT_COLOR, 0xFF112233).putExtra(EXTRA_TEXT_FONT, fonts.get(1).getFontPath()));
        EditText edit = activity.findViewById(R.id.editText);
        Spinner spinner = activity.findViewById(R.id.spinner);
        assertEquals("Hi", edit.getText().toString());
        assertEquals(0xFF112233, edit.getCurrentTextColor());
        assertEquals(1, spinner.getSelectedItemPosition());

        activity.findViewById(R.id.colorView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView view = picker(dialog.getWindow().getDecorView());
        // The picker may settle on a colour other than the one set here. The test therefore reads
        // back whatever colour it holds and requires only that it differs from the starting
        // colour.
        view.setInitialColor(0xFFFF0000);
        shadowOf(Looper.getMainLooper()).idle();
        int picked = view.getColor();
        assertNotEquals(0xFF112233, picked);
        // The positive button applies the picker's colour to the text field.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(picked, edit.getCurrentTextColor());

        spinner.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        done(activity);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Hi", result.getStringExtra(EXTRA_TEXT_CONTENT));
        // The picked colour replaces the colour passed in the intent.
        assertEquals(picked, result.getIntExtra(EXTRA_TEXT_COLOR, 0));
        assertEquals(fonts.get(0).getFontPath(), result.getStringExtra(EXTRA_TEXT_FONT));
    }
}
