/*
 * Builds a shifted double-exposure look. filterBitmap makes a base bitmap from the source with
 * helper effects, draws a second helper-filtered copy over it offset sideways by the Shift
 * setting, then applies the user's Red/Green/Blue values, an optional hue change and an optional
 * vignette. The four helper effects are fields reused on every call, and each step overwrites the
 * helper settings it needs just before filtering, so that set-then-filter order must be kept.
 * Intermediate bitmaps are recycled as soon as the next one exists, and the caller gets a new
 * bitmap, or null on any exception.
 */
package admin.example.com.blenderphoto.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import admin.example.com.blenderphoto.editor.shape.Effect;
import admin.example.com.blenderphoto.editor.shape.adjust.BrightnessContrast;
import admin.example.com.blenderphoto.editor.shape.adjust.HslCorrection;
import admin.example.com.blenderphoto.editor.shape.adjust.RgbAdjust;
import admin.example.com.blenderphoto.editor.shape.option.FlagProperty;
import admin.example.com.blenderphoto.editor.shape.option.RangeProperty;

public class HolgaLeftFilter extends Effect {
    public RgbAdjust colorMix = new RgbAdjust();
    public BrightnessContrast tint = new BrightnessContrast();
    public HslCorrection hue = new HslCorrection();
    public VignetteFilter saturation = new VignetteFilter();

    public HolgaLeftFilter(EffectType type) {
        this.type = type;

        // filterBitmap reads Shift as a percentage of the source width. Hue and the Red, Green and
        // Blue values at 1 to 4 are copied into helper effects only after the base image is built.
        this.rangeSettings[0] = new RangeProperty("Shift", "%", -30, -100, 0);
        this.rangeSettings[1] = new RangeProperty("Hue", "", 0, -180, 180);
        this.rangeSettings[2] = new RangeProperty("Red", "", 0, 0, 100);
        this.rangeSettings[3] = new RangeProperty("Green", "", 0, 0, 100);
        this.rangeSettings[4] = new RangeProperty("Blue", "", 0, 0, 100);

        // Flag 0 decides whether the final vignette pass runs.
        this.boolSettings[0] = new FlagProperty("Vignette", true);
    }

    @Override
    public void randomize(boolean allowReset) {
        super.randomize(allowReset);

        // Passes the bounds -15 and -5 for Shift, then forces the vignette on after the base
        // randomization, so randomize always leaves it enabled.
        randomizeSetting(0, -15, -5);
        boolSettings[0].checked = true; // vignette
    }

    @Override
    public Bitmap filterBitmap(Bitmap source)
    {
        try
        {
            Log.e("this.intPar[1].getValue()", "==========" + rangeSettings[0].getValue());
            int width = source.getWidth();
            source.getHeight();

            Bitmap blackBmp;
            Bitmap border;
            // Holga1Left builds both layers straight from the source with two colorMix settings.
            // Any other type builds the base through colorMix and then tint, and derives the
            // overlay from that base through hue.
            if (type == EffectType.Holga1Left) {
                colorMix.rangeSettings[0].setValue(0);
                colorMix.rangeSettings[1].setValue(0);
                colorMix.rangeSettings[2].setValue(-50);
                colorMix.boolSettings[0].checked = false;
                blackBmp = colorMix.filterBitmapScaled(source);

                colorMix.rangeSettings[0].setValue(-50);
                colorMix.rangeSettings[1].setValue(0);
                colorMix.rangeSettings[2].setValue(25);
                colorMix.boolSettings[0].checked = true;

                border = colorMix.filterBitmapScaled(source);

                // Drawing onto blackBmp changes it in place, so it must be mutable; otherwise
                // Canvas throws and the catch returns null. Offset example: width 1000 and Shift
                // -30 give x = -300, so the overlay moves 300 px left.
                Canvas finalcanvas = new Canvas(blackBmp);
                finalcanvas.drawBitmap(border, ((float) rangeSettings[0].getValue() * width) / 100f, 0, null);
                border.recycle();
            }
            else
            {
                colorMix.rangeSettings[0].setValue(-100);
                colorMix.rangeSettings[1].setValue(0);
                colorMix.rangeSettings[2].setValue(0);
                colorMix.boolSettings[0].checked = false;

                Bitmap blackMidBmp = colorMix.filterBitmapScaled(source);

                tint.rangeSettings[0].setValue(30);
                tint.rangeSettings[1].setValue(140);

                blackBmp = tint.filterBitmap(blackMidBmp);

                // blackMidBmp is only needed as input to tint.
                blackMidBmp.recycle();

                hue.rangeSettings[0].setValue(180);
                hue.boolSettings[0].checked = true;

                border = hue.filterBitmapScaled(blackBmp);

                Canvas finalcanvas = new Canvas(blackBmp);
                finalcanvas.drawBitmap(border, ((float) rangeSettings[0].getValue() * width) / 100f, 0, null);
                border.recycle();
            }

            // colorMix is reused here with the user's colour values, which replace the fixed
            // values set above.
            colorMix.rangeSettings[0].setValue(rangeSettings[2].getValue());
            colorMix.rangeSettings[1].setValue(rangeSettings[3].getValue());
            colorMix.rangeSettings[2].setValue(rangeSettings[4].getValue());
            colorMix.boolSettings[0].checked = false;

            Bitmap colorBmp = colorMix.filterBitmap(blackBmp);
            blackBmp.recycle();

            // A Hue of 0 skips this pass and its extra bitmap.
            if (rangeSettings[1].getValue() != 0)
            {
                hue.rangeSettings[0].setValue(rangeSettings[1].getValue());
                hue.boolSettings[0].checked = false;

                Bitmap satBmp = hue.filterBitmap(colorBmp);
                colorBmp.recycle();
                colorBmp = satBmp;
            }

            // With the vignette off, the colour result is returned as is.
            if (!boolSettings[0].checked) {
                return colorBmp;
            }

            saturation.rangeSettings[1].setValue(100);
            Bitmap finalBmp = saturation.filterBitmap(colorBmp);

            colorBmp.recycle();
            colorBmp = finalBmp;

            return colorBmp;
        }
        catch (Exception ex)
        {
            return null;
        }
    }
}
