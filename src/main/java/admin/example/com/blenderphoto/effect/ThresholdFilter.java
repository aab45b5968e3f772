/*
 * Turns a photo into a two-tone ink look. Pixels brighter than a set level are painted with a
 * four-colour gradient, darker ones keep a curve-adjusted version of the image, and a 16-step band
 * between them blends the two. The four gradient colours are the filter's own intSettings 0–3,
 * mirrored into the gradient effect's settings 1–4 by randomize (gradient to filter) and by
 * process (filter to gradient). process writes its result into pixels and returns null.
 */
package admin.example.com.blenderphoto.effect;

import admin.example.com.blenderphoto.editor.shape.Effect;
import admin.example.com.blenderphoto.editor.shape.adjust.CurveAdjust;
import admin.example.com.blenderphoto.f.c.colorize.GrayscaleFilter;
import admin.example.com.blenderphoto.effect.gradient.FourColorGradientEffect;
import admin.example.com.blenderphoto.editor.shape.option.RangeProperty;

/**
 * Special photo to ink brush
 * 
 */
public class ThresholdFilter extends Effect {

    private GrayscaleFilter preFilter = new GrayscaleFilter();
    private CurveAdjust adjuster = new CurveAdjust();
    private FourColorGradientEffect curves = new FourColorGradientEffect();

    public ThresholdFilter() {
        this.type = EffectType.UrbanInk;
        this.rangeSettings[0] = new RangeProperty("Threshold", 100, 0, 255);
        this.rangeSettings[1] = new RangeProperty("Brightness", 40, 0, 100);
        this.intSettings[0] = this.curves.intSettings[1].copy();
        this.intSettings[1] = this.curves.intSettings[2].copy();
        this.intSettings[2] = this.curves.intSettings[3].copy();
        this.intSettings[3] = this.curves.intSettings[4].copy();
    }

    @Override
    public void randomize(boolean lockOpacity) {
        this.curves.randomize(lockOpacity);
        this.intSettings[0].setValue(this.curves.intSettings[1]);
        this.intSettings[1].setValue(this.curves.intSettings[2]);
        this.intSettings[2].setValue(this.curves.intSettings[3]);
        this.intSettings[3].setValue(this.curves.intSettings[4]);
    }

    @Override
    public int[] process(int[] pixels, int w, int h) {
        try {

            // level of threshold
            int threshold = this.rangeSettings[0].getValue();
            // get a grey version of the original
            this.preFilter.boolSettings[0].checked = true;
            this.preFilter.process(pixels, w, h);
            // The copy is taken between the grayscale and curve passes, both read back from
            // pixels, so gray keeps the grey stage while pixels moves on to the curve stage.
            int[] gray = copyArray(pixels);

            // now get a curve adjusted version
            this.adjuster.setCurveLevel((this.rangeSettings[1].getValue() + 100) / 200f);
            // Brightness 0..100 maps to a curve level of 0.5..1.0; the default of 40 gives 0.7.
            this.adjuster.process(pixels, w, h);
            int[] output = new int[w * h];

            // apply the user-selected settings to the gradient
            this.curves.intSettings[1].setValue(this.intSettings[0]);
            this.curves.intSettings[2].setValue(this.intSettings[1]);
            this.curves.intSettings[3].setValue(this.intSettings[2]);
            this.curves.intSettings[4].setValue(this.intSettings[3]);
            // output is a fresh zeroed array handed to the gradient effect, and its values are
            // read below as the ink colour for each position.
            this.curves.process(output, w, h);

            for (int y = 0; y < h; y++) {
                int offset = y * w;

                for (int i = 0; i < w; i++) {
                    int pos = offset + i;
                    int color = pixels[pos];
                    int r = (color >> 16) & 0xff;
                    int g = (color >> 8) & 0xff;
                    int b = (color) & 0xff;

                    // get the gradient color
                    int curve = output[pos];
                    int r2 = (curve >> 16) & 0xff;
                    int g2 = (curve >> 8) & 0xff;
                    int b2 = (curve) & 0xff;

                    // get the grayscale threshold
                    int threshVal = 255 - gray[pos] & 0xff;

                    // The subtraction binds before the mask, so threshVal is 255 minus the blue
                    // byte of the grey pixel, that is, its darkness. Example with threshold 100:
                    // grey 200 gives 55 and takes the gradient colour; grey 147 gives 108, an even
                    // 8/16 blend; grey 100 gives 155 and keeps the curve pixel.
                    if (threshVal < threshold) {

                        // use the gradient color
                        r = r2;
                        g = g2;
                        b = b2;

                    } else if (threshVal < threshold + 16) {

                        // if we are close to the threshold value, do a blend
                        int diff = threshVal - threshold;
                        // diff runs from 0 to 15, so the mix moves from pure gradient at the
                        // threshold toward the curve-adjusted colour as darkness rises.
                        int oppDiff = 16 - diff;
                        r = ((r * diff) + (r2 * oppDiff)) / 16;
                        g = ((g * diff) + (g2 * oppDiff)) / 16;
                        b = ((b * diff) + (b2 * oppDiff)) / 16;
                    }

                    // mask the results to the new color
                    r <<= 16;
                    g <<= 8;

                    // Alpha is taken from the curve-adjusted pixel.
                    color = (color & 0xFF000000) | (r & 0xff0000) | (g & 0x00ff00) | (b & 0x0000ff);
                    pixels[pos] = color;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

}
