/*
 * Answers MediaStore queries from the static ROWS list, which tests fill and must clear
 * themselves, since it outlives each provider instance. Queries ignore projection, selection text
 * and sort order and return matching rows in list order. Inserts store nothing, and every openFile
 * opens the same cache file.
 */
package admin.example.com.blenderphoto;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The "media" provider for tests: queries answer the rows a test lists (bucket, file, duration in ms;
 * oldest first, clips are .mp4), and an inserted picture is written to one file in the cache.
 */
public class MediaStoreRows extends ContentProvider {
    /**
     * Each row is {bucket, file path, duration}; the duration may be null.
     */
    static final List<String[]> ROWS = new ArrayList<>();

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DURATION});
        // A uri containing video selects the .mp4 rows; any other uri selects the rest.
        boolean video = uri.toString().contains("video");
        for (String[] row : ROWS) {
            // Only the first selection argument is used, matched against the bucket; for example,
            // args {Camera} returns Camera rows only, and null args return every row of the chosen
            // kind.
            if (row[1].endsWith(".mp4") == video && (args == null || args[0].equals(row[0]))) {
                // DISPLAY_NAME is taken from the path, so Camera/a.png gives a.png.
                cursor.addRow(new Object[]{row[0], new File(row[1]).getName(), row[1], row[2]});
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Every insert answers the same uri, the given one plus /1.
        return Uri.withAppendedPath(uri, "1");
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // All uris share one file, inserted in the cache folder, opened in the mode the caller
        // asked for.
        return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), "inserted"),
                ParcelFileDescriptor.parseMode(mode));
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return "image/jpeg"; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 1; }
}
