/*
 * Robolectric tests that drive Gallery_Selected_Image through its intent extra, its quality and
 * size seek bars and its compress button. They then check the files written to the app's folder
 * under external storage, the rows of the result list and the next started screen. compress()
 * builds the screen with the paths under "Gallary_Image", sets both seek bars and clicks compress.
 * Native graphics mode lets BitmapFactory read real dimensions back from the written JPEGs.
 */
package com.lannevo.imagecompressor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannevo.imagecompressor.Activity.Gallery_Selected_Image;
import com.lannevo.imagecompressor.Activity.My_Galary;
import com.lannevo.imagecompressor.utils.File_Size;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** Compress and resize the picked photos into the gallery folder. Native graphics decode as a device does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompressTest {
    /**
     * The folder the compress screen writes into. The tests read and list it directly.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), File_Size.app_name);

    private Gallery_Selected_Image compress(int quality, int size, String... paths) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery_Selected_Image.class)
                .putStringArrayListExtra("Gallary_Image", new ArrayList<>(Arrays.asList(paths)));
        // setup() takes the activity through to resumed, so its views exist before the seek bars
        // are set.
        Gallery_Selected_Image screen = Robolectric.buildActivity(Gallery_Selected_Image.class, intent).setup().get();
        ((SeekBar) screen.findViewById(R.id.quality)).setProgress(quality);
        ((SeekBar) screen.findViewById(R.id.size)).setProgress(size);
        screen.findViewById(R.id.compress).performClick();
        return screen;
    }

    @Test
    public void onePhotoIsWrittenSmallerAndScaledAndTheRowShowsIt() throws Exception {
        File source = Photos.write("DCIM", "beach.jpg", 200, 100);
        // Quality 10 and size 50 applied to a 200x100 photo.
        Gallery_Selected_Image screen = compress(10, 50, source.getPath());

        File output = new File(folder, "beach.jpg");
        // Quality 10 must give a smaller file than the source, which Photos wrote at quality 95.
        assertTrue(output.length() > 0 && output.length() < source.length());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header, which gives width and height without decoding
        // the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(output.getPath(), options);
        // Size 50 halves each side, so 200x100 becomes 100x50.
        assertEquals(100, options.outWidth);
        assertEquals(50, options.outHeight);

        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The RecyclerView binds its rows only after measure and layout, so findViewById can then
        // reach the first row's texts.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("100x50", ((TextView) list.findViewById(R.id.newdimension)).getText().toString());
        assertEquals(File_Size.getFileSize(output.length()), ((TextView) list.findViewById(R.id.newsize)).getText().toString());

        // A second run keeps the first output.
        compress(10, 50, source.getPath());
        // A file of that name already exists, so the second output is named with _1 before the
        // extension.
        assertTrue(new File(folder, "beach_1.jpg").exists());
    }

    @Test
    public void severalPhotosAreWrittenAndTheGalleryOpens() throws Exception {
        // A name with two dots must come out unchanged, as b.png.jpg.
        File first = Photos.write("DCIM", "a.jpg", 60, 40), second = Photos.write("Pictures", "b.png.jpg", 60, 40);
        Gallery_Selected_Image screen = compress(80, 100, first.getPath(), second.getPath());
        assertTrue(new File(folder, "a.jpg").exists());
        assertTrue(new File(folder, "b.png.jpg").exists());
        // Once the photos are written, the screen goes on to My_Galary.
        assertEquals(My_Galary.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backLeavesThroughTheInterstitialWhichNeverFills() throws Exception {
        Gallery_Selected_Image screen = compress(80, 100, Photos.write("DCIM", "a.jpg", 60, 40).getPath());
        // Back goes through the interstitial. No ad loads here, so the screen must still finish.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anUnreadablePhotoIsSkipped() throws Exception {
        File good = Photos.write("DCIM", "good.jpg", 60, 40), broken = new File(good.getParent(), "broken.jpg");
        // These bytes do not decode as an image.
        Files.write(broken.toPath(), "not a photo".getBytes());
        compress(80, 100, broken.getPath(), good.getPath());
        // The broken file is listed first and only the readable photo is written, so one failure
        // does not stop the paths after it. The toast counts the skipped photos.
        assertEquals(Arrays.asList("good.jpg"), Arrays.asList(folder.list()));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("1 photo(s) could not be read"));
    }
}
