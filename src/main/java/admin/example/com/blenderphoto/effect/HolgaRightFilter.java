/*
 * Produces a layered, horizontally offset look. A base bitmap is made from the source with helper
 * effects, a second filtered layer is drawn over it shifted right by the Shift percentage, and
 * then user colour values, an optional hue rotation and an optional vignette are applied in turn.
 * The helper effects are private fields reused across calls, and each stage rewrites the helper
 * settings it depends on before filtering. Each intermediate bitmap is recycled once its successor
 * exists.
 */
package admin.example.com.blenderphoto.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import admin.example.com.blenderphoto.editor.shape.Effect;
import admin.example.com.blenderphoto.editor.shape.adjust.BrightnessContrast;
import admin.example.com.blenderphoto.editor.shape.adjust.HslCorrection;
import admin.example.com.blenderphoto.editor.shape.adjust.RgbAdjust;
import admin.example.com.blenderphoto.editor.shape.option.FlagProperty;
import admin.example.com.blenderphoto.editor.shape.option.RangeProperty;

public class HolgaRightFilter extends Effect {
    private RgbAdjust colorMix = new RgbAdjust();
    private BrightnessContrast tint = new BrightnessContrast();
    private HslCorrection hue = new HslCorrection();
    private VignetteFilter saturation = new VignetteFilter();

    public HolgaRightFilter(EffectType type) {
        this.type = type;

        // Shift is read in filterBitmap as a percentage of the source width, so positive values
        // move the overlay toward the right edge.
        this.rangeSettings[0] = new RangeProperty("Shift", "%", 30, 0, 100);
        this.rangeSettings[1] = new RangeProperty("Hue", "", 0, -180, 180);
        this.rangeSettings[2] = new RangeProperty("Red", "", 0, 0, 100);
        this.rangeSettings[3] = new RangeProperty("Green", "", 0, 0, 100);
        this.rangeSettings[4] = new RangeProperty("Blue", "", 0, 0, 100);

        // When this flag is unchecked, filterBitmap returns before the vignette pass.
        this.boolSettings[0] = new FlagProperty("Vignette", true);
    }

    @Override
    public void randomize(boolean allowReset) {
        super.randomize(allowReset);

        // Passes the bounds 5 and 15 for Shift, then turns the vignette on after the base
        // randomization.
        randomizeSetting(0, 5, 15);
        boolSettings[0].checked = true; // vignette
    }

    @Override
    public Bitmap filterBitmap(Bitmap source)
    {
        try
        {
            int width = source.getWidth();
            source.getHeight();

            Bitmap blackBmp;
            Bitmap border;
            // Holga1Right filters the source twice with colorMix. Other types chain colorMix, tint
            // and hue, and the hue output becomes the overlay.
            if (type == EffectType.Holga1Right) {
                colorMix.rangeSettings[0].setValue(0);
                colorMix.rangeSettings[1].setValue(0);
                colorMix.rangeSettings[2].setValue(-50);
                colorMix.boolSettings[0].checked = false;
                blackBmp = colorMix.filterBitmap(source);

                colorMix.rangeSettings[0].setValue(-50);
                colorMix.rangeSettings[1].setValue(0);
                colorMix.rangeSettings[2].setValue(25);
                colorMix.boolSettings[0].checked = true;

                border = colorMix.filterBitmap(source);

                // The canvas writes into blackBmp, which therefore has to be mutable. Example:
                // width 800 and Shift 30 give x = 240, so the overlay starts 240 px from the left
                // edge.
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

                Bitmap blackMidBmp = colorMix.filterBitmap(source);

                tint.rangeSettings[0].setValue(30);
                tint.rangeSettings[1].setValue(140);

                blackBmp = tint.filterBitmap(blackMidBmp);

                // The tinted copy replaces blackMidBmp, so the tint input can be released.
                blackMidBmp.recycle();

                hue.rangeSettings[0].setValue(180);
                hue.boolSettings[0].checked = true;

                border = hue.filterBitmap(blackBmp);

                Canvas finalcanvas = new Canvas(blackBmp);
                finalcanvas.drawBitmap(border, ((float) rangeSettings[0].getValue() * width) / 100f, 0, null);
                border.recycle();
            }

            // The user's Red, Green and Blue settings overwrite the fixed colorMix values used
            // above.
            colorMix.rangeSettings[0].setValue(rangeSettings[2].getValue());
            colorMix.rangeSettings[1].setValue(rangeSettings[3].getValue());
            colorMix.rangeSettings[2].setValue(rangeSettings[4].getValue());
            colorMix.boolSettings[0].checked = false;

            Bitmap colorBmp = colorMix.filterBitmap(blackBmp);
            blackBmp.recycle();

            // Skipped when Hue is 0, which avoids an extra bitmap.
            if (rangeSettings[1].getValue() != 0)
            {
                hue.rangeSettings[0].setValue(rangeSettings[1].getValue());
                hue.boolSettings[0].checked = false;

                Bitmap satBmp = hue.filterBitmap(colorBmp);
                colorBmp.recycle();
                colorBmp = satBmp;
            }

            if (!boolSettings[0].checked) {
                return colorBmp;
            }

            // The vignette helper's setting 1 is fixed at 100 before each use.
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
