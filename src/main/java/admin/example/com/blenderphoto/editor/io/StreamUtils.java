/*
 * Small I/O helpers: one closes a stream and drops any error it raises, the other turns a file's
 * EXIF orientation tag into degrees of rotation.
 */
package admin.example.com.blenderphoto.editor.io;

import android.media.ExifInterface;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class StreamUtils {

    public static void closeQuietly(Closeable stream) {
        if (stream == null) return;
        try {
            // A failing close is ignored, so use this only for cleanup once the stream's work is
            // done.
            stream.close();
        } catch (IOException ignored) {
        }
    }

    /** The clockwise rotation, in degrees, that the file's EXIF orientation asks for; 0 when none. */
    public static int readRotation(File file) {
        try {
            switch (new ExifInterface(file.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                // Mirrored orientations and any other value give 0.
                default: return 0;
            }
        } catch (IOException e) {
            // A file whose EXIF cannot be read also gives 0.
            return 0;
        }
    }
}
