/*
 * Checks the photo filters pixel by pixel under Robolectric. One test adds the filter fragment and
 * reads its thumbnail list, then taps a thumbnail and checks the image handed to the listener. One
 * test runs the circular crop helper on a tall image. Another applies single and chained
 * sub-filters to a solid bitmap and compares one pixel with values worked out by hand. Every input
 * is filled with the single colour 10, 100, 250. The fragment test puts its source image into the
 * ResultContainers singleton under "selectedImageBitmap" before the fragment is added.
 */
package com.ixretec.PIPCameraNBestPhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.PIPCameraNBestPhotoEditor.comm.fragments.FilterImageFrag;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.utility.ResultContainers;
import com.ixretec.PIPCameraNBestPhotoEditor.photofilters.FilterPack;
import com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors.Filter;
import com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors.NativeImageProcessor;
import com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors.SubFilter;
import com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.ixretec.PIPCameraNBestPhotoEditor.photofilters.imageprocessors.subfilters.SaturationSubFilter;
import com.ixretec.PIPCameraNBestPhotoEditor.photofilters.utils.GeneralUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes Bitmap.getPixel return the colours actually drawn, and every colour
 * assertion below depends on that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FiltersTest {

    /**
     * The channels sit near both ends of the range, so a ±30 brightness step or a contrast of 2
     * pushes one of them past 0 or 255 and tests the clamping: for example 250 + 30 = 280 becomes
     * 255.
     */
    private static final int PIXEL = Color.rgb(10, 100, 250);

    /**
     * Color.rgb sets alpha to 255, so the square bitmap is fully opaque.
     */
    private static Bitmap solid(int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PIXEL);
        return bitmap;
    }

    /**
     * The holder at that position must already be laid out, or findViewHolderForAdapterPosition
     * returns null. The item view must be an ImageView that shows a BitmapDrawable.
     */
    private static int pixelOf(RecyclerView rv, int position) {
        ImageView view = (ImageView) rv.findViewHolderForAdapterPosition(position).itemView;
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(5, 5);
    }

    @Test
    public void tappedThumbnailHandsTheListenerTheFilteredImage() throws Exception {
        ResultContainers.getInstance().putImage("selectedImageBitmap", solid(20));
        // A one-element array lets the lambda store the bitmap, since a lambda may only capture
        // variables that are effectively final.
        Bitmap[] handed = new Bitmap[1];
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FilterImageFrag.newInstance(b -> handed[0] = b)).commitNow();
        RecyclerView rv = activity.findViewById(R.id.rv);
        int packSize = FilterPack.getFilterPack(activity).size();
        // Polls up to 100 times, 20 ms each, until two thumbnails are attached. Sleeping lets
        // other threads progress, and idle() runs whatever they posted to the main looper.
        for (int i = 0; i < 100 && rv.getChildCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The extra item is the unfiltered thumbnail at position 0.
        assertEquals(packSize + 1, rv.getAdapter().getItemCount());
        // filterbackground.png is RGB 200,120,60: the first thumbnail as it is, then "Mono" grey.
        assertEquals(Color.rgb(200, 120, 60), pixelOf(rv, 0));
        // 0.299 * 200 + 0.587 * 120 + 0.114 * 60 = 137.08, which rounds to 137.
        assertEquals(Color.rgb(137, 137, 137), pixelOf(rv, 1));

        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNotNull(handed[0]);
        // The handed image is 18 pixels square, although the source was 20.
        assertEquals(18, handed[0].getWidth());
        assertEquals(18, handed[0].getHeight());
        // Grey = 0.299 * 10 + 0.587 * 100 + 0.114 * 250 = 90.19.
        assertEquals(Color.rgb(90, 90, 90), handed[0].getPixel(9, 9));
    }

    @Test
    public void circularCropOfATallImageStaysInsideItsWidth() {
        Bitmap tall = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        tall.eraseColor(PIXEL);
        // The circle takes its radius from the narrower side, so it is centred at (50, 100) with
        // radius 50. (50, 55) lies 45 from the centre and is kept. (50, 40) lies 60 from the
        // centre and becomes transparent.
        Bitmap round = GeneralUtils.generateCircularBitmap(tall);
        assertEquals(PIXEL, round.getPixel(50, 100));
        assertEquals(PIXEL, round.getPixel(50, 55));
        assertEquals(Color.TRANSPARENT, round.getPixel(50, 40));
    }

    /**
     * Applies the steps in the order given to a 2×2 solid bitmap and returns pixel (1, 1). The
     * check on the input proves that processFilter leaves its argument unchanged.
     */
    private static int run(SubFilter... steps) {
        Filter filter = new Filter("f");
        for (SubFilter step : steps) {
            filter.addSubFilter(step);
        }
        Bitmap input = solid(2);
        int out = filter.processFilter(input).getPixel(1, 1);
        assertEquals(PIXEL, input.getPixel(1, 1));
        return out;
    }

    @Test
    public void eachStepChangesAPixelByItsRuleClampedToTheChannelRange() {
        assertEquals(Color.rgb(40, 130, 255), run(new BrightnessSubFilter(30)));
        assertEquals(Color.rgb(0, 70, 220), run(new BrightnessSubFilter(-30)));
        // The expected values follow (c − 128) × k + 128, clamped. With k = 2: 10 → −108 → 0, 100
        // → 72, 250 → 372 → 255. With k = 0.5 on the next line: 69, 114, 189.
        assertEquals(Color.rgb(0, 72, 255), run(new ContrastSubFilter(2f)));
        assertEquals(Color.rgb(69, 114, 189), run(new ContrastSubFilter(0.5f)));
        assertEquals(Color.rgb(90, 90, 90), run(new SaturationSubFilter(0f)));
        // The expected values follow grey + s × (c − grey), with grey 90.19 and s = 2: 10 → −70 →
        // 0, 100 → 109.8 → 110, 250 → 409.8 → 255.
        assertEquals(Color.rgb(0, 110, 255), run(new SaturationSubFilter(2f)));
        // The expected values match adding 100 × 0.5, 100 × 0 and 100 × 1 to the channels: 60,
        // 100, and 350 clamped to 255.
        assertEquals(Color.rgb(60, 100, 255), run(new ColorOverlaySubFilter(100, 0.5f, 0f, 1f)));
        // Steps run in the order added: +30 gives 40,130,255, then contrast 2 gives 0,132,255.
        assertEquals(Color.rgb(0, 132, 255), run(new BrightnessSubFilter(30), new ContrastSubFilter(2f)));
        // With no steps the filter returns the pixel unchanged.
        assertEquals(PIXEL, run());

        // The first pixel is the same colour at alpha 0x80. The second is fully transparent black.
        int[] pixels = {0x800A64FA, 0x00000000};
        // Works in place on a row that is 2 pixels wide and 1 high. Alpha passes through
        // untouched, and even the transparent pixel gains 30 (0x1E) per channel, so alpha does not
        // mask the change.
        NativeImageProcessor.doBrightness(pixels, 2, 1, 30);
        assertEquals(0x802882FF, pixels[0]);
        assertEquals(0x001E1E1E, pixels[1]);
    }
}
