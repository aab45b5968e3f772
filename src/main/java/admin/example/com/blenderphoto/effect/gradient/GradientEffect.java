/*
 * Fills a bitmap with a gradient, or recolors it through one, depending on the type passed to the
 * constructor: two-color linear for Gradient, two-color radial for RadialGradient, brightness
 * mapping for MCGradientColorize, and multi-color linear for MCGradient and any other type. The
 * constructor creates only the settings each type reads. filterBitmap either renders drawGradient
 * into a blank bitmap or runs applyGradientColorize, then blends that result over a copy of the
 * input when opacity is below 100. randomize rerolls angle, flags and colors for whichever
 * settings exist.
 */
package admin.example.com.blenderphoto.effect.gradient;

import admin.example.com.blenderphoto.editor.shape.Effect;
import admin.example.com.blenderphoto.editor.shape.option.AngleProperty;
import admin.example.com.blenderphoto.editor.shape.option.ColorProperty;
import admin.example.com.blenderphoto.editor.shape.option.FlagProperty;
import admin.example.com.blenderphoto.editor.shape.option.MidOpacityProperty;
import admin.example.com.blenderphoto.editor.shape.option.RangeProperty;
import admin.example.com.blenderphoto.editor.util.BitmapUtil;
import admin.example.com.blenderphoto.makeupEditor.activity.EditorState;
import admin.example.com.blenderphoto.palette.RandomColors;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;

public class GradientEffect extends Effect {

    public GradientEffect(EffectType e) {
        type = e;

        // Slot 0 is read as an opacity percentage by both output paths, so every type sets it.
        rangeSettings[0] = new MidOpacityProperty();
        Boolean isSwap = false;

        Log.e("effectType:", e + "");
        if (e == EffectType.MCGradient) {

            // Slot 1 is the angle in degrees used to orient the linear gradient axis; slot 2 is
            // passed to getValues as the color count.
            rangeSettings[1] = new AngleProperty();
            rangeSettings[2] = new RangeProperty("Color Count", "", 10, 2, 10);
            boolSettings[0] = new FlagProperty("Alternating", isSwap);
            extraSettings = new ColorProperty[10];
            extraSettings[0] = new ColorProperty(255, 0, 0);
            extraSettings[1] = new ColorProperty(255, 128, 0);
            extraSettings[2] = new ColorProperty(255, 255, 0);
            extraSettings[3] = new ColorProperty(128, 255, 0);
            extraSettings[4] = new ColorProperty(0, 255, 128);
            extraSettings[5] = new ColorProperty(0, 255, 255);
            extraSettings[6] = new ColorProperty(0, 128, 255);
            extraSettings[7] = new ColorProperty(0, 0, 255);
            extraSettings[8] = new ColorProperty(0, 128, 255);
            extraSettings[9] = new ColorProperty(0, 255, 255);
        } else if (e == EffectType.MCGradientColorize) {

            // Colorize maps brightness rather than position, so it defines no angle.
            rangeSettings[2] = new RangeProperty("Color Count", "", 4, 2, 10);
            boolSettings[0] = new FlagProperty("Alternating", isSwap);
            extraSettings = new ColorProperty[10];
            extraSettings[0] = new ColorProperty(0, 32, 64);
            extraSettings[1] = new ColorProperty(109, 33, 63);
            extraSettings[2] = new ColorProperty(210, 105, 30);
            extraSettings[3] = new ColorProperty(252, 94, 114);
            extraSettings[4] = new ColorProperty(219, 112, 147);
            extraSettings[5] = new ColorProperty(252, 127, 63);
            extraSettings[6] = new ColorProperty(0, 40, 104);
            extraSettings[7] = new ColorProperty(130, 12, 142);
            extraSettings[8] = new ColorProperty(0, 128, 255);
            extraSettings[9] = new ColorProperty(0, 255, 255);
        } else if (e == EffectType.Gradient) {

            rangeSettings[1] = new AngleProperty();
            boolSettings[0] = new FlagProperty("Swap Colors", isSwap);
            intSettings[0] = new ColorProperty("Left Color", Color.rgb(0, 128, 255));
            intSettings[1] = new ColorProperty("Right Color", Color.rgb(128, 0, 128));
        } else if (e == EffectType.RadialGradient) {

            // Radial gradients are centered and need no angle setting.
            boolSettings[0] = new FlagProperty("Swap colors", isSwap);
            intSettings[0] = new ColorProperty("Center Color", Color.rgb(0, 128, 255));
            intSettings[1] = new ColorProperty("Surround Color", Color.rgb(128, 0, 128));
        }
    }

