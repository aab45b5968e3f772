/*
 * Draws a row of equal-width color stripes across the padded width and reports which stripe a
 * finger was lifted on. The palette lives in a private array that setColors and getColors copy in
 * and out, so outside arrays never share it. onDraw and onTouchEvent both take the stripe width
 * from the same helper, which keeps hit tests matched to what is drawn. Listeners receive the
 * stripe index, not the color value.
 */
package admin.example.com.blenderphoto.makeupEditor.activity;

import admin.example.com.blenderphoto.editor.util.CanvasUtil;
import admin.example.com.blenderphoto.editor.util.MathUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPaletteView extends View {
    public ColorPaletteView(Context context) {
        super(context);
    }

    public ColorPaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorPaletteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The padded width is split evenly: 300 px wide with no padding and three colors gives 100 px
     * per stripe. The result is 0 when there are no colors to divide among.
     */
    private float getColorWidth() {
        if (colors == null || colors.length == 0)
            return 0;
        return (float)(getWidth() - getPaddingLeft() - getPaddingRight()) / colors.length;
    }

    /**
     * An out-of-range index and a null palette both return 0, which can't be told apart from a
     * stored color of 0.
     */
    public int getColorAt(int colorIndex) {
        if (colors == null || colorIndex < 0 || colorIndex >= colors.length)
            return 0;
        return colors[colorIndex];
    }

    /**
     * Changes the palette without redrawing; the new color appears on the next draw.
     */
    public void setColorAt(int colorIndex, int color) {
        if (colors == null || colorIndex < 0 || colorIndex >= colors.length)
            return;
        colors[colorIndex] = color;
    }

    public int[] getColors() {
        if (colors == null)
            return null;
        int[] colorsCopy = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            colorsCopy[i] = colors[i];
        }
        return colorsCopy;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (colors == null || colors.length == 0)
            return;
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        float colorWidth = getColorWidth();
        // Stripes fill the padded height, and float x positions let the last stripe end at the
        // right padding edge with no rounding gap.
        int colorHeight = getHeight() - y - paddingBottom;
        int colorCount = colors.length;

        for (int i = 0; i < colorCount; i++) {
            float xx = x + i * colorWidth;
            RectF rect = new RectF(xx, y, xx + colorWidth, y + colorHeight);
            CanvasUtil.fillRect(canvas, rect, colors[i]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // Down, move and the other listed actions return true; without claiming the down event
            // the view would never receive the up event.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                break;
            case MotionEvent.ACTION_UP:
                if (colors == null || colors.length == 0)
                    break;
                // With 100 px stripes, lifting at x=250 picks index 2. A lift in the left padding
                // gives a small negative value that int truncation turns into 0. A lift past the
                // right edge, such as x=320, divides to 3, and clampInt is given 0 and the last
                // index as bounds.
                float x = event.getX() - getPaddingLeft();
                float colorWidth = getColorWidth();
                int index = (int)(x / colorWidth);
                index = MathUtil.clampInt(index, 0, colors.length - 1);
                if (listener == null)
                    break;
                listener.onColorChanged(index);
                break;
            default:
                return super.onTouchEvent(event);
        }
        return true;
    }

    /**
     * Null is ignored and keeps the current palette; an empty array is accepted and leaves the
     * view drawing nothing.
     */
    public void setColors(int[] colors) {
        if (colors == null)
            return;
        this.colors = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            this.colors[i] = colors[i];
        }
    }

    public void setOnColorChangedEventListener(OnColorChangedListener l) {
        this.listener = l;
    }

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    /**
     * Default three-color palette, used until setColors replaces it.
     */
    private int[] colors = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF};
    private OnColorChangedListener listener;
}
