package admin.example.com.blenderphoto.editor.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;

import admin.example.com.blenderphoto.makeupEditor.activity.EditorState;

/**
 * Bitmap helpers of the effect model. Every bitmap returned is a new mutable ARGB_8888 bitmap.
 */
public class BitmapUtil {

    /** A mutable copy; null gives null. */
    public static Bitmap copyBitmap(Bitmap bitmap) {
        return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** Recycles the bitmap when it is still live, and returns null for the caller to store. */
    public static Bitmap recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
        // Meant to be used as field = recycleBitmap(field), so no recycled bitmap stays
        // referenced.
        return null;
    }

    /** A bitmap filled with color, or fully transparent when transparent is set. */
    public static Bitmap createBitmap(int width, int height, int color, boolean transparent) {
        Bitmap bitmap = createBlankBitmap(width, height);
        // A blank bitmap is already transparent, so only an opaque fill needs erasing.
        if (!transparent) bitmap.eraseColor(color);
        return bitmap;
    }

    public static Bitmap createBitmapOfSize(Bitmap like, int color, boolean transparent) {
        return createBitmap(like.getWidth(), like.getHeight(), color, transparent);
    }

    public static Bitmap createBlankBitmap(int width, int height) {
        // Sides below 1 become 1, since createBitmap rejects zero or negative sizes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.TRANSPARENT);
        return bitmap;
    }

    public static Bitmap cropBitmap(Bitmap bitmap, int x, int y, int width, int height) {
        // The copy keeps the class rule of a new mutable bitmap even when createBitmap hands back
        // the source or an immutable one.
        return copyBitmap(Bitmap.createBitmap(bitmap, x, y, width, height));
    }

    /** The part of the bitmap inside rect, or null when they do not meet. */
    public static Bitmap cropToRect(Bitmap bitmap, Rect rect) {
        Rect part = intersectRect(bitmap, rect);
        return part == null ? null : cropBitmap(bitmap, part.left, part.top, part.width(), part.height());
    }

    /** rect limited to the bitmap's bounds, or null when nothing of it lies inside. */
    public static Rect intersectRect(Bitmap bitmap, Rect rect) {
        Rect part = new Rect(rect);
        // Works on a copy, so the caller's rect is never changed. intersect alters part only when
        // the two overlap.
        return part.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) ? part : null;
    }

    /**
     * A width x height area fitted into the box keeping its aspect ratio and centred in it; it is
     * enlarged to fill the box only when enlarge is set.
     */
    public static Rect fitRect(int width, int height, int left, int top, int boxWidth, int boxHeight, boolean enlarge) {
        // For example, 400x200 into a 100x100 box gives scale 0.25 and a 100x50 rect 25 pixels
        // below top.
        float scale = Math.min((float) boxWidth / width, (float) boxHeight / height);
        // Without enlarge, a picture smaller than the box keeps its size and is only centred.
        if (!enlarge) scale = Math.min(1f, scale);
        int w = Math.round(width * scale), h = Math.round(height * scale);
        int x = left + (boxWidth - w) / 2, y = top + (boxHeight - h) / 2;
        return new Rect(x, y, x + w, y + h);
    }

    public static Rect fitRectOfBitmap(Bitmap bitmap, int left, int top, int boxWidth, int boxHeight, boolean enlarge) {
        return fitRect(bitmap.getWidth(), bitmap.getHeight(), left, top, boxWidth, boxHeight, enlarge);
    }

    /** The size shrunk, keeping its aspect ratio, so that neither side exceeds the maximum image size. */
    public static Point fitSize(int width, int height) {
        int max = EditorState.getMaxImageSize();
        // Sizes already within the maximum are returned unchanged.
        if (width <= max && height <= max) return new Point(width, height);
        // With a maximum of 2000, 4000x3000 becomes 2000x1500.
        float scale = Math.min((float) max / width, (float) max / height);
        return new Point(Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)));
    }

    public static Bitmap halveBitmap(Bitmap bitmap) {
        // Each side is halved and rounded down, but kept at least 1: 5x3 gives 2x1.
        return scaleBitmap(bitmap, Math.max(1, bitmap.getWidth() / 2), Math.max(1, bitmap.getHeight() / 2));
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // The copy makes the result a new mutable ARGB_8888 bitmap even when the size is
        // unchanged.
        return copyBitmap(Bitmap.createScaledBitmap(bitmap, width, height, true));
    }
}
