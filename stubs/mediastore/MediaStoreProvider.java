/*
 * Stand-in for Android's media store, which Robolectric lacks: a ContentProvider for the authority
 * "media" that answers queries of content://media/external/images/media and .../video/media from the
 * image or video files under external storage, with ids, names, paths, folder names and dates.
 * Selection and sort order are not supported (the picker passes none). Whatever starts the app under
 * Robolectric registers it: Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MediaStoreProvider extends ContentProvider {
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mkv", "webm");
    private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DATE_ADDED};
    /** Each path keeps the id it was first given. */
    private static final Map<String, Long> ids = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : COLUMNS);
        add(cursor, Environment.getExternalStorageDirectory(), uri.getPathSegments().contains("video") ? VIDEOS : IMAGES);
        return cursor;
    }

    private static void add(MatrixCursor cursor, File folder, List<String> types) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                add(cursor, file, types);
            } else if (types.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US))) {
                synchronized (ids) {
                    if (!ids.containsKey(file.getPath())) {
                        ids.put(file.getPath(), ids.size() + 1L);
                    }
                }
                cursor.newRow().add(MediaStore.MediaColumns._ID, ids.get(file.getPath()))
                        .add(MediaStore.MediaColumns.DISPLAY_NAME, name)
                        .add(MediaStore.MediaColumns.DATA, file.getPath())
                        .add(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, folder.getName())
                        .add(MediaStore.MediaColumns.DATE_ADDED, file.lastModified() / 1000);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