    /**
     * Builds a one-row strip of maxSize pixels holding the gradient, then replaces each pixel's
     * color with the strip entry chosen by its luminance, keeping the pixel's alpha.
     */
    private Bitmap applyGradientColorize(Bitmap b) {

        int w = b.getWidth(), h = b.getHeight(), colorCount = rangeSettings[2].getValue();
        int[] colorValues = getValues(colorCount);
        // Example with count 5 and colors A to E: ascending copying from two slots back gives A,
        // B, A, B, A.
        if (boolSettings[0].checked) {

            // alternating: repeat the first two colors
            for (int i = 0; i < colorCount; i++) {
                if (i > 1) colorValues[i] = colorValues[i - 2];
            }
        }

        final int maxSize = EditorState.getMaxImageSize();
        Paint linePaint = new Paint();
        // Null positions spread the colors evenly along the strip.
        Shader ls = new LinearGradient(0, 0, maxSize, 0, colorValues, null, Shader.TileMode.CLAMP);

        linePaint.setShader(ls);
        Bitmap gradientBitmap = BitmapUtil.createBlankBitmap(maxSize, 1);
        Canvas c = new Canvas(gradientBitmap);
         c.drawRect(new RectF(0, 0, maxSize, 1), linePaint);

        int[] gradientArray = new int[maxSize];
        int[] original = new int[w*h];
        int[] output = new int[w*h];
        // Reading the strip once into an array avoids drawing a gradient per pixel.
        gradientBitmap.getPixels(gradientArray, 0, maxSize, 0, 0, maxSize, 1);
        b.getPixels(original, 0, w, 0, 0, w, h);

        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // get pixel color
                int pixel = original[y*w+x];

                //Get brightness from gray value
                int r = (pixel >> 16) & 0xFF;
                int g = (pixel >> 8) & 0xFF;
                int b2 = pixel & 0xFF;
                // Rec. 709 luma weights that sum to 1, so the result stays within 0 to 255.
                float bright = (0.2125f*r + 0.7154f*g + 0.0721f*b2);

                // Black gives index 0; with maxSize 1024, pure green (luminance about 182.4) gives
                // index 731.
                int index = (int) (bright * (maxSize - 1) / 255);

                // restore alpha channel
                output[y*w+x] = gradientArray[index] & 0x00FFFFFF | (pixel & 0xFF000000);
            }
        }

        // Built from the output array, so the input bitmap is not modified.
        Bitmap result = Bitmap.createBitmap(output, w, h, Bitmap.Config.ARGB_8888);

        int opacity = rangeSettings[0].getValue();
        // Below 100 the result is drawn over a copy of the input with alpha 255 * opacity / 100,
        // e.g. 40 gives 102.
        if (opacity >= 100) return result;
        Bitmap bcopy = BitmapUtil.copyBitmap(b);
        Paint p2 = new Paint();
        p2.setAlpha(255 * opacity / 100);
        Canvas c2 = new Canvas(bcopy);
        c2.drawBitmap(result, 0, 0, p2);
        result.recycle();

        return bcopy;
    }

    @Override
    public Bitmap filterBitmap(Bitmap b) {

        // A null input gives null without reaching the try block.
        if(b == null) return null;

        try {

            if (type == EffectType.MCGradientColorize) return applyGradientColorize(b);

            int w = b.getWidth(), h = b.getHeight();

            // The gradient ignores the input pixels; at full opacity it replaces the image
            // entirely.
            Bitmap gradientBitmap = BitmapUtil.createBlankBitmap(w, h);

            drawGradient(new Canvas(gradientBitmap), new Rect(0, 0, w, h));

            int opacity = rangeSettings[0].getValue();
            if (opacity >= 100) return gradientBitmap;

            Bitmap bcopy = BitmapUtil.copyBitmap(b);
            Paint p2 = new Paint();
            p2.setAlpha(255 * opacity / 100);
            Canvas c2 = new Canvas(bcopy);
            c2.drawBitmap(gradientBitmap, 0, 0, p2);
            gradientBitmap.recycle();

            return bcopy;
        } catch (Exception e) {

            return null;
        }
    }

    public void drawGradient(Canvas c, Rect r){

        try {
            // Colorize has no positional gradient, so nothing is drawn.
            if (type == EffectType.MCGradientColorize) return;

            int w = r.width(), h = r.height();
            // A quarter of width plus height, e.g. 350 for 800x600; it is the radial radius and
            // half the length of the linear axis.
            int maxDim = (w + h)/4;
            // The center uses r's size but not its left and top, so it sits at the canvas origin
            // plus half of r's size.
            float cx = w/2f, cy = h/2f;

            Shader gradient = null;
            int alternate = -1;
            if (type == EffectType.Gradient || type == EffectType.RadialGradient) {
                // The swap flag exchanges which color is the start (or center) and which is the
                // end.
                alternate = boolSettings[0].checked ? intSettings[1].getColor() : intSettings[0].getColor();
                int alternate2 = boolSettings[0].checked ? intSettings[0].getColor() : intSettings[1].getColor();

                if (type == EffectType.RadialGradient)
                    gradient = new RadialGradient(cx, cy, maxDim, alternate, alternate2, Shader.TileMode.CLAMP);
                else {
                    // Degrees become radians, and the axis runs through the center; 0 degrees on
                    // 800x600 spans x 50 to 750 at y 300, and CLAMP extends the end colors beyond
                    // that.
                    double angle = 2 * Math.PI * rangeSettings[1].getValue() / 360;
                    float tanx = maxDim * (float) Math.cos(angle), tany = maxDim * (float) Math.sin(angle);
                    float x1 = cx + tanx, y1 = cy + tany, x0 = cx - tanx, y0 = cy - tany;
                    gradient = new LinearGradient(x0, y0, x1, y1, alternate, alternate2, Shader.TileMode.CLAMP);
                }
            } else {

                double angle = 2 * Math.PI * rangeSettings[1].getValue() / 360;
                float tanx = maxDim * (float) Math.cos(angle), tany = maxDim * (float) Math.sin(angle);
                float x1 = cx + tanx, y1 = cy + tany, x0 = cx - tanx, y0 = cy - tany;
                int colorCount = rangeSettings[2].getValue();
                int[] colorValues = getValues(colorCount);

                // Same alternation as in applyGradientColorize: slots from index 2 repeat the
                // first two colors.
                if (boolSettings[0].checked) for (int i = 0; i < colorCount; i++) {
                    if (i > 1) colorValues[i] = colorValues[i - 2];
                }

                gradient = new LinearGradient(x0, y0, x1, y1, colorValues, null, Shader.TileMode.CLAMP);
            }

            Paint p = new Paint();
            p.setShader(gradient);
            // Errors are ignored and leave the canvas unchanged.
            c.drawRect(r, p);
        } catch (Exception e) {
        }
    }

    /**
     * Randomize settings.
     */
    @Override
    public void randomize(boolean autoUpdate) {

        // Picks one of 0, 45, ... 360 degrees, since nextInt(9) returns 0 to 8.
        if (rangeSettings[1] != null) rangeSettings[1].setValue(random.nextInt(9) * 45);

        // Cleared for all types; the multi-color types reroll it below with a 25 percent chance.
        if (boolSettings[0] != null) boolSettings[0].checked = false;

        // Two-color types get new colors here; null slots are skipped.
        for (int i = 0; i < intSettings.length; i++) {
            if (intSettings[i] != null) intSettings[i].setColor(RandomColors.randomColor(random));
        }

        if (type == EffectType.MCGradient || type == EffectType.MCGradientColorize) {


            // Slot 2 is the color count, rerolled through randomizeSetting with different
            // arguments for each multi-color type.
            if (type == EffectType.MCGradient) randomizeSetting(2, 3, 10);
            else if (type == EffectType.MCGradientColorize) randomizeSetting(2, 2, 6);

            boolSettings[0].checked = chance(25);

            // Every one of the ten extra colors the constructor created for the multi-color types
            // is replaced.
            for (ColorProperty i : extraSettings) i.setColor(RandomColors.randomColor(random));
        }
    }
}
