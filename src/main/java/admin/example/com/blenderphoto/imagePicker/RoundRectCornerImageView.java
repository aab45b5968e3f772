/*
 * Clips its image to a rectangle with rounded corners of radius 10, rebuilding the clip path from
 * the view's current size on every draw.
 */
package admin.example.com.blenderphoto.imagePicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundRectCornerImageView extends AppCompatImageView {

    private float radius = 10.0f;
    private Path path;
    private RectF rect;

    public RoundRectCornerImageView(Context context) {
        super(context);
        init();
    }

    public RoundRectCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundRectCornerImageView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        init();
    }

    private void init() {

        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The rect is rebuilt on each draw so size changes are followed. Clipping comes before
        // super.onDraw, so the image is drawn inside the rounded shape.
        rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
