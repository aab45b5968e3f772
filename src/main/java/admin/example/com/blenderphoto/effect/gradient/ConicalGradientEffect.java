/*
 * Paints a conical gradient into a pixel buffer, sweeping between two colors around a center
 * point. randomize picks the colors and a repeat count. process reads the center, start angle and
 * repeat settings and writes one opaque ARGB value per pixel, in row-major order.
 */
package admin.example.com.blenderphoto.effect.gradient;

import admin.example.com.blenderphoto.palette.RandomColors;
import admin.example.com.blenderphoto.editor.shape.Effect;
import admin.example.com.blenderphoto.editor.shape.option.ColorProperty;
import admin.example.com.blenderphoto.editor.shape.option.RangeProperty;

import android.graphics.Color;

public class ConicalGradientEffect extends Effect {

    public ConicalGradientEffect() {
        type = EffectType.ConicalGradient;
        rangeSettings[0] = new RangeProperty("X", "%", 50, 0, 100);
        rangeSettings[1] = new RangeProperty("Y", "%", 50, 0, 100);
        rangeSettings[2] = new RangeProperty("Start Angle", "", 90, 0, 360);
        rangeSettings[3] = new RangeProperty("Repeats", "", 1, 0, 100);
        intSettings[0] = new ColorProperty("Color1", Color.WHITE);
        intSettings[1] = new ColorProperty("Color2", Color.BLACK);
    }

    @Override
    public void randomize(boolean all) {
        // Randomizing always resets the start angle to 90. Repeats ends up as 2 or a value from 0
        // to 20, with a light first color and a dark second color.
        rangeSettings[2].setValue(90);
        if (chance(50)) {
            rangeSettings[3].setValue(1);
        }
        rangeSettings[3].setValue(chance(25) ? 2 : random.nextInt(21));
        intSettings[0].setColor(RandomColors.randomLightColor(random));
        intSettings[1].setColor(RandomColors.randomDarkColor(random));
    }

    @Override
    public int[] process(int[] row, int w, int h) {
        try {
            // The center is a percentage of the size, so X 50 on a 200 px width gives 100.
            float cx = w * rangeSettings[0].getValue() / 100f;
            float cy = h * rangeSettings[1].getValue() / 100f;
            int repeats = rangeSettings[3].getValue();
            // A Repeats value n gives 1 segment for 0 and 2n otherwise, so 3 gives 6 and the
            // segments come in pairs.
            repeats = repeats + 1;
            if (repeats > 1) {
                repeats = 2 * (repeats - 1);
            }
            final double pi = 3.14159265358979323846;
            // The start angle is converted to radians, with a small offset added.
            double a = rangeSettings[2].getValue() * 2 * pi / 360 + 0.001;
            double delta = 2 * pi / repeats;
            float r1 = intSettings[0].getRed(), g1 = intSettings[0].getGreen(), b1 = intSettings[0].getBlue();
            float r2 = intSettings[1].getRed(), g2 = intSettings[1].getGreen(), b2 = intSettings[1].getBlue();
            for (int y = 0; y < h; ++y) {
                for (int x = 0; x < w; ++x) {
                    // The arguments are dx then dy, so angles are measured from the downward y
                    // axis.
                    double a2 = Math.atan2(x - cx, y - cy);
                    a2 -= a;
                    // These two loops bring the angle into the range 0 to 2π.
                    for (; a2 < 0; a2 += 2.0 * pi)
                        ;
                    for (; a2 > 2 * pi; a2 -= 2.0 * pi)
                        ;
                    int segment = (int) (a2 / delta);
                    // Reduces the angle to a position within one segment, at most delta.
                    for (; a2 > delta; a2 -= delta)
                        ;
                    // Odd segments run from Color2 to Color1 and even ones the other way, so
                    // neighbouring segments mirror each other. The weights are (delta − a2)/delta
                    // and a2/delta.
                    if (segment % 2 != 0 || a2 <= 0) {
                        double r = delta - a2;
                        row[y * w + x] = 0xFF000000 | ((int) (((r2 * r + r1 * a2) / delta)) << 16 & 0x00FF0000) | ((int) (((g2 * r + g1 * a2) / delta)) << 8 & 0x0000FF00) | ((int) (((b2 * r + b1 * a2) / delta)) & 0x000000FF);
                    } else {
                        double r = delta - a2;
                        row[y * w + x] = 0xFF000000 | ((int) (((r1 * r + r2 * a2) / delta)) << 16 & 0x00FF0000) | ((int) (((g1 * r + g2 * a2) / delta)) << 8 & 0x0000FF00) | ((int) (((b1 * r + b2 * a2) / delta)) & 0x000000FF);
                    }
                }
            }
        } catch (Exception e) {
        }
        // Exceptions are swallowed, and row is returned as filled so far.
        return row;
    }
}
