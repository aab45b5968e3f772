package admin.example.com.blenderphoto.editor.utils;

import android.graphics.Bitmap;

/**
 * Bitmap helpers of the background blend.
 */
public class BitmapUtils {

    /**
     * Scales the bitmap to fit inside maxWidth x maxHeight, keeping its aspect ratio.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        // The bitmap is enlarged too when smaller than the box: 100x50 into 400x400 gives 400x200.
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        // Unlike the editor's helpers, the result can be the input bitmap itself when the size
        // already matches.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * An ARGB copy whose edges fade out: transparent on the border, reaching the picture's own
     * alpha blendPixels in from every side. A null bitmap gives null.
     */
    public static Bitmap createBlendedBitmap(Bitmap bitmap, int blendPixels) {
        if (bitmap == null) return null;
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Distance to the nearest border; 0 on the border itself.
                int edge = Math.min(Math.min(x, width - 1 - x), Math.min(y, height - 1 - y));
                if (edge >= blendPixels) continue;
                int i = y * width + x;
                // Alpha falls off linearly: with blendPixels 10, a pixel 5 in keeps half its
                // alpha. A blendPixels of 0 or less skips every pixel, so there is never a
                // division by zero.
                int alpha = (pixels[i] >>> 24) * edge / blendPixels;
                // The colour bits are kept; only the alpha is replaced.
                pixels[i] = (alpha << 24) | (pixels[i] & 0xFFFFFF);
            }
        }
        Bitmap blended = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blended.setPixels(pixels, 0, width, 0, 0, width, height);
        return blended;
    }
}
