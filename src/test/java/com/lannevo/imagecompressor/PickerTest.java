/*
 * Robolectric tests for the image picker started by MainActivity's select button, with a
 * media-store content provider registered under "media" so the picker can query photos. picker()
 * clicks the button, keeps the request intent and builds ImagePickerActivity from it. grid() lays
 * out the picker's RecyclerView so view holders exist. pickedPaths() presses done, passes the
 * picker's result back to MainActivity and returns the paths that MainActivity sends to
 * Gallery_Selected_Image. Photos are written under external storage with chosen modified times,
 * which fixes their order.
 */
package com.lannevo.imagecompressor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.imagepicker.features.ImagePickerActivity;
import com.lannevo.imagecompressor.Activity.Gallery_Selected_Image;
import com.lannevo.imagecompressor.Activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;

import mediastore.MediaStoreProvider;

/** MainActivity's picker in folder mode, multi selection and the camera. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    /**
     * Menu item ids of the picker's camera and done actions, passed to clickMenuItem.
     */
    private static final int CAMERA = 1, DONE = 2;
    private MainActivity main;
    private Intent pickerIntent;

    @Before
    public void openPicker() {
        // Registered before MainActivity is built, so queries to the media authority reach this
        // provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private ImagePickerActivity picker() {
        main.findViewById(R.id.selectedimage).performClick();
        // Kept so that the picker's result can later be delivered against the same request.
        pickerIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(ImagePickerActivity.class, pickerIntent).setup().get();
    }

    private static RecyclerView grid(ImagePickerActivity picker) {
        RecyclerView grid = picker.findViewById(com.example.imagepicker.R.id.recyclerView);
        // Exact specs give a 480x2000 area, tall enough for every item in these tests to get a
        // view holder.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 2000);
        return grid;
    }

    private static void tap(ImagePickerActivity picker, int position) {
        // Relies on the layout done in grid(); without it there is no view holder for the
        // position.
        grid(picker).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Done, and the picker's result handed back to MainActivity: the paths that reach the compress screen. */
    private String pickedPaths(ImagePickerActivity picker) {
        shadowOf(picker).clickMenuItem(DONE);
        ShadowActivity result = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // MainActivity gets the picker's result as its activity result and then starts the
        // compress screen.
        shadowOf(main).receiveResult(pickerIntent, Activity.RESULT_OK, result.getResultIntent());
        Intent compress = shadowOf(main).getNextStartedActivity();
        assertEquals(Gallery_Selected_Image.class.getName(), compress.getComponent().getClassName());
        return compress.getStringArrayListExtra("Gallary_Image").toString();
    }

    @Test
    public void foldersFirstThenPickTwoOfAFolder() throws Exception {
        File a = Photos.write("DCIM/Camera", "a.jpg", 40, 30), b = Photos.write("DCIM/Camera", "b.jpg", 40, 30);
        File c = Photos.write("DCIM/Camera", "c.jpg", 40, 30), trip = Photos.write("Pictures/Trip", "d.jpg", 40, 30);
        for (File photo : Arrays.asList(trip, a, b, c)) {
            // Modified times set the order. The chars 'a', 'b' and 'c' are 97, 98 and 99, so the
            // times are 97,000,000, 98,000,000 and 99,000,000, which makes c the newest. Trip's
            // photo gets 500,000 and is the oldest.
            photo.setLastModified(photo == trip ? 500_000 : photo.getName().charAt(0) * 1_000_000L);
        }
        ImagePickerActivity picker = picker();
        // Folder mode opens on a folder list titled Folder, with two entries for Camera and Trip.
        assertEquals("Folder", picker.getSupportActionBar().getTitle().toString());
        assertEquals(2, grid(picker).getAdapter().getItemCount());

        tap(picker, 0);
        // Three photos are shown, so the folder at position 0 is Camera.
        assertEquals(3, grid(picker).getAdapter().getItemCount());
        // Taps on 0, 1 and 2, then 2 again: the second tap on 2 unselects it, leaving 2 selected.
        tap(picker, 0);
        tap(picker, 1);
        tap(picker, 2);
        tap(picker, 2);
        assertEquals("2 selected", picker.getSupportActionBar().getTitle().toString());

        // Back returns to the folder list and keeps the selection.
        picker.onBackPressed();
        assertEquals(2, grid(picker).getAdapter().getItemCount());
        // The paths come back as c then b, the photos tapped at positions 0 and 1, newest first.
        assertEquals(Arrays.asList(c.getPath(), b.getPath()).toString(), pickedPaths(picker));
    }

    @Test
    public void aCameraPhotoShowsUpToBePicked() throws Exception {
        Photos.write("DCIM/Camera", "old.jpg", 40, 30).setLastModified(1_000_000);
        ImagePickerActivity picker = picker();
        // The camera action asks for an image capture whose output uri comes from the picker's own
        // FileProvider authority.
        shadowOf(picker).clickMenuItem(CAMERA);
        ShadowActivity.IntentForResult capture = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.lannevo.imagecompressor.imagepicker.provider", output.getAuthority());

        // The camera app writes the photo where it was asked to.
        File photo = Photos.write("", output.getLastPathSegment(), 40, 30);
        // The capture result carries RESULT_OK and no data intent.
        shadowOf(picker).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(1, grid(picker).getAdapter().getItemCount());
        tap(picker, 0);
        // Tapping the single listed item gives exactly the captured photo's path.
        assertEquals(Arrays.asList(photo.getPath()).toString(), pickedPaths(picker));
        // The output uri's last segment is a file name at the root of external storage.
        assertEquals(Environment.getExternalStorageDirectory(), photo.getParentFile());
    }
}
