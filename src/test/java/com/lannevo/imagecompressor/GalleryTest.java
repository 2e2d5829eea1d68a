/*
 * Robolectric tests for My_Galary, which lists the app's folder in a GridView through
 * My_Gallery_Adapter, and for Full_screen, the pager it opens. galleryWith() writes JPEGs into
 * that folder before the activity is built, so the adapter already holds them after setup.
 * select() checks grid positions and triggers an item of the grid's contextual action mode. The
 * tests find photos through adapter.list and record their paths, rather than assuming the
 * adapter's order.
 */
package com.lannevo.imagecompressor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.ActionMode;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lannevo.imagecompressor.Activity.Full_screen;
import com.lannevo.imagecompressor.Activity.My_Galary;
import com.lannevo.imagecompressor.Adapter.My_Gallery_Adapter;
import com.lannevo.imagecompressor.utils.File_Size;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;

/** The gallery folder's grid, its action mode, and the full-screen pager. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    private My_Galary galleryWith(int photos) throws Exception {
        for (int i = 0; i < photos; i++) {
            // Widths run 40, 41, 42 and so on, so each photo's dimension text differs. photo1 is
            // 41x30.
            Photos.write(File_Size.app_name, "photo" + i + ".jpg", 40 + i, 30);
        }
        // Built after the files exist, so the gallery finds them when it starts.
        return Robolectric.buildActivity(My_Galary.class).setup().get();
    }

    private static My_Gallery_Adapter adapter(My_Galary gallery) {
        // Read from the grid on each call, so a test sees whatever adapter the grid holds after a
        // change.
        return (My_Gallery_Adapter) ((GridView) gallery.findViewById(R.id.grid_view)).getAdapter();
    }

    /** Long-presses (checks) the given positions and taps an item of the action mode's menu. */
    private static void select(My_Galary gallery, int menuItem, int... positions) {
        GridView grid = gallery.findViewById(R.id.grid_view);
        for (int position : positions) {
            // Checking items is what starts the grid's choice action mode. The mode is then read
            // from the list view's private field mChoiceActionMode.
            grid.setItemChecked(position, true);
        }
        ActionMode mode = ReflectionHelpers.getField(grid, "mChoiceActionMode");
        // Performing the menu item by its id runs the action mode's callback, as a tap on that
        // item would.
        mode.getMenu().performIdentifierAction(menuItem, 0);
    }

    @Test
    public void listsTheFolderWithSizesAndDimensions() throws Exception {
        My_Galary gallery = galleryWith(2);
        My_Gallery_Adapter adapter = adapter(gallery);
        assertEquals(2, adapter.getCount());
        // Picks whichever position holds photo1.jpg, whose 41x30 size is asserted below.
        int position = adapter.list.get(0).getFileName().equals("photo1.jpg") ? 0 : 1;
        // With a null convertView, getView inflates and binds a fresh item view.
        View item = adapter.getView(position, null, gallery.findViewById(R.id.grid_view));
        File photo = new File(adapter.list.get(position).getFilePath());
        assertEquals(File_Size.getFileSize(photo.length()), ((TextView) item.findViewById(R.id.text)).getText().toString());
        assertEquals("41x30", ((TextView) item.findViewById(R.id.height_width)).getText().toString());
    }

    @Test
    public void emptyFolderToastsAndCloses() {
        My_Galary gallery = Robolectric.buildActivity(My_Galary.class).setup().get();
        assertEquals("Gallery is Empty", ShadowToast.getTextOfLatestToast());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void deletesExactlyTheSelectedPhotos() throws Exception {
        My_Galary gallery = galleryWith(3);
        // Paths are taken before the delete, because the list changes afterwards.
        String kept = adapter(gallery).list.get(1).getFilePath();
        String deleted0 = adapter(gallery).list.get(0).getFilePath(), deleted2 = adapter(gallery).list.get(2).getFilePath();
        select(gallery, R.id.action_delete, 0, 2);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the confirmation before the file checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(new File(deleted0).exists());
        assertFalse(new File(deleted2).exists());
        assertTrue(new File(kept).exists());
        // Positions 0 and 2 are gone, leaving only the photo at position 1.
        assertEquals(1, adapter(gallery).getCount());
    }

    @Test
    public void sharesTheSelectedPhotosThroughTheProvider() throws Exception {
        My_Galary gallery = galleryWith(3);
        select(gallery, R.id.share, 0, 1);
        // The started activity is a chooser, and the send intent sits in its EXTRA_INTENT.
        Intent send = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        for (Uri uri : uris) {
            // Every shared uri comes from the app's FileProvider authority, not from a file path.
            assertEquals("com.lannevo.imagecompressor.provider", uri.getAuthority());
        }
    }

    @Test
    public void fullScreenShowsNameAndPositionAndItsDeletionReachesTheGallery() throws Exception {
        My_Galary gallery = galleryWith(3);
        GridView grid = gallery.findViewById(R.id.grid_view);
        // Clicking position 1 opens Full_screen at the second photo.
        grid.performItemClick(null, 1, 1);
        Intent open = shadowOf(gallery).getNextStartedActivity();
        // As on a device, the screen gets its own copy of the list.
        Parcel parcel = Parcel.obtain();
        open.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Full_screen full = Robolectric.buildActivity(Full_screen.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        // Lets the pager and action bar finish their posted setup before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        String name = adapter(gallery).list.get(1).getFileName();
        File photo = new File(adapter(gallery).list.get(1).getFilePath());
        assertEquals(name, full.getSupportActionBar().getTitle().toString());
        // The subtitle is the position plus one over the count, so index 1 of 3 shows 2/3.
        assertEquals("2/3", full.getSupportActionBar().getSubtitle().toString());

        shadowOf(full).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(photo.exists());
        // Back ends the screen and sets the result that the gallery receives next.
        full.onBackPressed();

        // Hands Full_screen's result back to the gallery as its activity result. The gallery then
        // drops the deleted photo, so 3 photos become 2 and none has the deleted name.
        shadowOf(gallery).receiveResult(open, shadowOf(full).getResultCode(), shadowOf(full).getResultIntent());
        assertEquals(2, adapter(gallery).getCount());
        for (int i = 0; i < 2; i++) {
            assertFalse(adapter(gallery).list.get(i).getFileName().equals(name));
        }
    }
}
