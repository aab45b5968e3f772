/*
 * Darkens the edges of a bitmap. It draws a black mask with rising alpha at a quarter of the image
 * size, softens it with a direct 101-tap GaussianBlur, and stretches it with bilinear filtering
 * over a copy of the source. Any exception returns null, including the one raised by an empty mask
 * on images under 4 px on a side.
 */
package admin.example.com.blenderphoto.effect;

import admin.example.com.blenderphoto.editor.shape.Effect;
import admin.example.com.blenderphoto.blur.GaussianBlur;
import admin.example.com.blenderphoto.editor.shape.option.MidOpacityProperty;
import admin.example.com.blenderphoto.editor.shape.option.RangeProperty;
import admin.example.com.blenderphoto.editor.util.BitmapUtil;
import admin.example.com.blenderphoto.editor.util.MathUtil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class VignetteFilter extends Effect {

    public VignetteFilter() {
        this.type = EffectType.Vignette;
        this.rangeSettings[0] = new RangeProperty("Size", "%", 50, 1, 100);
        this.rangeSettings[1] = new MidOpacityProperty(75);
    }

    @Override
    public Bitmap filterBitmap(Bitmap src) {
        try {
            int size = this.rangeSettings[0].getValue();
            int level = this.rangeSettings[1].getValue();
            // the mask is built at a quarter of the size and stretched afterwards
            int nw = src.getWidth() / 4;
            int nh = src.getHeight() / 4;
            int pixels[] = new int[nw * nh];

            float hyp = MathUtil.hypot(nw, nh);
            float radius = hyp / 2f;
            // radius is the distance from the centre to a corner, and top, the clear inner radius,
            // shrinks as size grows. Example: a 200×150 mask has radius 125, and size 50 puts top
            // at 62.5 with a 62.5 ramp.
            float top = (100 - size) * radius / 100f;
            float range = radius - top;

            float mx = nw / 2;
            float my = nh / 2;
            for (int y = 0; y < nh; y++) {
                for (int x = 0; x < nw; x++) {
                    float dist = MathUtil.hypot(x - mx, y - my);
                    if (dist > top) {
                        // Alpha rises linearly from 0 at top to level% of 255 at the corner. Level
                        // 75 gives 191 there, and 100 or more gives the full 255.
                        if (level < 100) {
                            pixels[y * nw + x] = (((int) ((level * 255 * (dist - top)) / range / 100f)) << 24) & 0xff000000;
                        } else {
                            pixels[y * nw + x] = (((int) (255 * (dist - top) / range)) << 24) & 0xff000000;
                        }
                    } else {
                        pixels[y * nw + x] = 0;
                    }
                }
            }

            // The colour bits stay 0, so drawing the mask only darkens toward black.
            Bitmap mask = Bitmap.createBitmap(pixels, nw, nh, Bitmap.Config.ARGB_8888);
            GaussianBlur test = new GaussianBlur(true, 50);
            Bitmap b2 = test.filterBitmap(mask);
            mask.recycle();

            Bitmap copy = BitmapUtil.copyBitmap(src);
            Canvas c = new Canvas(copy);
            Paint p = new Paint();
            p.setFilterBitmap(true);
            c.drawBitmap(b2, new Rect(0,0,nw,nh), new Rect(0,0, src.getWidth(), src.getHeight()), p);
            b2.recycle();

            src = copy;
        } catch (Exception e) {
            return null;
        }
        return src;
    }

    @Override
    public void randomize(boolean lockOpacity) {
        randomizeSetting(0, 20, 80);
        randomizeSetting(1, 50, 100);
    }

}
