/*
 * Blurs a bitmap with the separable kernel of KernelBlur, choosing between a full-resolution pass
 * with a kernel of 2·radius+1 taps and a cheaper pass on a copy shrunk by a ResizeFilter, whose
 * result is stretched back with bilinear filtering. The radius comes from the first range setting
 * (1 to 200, default 10), and forceDirect pins the full-resolution path.
 */
package admin.example.com.blenderphoto.blur;

import admin.example.com.blenderphoto.editor.shape.option.RangeProperty;
import admin.example.com.blenderphoto.filter.transform.ResizeFilter;
import admin.example.com.blenderphoto.editor.util.BitmapUtil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class GaussianBlur extends KernelBlur {

    private ResizeFilter downscaler = new ResizeFilter();
    private boolean forceDirect = false;

    public GaussianBlur() {
        this(false, 10);
    }

    public GaussianBlur(boolean force, int size) {
        this.type = EffectType.GaussianBlur;
        this.forceDirect = force;
        this.rangeSettings[0] = new RangeProperty("Radius", "px", size, 1, 200);
        this.downscaler.choiceSettings[0].setSelected(6);
    }

    @Override
    public Bitmap filterBitmap(Bitmap src) {
        int value = this.rangeSettings[0].getValue();
        int w = src.getWidth();
        int h = src.getHeight();
        // Small images, and radii reaching half a side, take the direct path. Example: radius 10
        // on a 500×500 image goes downscaled with a 9-tap kernel, because buildKernel turns 10
        // into 9; on a 60×60 image it goes direct with 21 taps.
        if (this.forceDirect || w < 64 || h < 64 || value >= w / 2 || value >= h / 2) {
            this.buildKernel((value * 2) + 1);
            src = super.filterBitmap(src);
        } else {
            // blur a downscaled copy and stretch it back to the original size
            this.buildKernel(value);
            Bitmap resized = this.downscaler.filterBitmap(src);
            Bitmap blurred = super.filterBitmap(resized);
            resized.recycle();
            Bitmap big = BitmapUtil.createBlankBitmap(w, h);
            Canvas c = new Canvas(big);
            Paint p = new Paint();
            p.setFilterBitmap(true);
            Rect s = new Rect(0, 0, blurred.getWidth(), blurred.getHeight());
            Rect d = new Rect(0, 0, w, h);
            c.drawBitmap(blurred, s, d, p);
            blurred.recycle();
            src = big;
        }

        return src;
    }
}
