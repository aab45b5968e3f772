/*
 * Returns a copy of the picture with its corners cut away to transparency: a filled rounded
 * rectangle is drawn on a new ARGB bitmap, then the source is drawn over it with SRC_IN, so only
 * pixels inside the shape keep their colour.
 */
package admin.example.com.blenderphoto.effect.gradient;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import admin.example.com.blenderphoto.editor.shape.Effect;
import admin.example.com.blenderphoto.editor.shape.option.RangeProperty;

/**
 * Rounds a picture's corners: what lies outside a rounded rectangle becomes transparent. The
 * radius is a percentage of half the shorter side.
 */
public class RoundCornerEffect extends Effect {

    public RoundCornerEffect(EffectType type) {
        this.type = type;
        this.rangeSettings[0] = new RangeProperty("Radius", "%", 25, 0, 100);
    }

    @Override
    public Bitmap filterBitmap(Bitmap src) {
        Bitmap rounded = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rounded);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Radius in pixels is half the shorter side times the percentage. For example, a 400×300
        // picture at the default 25 gives 150 × 0.25 = 37.5, and at 100 the short sides become
        // full semicircles.
        float radius = Math.min(src.getWidth(), src.getHeight()) / 2f * rangeSettings[0].getValue() / 100f;
        canvas.drawRoundRect(new RectF(0, 0, src.getWidth(), src.getHeight()), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(src, 0, 0, paint);
        return rounded;
    }
}
