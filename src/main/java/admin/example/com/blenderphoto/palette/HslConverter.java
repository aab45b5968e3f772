/*
 * Converts between packed ARGB ints and HslColor, with hue in degrees and saturation and lightness
 * in 0 to 1. fromArgb unpacks the color bytes into rgbToHsl, which scales them to 0 to 1. It takes
 * lightness from the midpoint of the largest and smallest channel, saturation from their spread,
 * and hue from which channel is largest. toArgb reverses this by deriving two levels from
 * lightness and saturation, then reading each channel from hueToChannel at the hue shifted by a
 * third of a turn.
 */
package admin.example.com.blenderphoto.palette;

import android.graphics.Color;

import admin.example.com.blenderphoto.editor.util.MathUtil;

public class HslConverter {

    /**
     * &#x6839;&#x636E;&#x8272;&#x76F8;&#x8BA1;&#x7B97;&#x5355;&#x4E2A;&#x989C;&#x8272;&#x901A;&#x9053;&#x3002;
     *
     */
    private static float hueToChannel(float eval1, float eval2, float hue) {
        // Hue arrives in -1/3 to 4/3 because toArgb shifts a 0 to 1 value by a third, so a single
        // wrap brings it back into 0 to 1.
        if (hue < 0.0F)
            hue += 1.0F;
        else if (hue > 1.0F)
            hue -= 1.0F;

        // The channel rises from eval1 to eval2 below 1/6, stays at eval2 up to 1/2, falls back
        // between 1/2 and 2/3, and stays at eval1 after that; with eval1 0, eval2 1 and hue 0.1 it
        // gives 0.6.
        if (hue * 6.0F < 1.0F)
            return eval1 + (eval2 - eval1) * 6.0F * hue;

        if (hue * 2.0F >= 1.0F)
            return 3.0F * hue < 2.0F ? eval1 + (eval2 - eval1) * (0.6666667F - hue) * 6.0F : eval1;

        return eval2;
    }

    /**
     * &#x5C06; <see cref="HslColor"/> &#x8F6C;&#x6362;&#x4E3A; ARGB &#x8868;&#x793A;&#x3002;
     *
     */
    public static int toArgb(HslColor hsl, int alpha) {
        float hue;
        float luminance;
        float evaluation1;
        float evaluation2;

        // &#x6EE1;&#x9971;&#x548C;&#x4E3A;0&#xFF0C;&#x76F4;&#x63A5;&#x8FD4;&#x56DE;
        if (hsl.getSaturation() == 0f) {
            luminance = (int) (hsl.getLightness() * 255);
            return Color.argb(alpha, (int) luminance, (int) luminance, (int) luminance);
        }

        hue = hsl.getHue() / 360;
        float saturation = hsl.getSaturation();
        luminance = hsl.getLightness();
        // With lightness 0.25 and saturation 1 the two levels are 0.5 and 0, and red, read at hue
        // 1/3, comes out 0.5 * 255 = 127.
        if (luminance < 0.5)
            evaluation2 = luminance * (saturation + 1);
        else
            evaluation2 = luminance + saturation - luminance * saturation;

        evaluation1 = 2 * luminance - evaluation2;
        return Color.argb(
                alpha,
                (int) (hueToChannel(evaluation1, evaluation2, hue + 0.33333333f) * 255),
                (int) (hueToChannel(evaluation1, evaluation2, hue) * 255),
                (int) (hueToChannel(evaluation1, evaluation2, hue - 0.33333333f) * 255)
        );
    }

    public static HslColor fromArgb(int argb) {
        return rgbToHsl((argb >> 16) & 0xFF, (argb >> 8) & 0xFF, (argb) & 0xFF);
    }

    /**
     * &#x5C06; RGB &#x5206;&#x91CF;&#x8F6C;&#x6362;&#x4E3A; <see cref="HslColor"/>&#x3002;
     *
     */
    public static HslColor rgbToHsl(int r, int g, int b) {
        HslColor hsl = new HslColor();

        // For (255, 0, 0): max 1, min 0 and delta 1 give lightness 0.5 and saturation 1 / (2 - 1)
        // = 1. The green and blue terms are both 2/3, so hue is 0.
        float rc = (float) r / 255;
        float gc = (float) g / 255;
        float bc = (float) b / 255;

        float min = Math.min(Math.min(rc, gc), bc);
        float max = MathUtil.max(rc, gc, bc);

        float delta = (max - min);
        float sum = (max + min);

        float hue;

        // &#x8BA1;&#x7B97;&#x4EAE;&#x5EA6;&#x3002;
        hsl.setLightness(sum / 2);

        // &#x8BA1;&#x7B97;&#x9971;&#x548C;&#x5EA6;&#x3002;
        if (delta == 0) {
            hsl.setHue(0);
            hsl.setSaturation(0);
        } else {
            if (hsl.getLightness() < 0.5) {
                hsl.setSaturation(delta / sum);
            } else {
                hsl.setSaturation(delta / (2 - max - min));
            }

            float halfDelta = delta / 2;

            // &#x8BA1;&#x7B97;&#x8272;&#x76F8;&#x3002;
            float redTerm = ((max - rc) / 6 + halfDelta) / delta;
            float greenTerm = ((max - gc) / 6 + halfDelta) / delta;
            float blueTerm = ((max - bc) / 6 + halfDelta) / delta;

            // Red is tested first, so ties go to it: yellow (255, 255, 0) gives terms 0.5, 0.5 and
            // 2/3, so hue is 2/3 - 0.5 = 1/6, or 60 degrees.
            if (rc == max) {
                hue = blueTerm - greenTerm;
            } else if (gc == max) {
                hue = 1 / 3f + redTerm - blueTerm;
            } else {
                hue = 2 / 3f + greenTerm - redTerm;
            }

            if (hue < 0)
                hue += 1.0f;
            else if (hue > 1)
                hue -= 1.0f;

            hsl.setHue(hue * 360);
        }

        return hsl;
    }
}
