package admin.example.com.blenderphoto.editor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Paints of the effect model.
 */
public class PaintFactory {

    public static Paint createPaint(int color, Paint.Style style, boolean antiAlias) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(style);
        paint.setAntiAlias(antiAlias);
        return paint;
    }

    public static Paint createFillPaint(int color, boolean antiAlias) {
        return createPaint(color, Paint.Style.FILL, antiAlias);
    }

    /** A paint that fills with the bitmap, its edges stretched outside it. */
    public static Paint createBitmapPaint(Bitmap bitmap) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP repeats the edge pixels beyond the bitmap instead of tiling it.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        return paint;
    }

    /** Strokes of the paint show the bitmap, tiled. */
    public static void setBitmapShader(Paint paint, Bitmap bitmap) {
        setBitmapShaderOffset(paint, bitmap, 0, 0);
    }

    /** As setBitmapShader, with the tiles moved by dx, dy. */
    public static void setBitmapShaderOffset(Paint paint, Bitmap bitmap, float dx, float dy) {
        // REPEAT tiles both ways. The local matrix shifts the tiles: dx 10 moves them 10 pixels
        // right.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        Matrix matrix = new Matrix();
        matrix.setTranslate(dx, dy);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
    }
}
