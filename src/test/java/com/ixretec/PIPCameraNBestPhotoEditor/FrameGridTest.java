/*
 * Opens the frame picker under Robolectric and checks how many templates its grid adapter offers.
 */
package com.ixretec.PIPCameraNBestPhotoEditor;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.PIPCameraNBestPhotoEditor.activities.SelectPipFramesActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameGridTest {

    @Test
    public void gridShowsTheTemplates() {
        SelectPipFramesActivityNew activity = Robolectric.buildActivity(SelectPipFramesActivityNew.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        // 32 is the template count; it must change whenever the template set does.
        assertEquals(32, rv.getAdapter().getItemCount());
    }
}
