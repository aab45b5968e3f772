package admin.example.com.blenderphoto.editor.util;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import admin.example.com.blenderphoto.BlenderApplication;
import app.com.photoblender.R;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * The editor's picture files, kept in the "My creations" folder, Pictures/<app_name>.
 */
public class ImageFiles {
    /** PNG keeps transparency. */
    public static Bitmap.CompressFormat IMAGE_FORMAT = Bitmap.CompressFormat.PNG;

    public static String extensionFor(Bitmap.CompressFormat format) {
        // Any format other than PNG or JPEG gets the webp extension.
        return format == Bitmap.CompressFormat.PNG ? "png" : format == Bitmap.CompressFormat.JPEG ? "jpeg" : "webp";
    }

    static File folder() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                BlenderApplication.instance.getString(R.string.app_name));
        // Creates the folder on first use; an existing folder is left as it is.
        folder.mkdirs();
        return folder;
    }

    /** A file of the folder named name, or IMG_<time> when name is empty, with the format's extension. */
    public static File getImageFile(String name, Bitmap.CompressFormat format) {
        // The millisecond time keeps names of repeated saves apart.
        if (name.isEmpty()) name = "IMG_" + System.currentTimeMillis();
        String extension = "." + extensionFor(format);
        // The extension is added only when missing, so "a.png" stays "a.png".
        return new File(folder(), name.endsWith(extension) ? name : name + extension);
    }

    /** The index-th newest file of the folder (0 = newest), or null. */
    public static File getNewestFile(int index) {
        File[] files = folder().listFiles(File::isFile);
        // A folder that cannot be listed, or an index past the last file, gives null.
        if (files == null || index >= files.length) return null;
        // Newest first, by modification time.
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return files[index];
    }

    public static File createTempImageFile(Bitmap.CompressFormat format) throws IOException {
        // Temp files go to the app's own pictures folder rather than the public one.
        // createTempFile makes each name unique.
        return File.createTempFile("IMG_", "." + extensionFor(format),
                BlenderApplication.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    }

    public static void deleteFile(Uri uri) throws IOException {
        File file = new File(uri.getPath());
        // A file that is already gone counts as deleted; only a failed delete throws.
        if (file.exists() && !file.delete()) throw new IOException("Could not delete " + file);
    }
}
