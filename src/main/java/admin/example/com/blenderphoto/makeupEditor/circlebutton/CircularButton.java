/*
 * Image button that paints a filled circle, centred and sized to its shorter side, beneath its
 * normal image content. The circle's colour is the paint colour changed through setButtonColor.
 */
package admin.example.com.blenderphoto.makeupEditor.circlebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A round button: a circle filled with the button colour under its icon.
 */
public class CircularButton extends AppCompatImageView {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill.setColor(Color.GRAY);
        setClickable(true);
    }

    public void setButtonColor(int color) {
        fill.setColor(color);
        invalidate();
    }

    public int getButtonColor() {
        return fill.getColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle is drawn before super.onDraw, so the icon lands on top. For example, a 100×60
        // view gets radius 30 centred at (50, 30).
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, fill);
        super.onDraw(canvas);
    }
}
