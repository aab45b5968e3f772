/*
 * Fills a rectangle with a solid colour, without anti-aliasing, using PaintFactory's fill paint.
 */
package admin.example.com.blenderphoto.editor.util;

import android.graphics.Canvas;
import android.graphics.RectF;

public class CanvasUtil {

    public static void fillRect(Canvas canvas, RectF rect, int color) {
        canvas.drawRect(rect, PaintFactory.createFillPaint(color, false));
    }
}
