/*
 * Fills a pixel buffer with a bilinear blend of four corner colors. For each row, process first
 * works out the left and right edge colors down the height, then blends between them across the
 * width. It writes opaque ARGB values in row-major order. randomize assigns either four random
 * colors or a diagonal pattern of light and dark corners.
 */
package admin.example.com.blenderphoto.effect.gradient;

import admin.example.com.blenderphoto.palette.RandomColors;
import admin.example.com.blenderphoto.editor.shape.Effect;
import admin.example.com.blenderphoto.editor.shape.option.ColorProperty;
import admin.example.com.blenderphoto.editor.shape.option.MidOpacityProperty;

import android.graphics.Color;

public class FourColorGradientEffect extends Effect {

    public FourColorGradientEffect() {
        type = EffectType.FourColorGradient;
        rangeSettings[0] = new MidOpacityProperty();
        intSettings[1] = new ColorProperty("Top Left", Color.rgb(255, 255, 0));
        intSettings[2] = new ColorProperty("Top Right", Color.rgb(255, 0, 0));
        intSettings[3] = new ColorProperty("Bottom Left", Color.rgb(0, 255, 255));
        intSettings[4] = new ColorProperty("Bottom Right", Color.rgb(0, 0, 255));
        if (type == EffectType.GrammyArt) {
            intSettings[0] = new ColorProperty("Backcolor", Color.WHITE);
        }
    }

    @Override
    public void randomize(boolean all) {
        // Half the time all four corners are random. Otherwise one diagonal gets light colors and
        // the other gets dark colors.
        if (random.nextBoolean()) {
            intSettings[1].setColor(RandomColors.randomColor(random));
            intSettings[2].setColor(RandomColors.randomColor(random));
            intSettings[3].setColor(RandomColors.randomColor(random));
            intSettings[4].setColor(RandomColors.randomColor(random));
        } else {
            if (random.nextBoolean()) {
                intSettings[1].setColor(RandomColors.randomLightColor(random));
                intSettings[2].setColor(RandomColors.randomDarkColor(random));
                intSettings[3].setColor(RandomColors.randomDarkColor(random));
                intSettings[4].setColor(RandomColors.randomLightColor(random));
            } else {
                intSettings[1].setColor(RandomColors.randomDarkColor(random));
                intSettings[2].setColor(RandomColors.randomLightColor(random));
                intSettings[3].setColor(RandomColors.randomLightColor(random));
                intSettings[4].setColor(RandomColors.randomDarkColor(random));
            }
        }
    }

    @Override
    public int[] process(int[] row, int w, int h) {
        try {
            // The back color stays black when there is no back color setting.
            float backR = 0, backG = 0, backB = 0;
            if (intSettings[0] != null) { // back color, only set for EffectType.GrammyArt
                backR = intSettings[0].getRed();
                backG = intSettings[0].getGreen();
                backB = intSettings[0].getBlue();
            }
            float r1 = intSettings[1].getRed(), g1 = intSettings[1].getGreen(), b1 = intSettings[1].getBlue();
            float r2 = intSettings[2].getRed(), g2 = intSettings[2].getGreen(), b2 = intSettings[2].getBlue();
            float r3 = intSettings[3].getRed(), g3 = intSettings[3].getGreen(), b3 = intSettings[3].getBlue();
            float r4 = intSettings[4].getRed(), g4 = intSettings[4].getGreen(), b4 = intSettings[4].getBlue();

            // Dividing by the last index makes row 0 and row h−1 take the corner colors exactly;
            // the same holds for columns below.
            int yend = h - 1;

            int xend = w - 1;

            for (int y = 0; y < h; ++y) {
                // The left edge blends top-left into bottom-left. With h 101 and y 50, each color
                // gets the weight 50/100, giving the midpoint.
                float rl = (r1 * (yend - y) + r3 * y) / yend;
                float gl = (g1 * (yend - y) + g3 * y) / yend;
                float bl = (b1 * (yend - y) + b3 * y) / yend;
                // The right edge blends top-right into bottom-right in the same way.
                float rr = (r2 * (yend - y) + r4 * y) / yend;
                float gr = (g2 * (yend - y) + g4 * y) / yend;
                float br = (b2 * (yend - y) + b4 * y) / yend;
                for (int x = 0; x < w; ++x) {
                    float r, g, b;
                    if (type == EffectType.GrammyArt) {
                        int amt = rangeSettings[0].getValue();
                        // a negative amount keeps the back color
                        r = amt >= 0 ? Math.min(255, (rl * (xend - x) + rr * x) / xend) : backR;
                        g = amt >= 0 ? Math.min(255, (gl * (xend - x) + gr * x) / xend) : backG;
                        b = amt >= 0 ? Math.min(255, (bl * (xend - x) + br * x) / xend) : backB;
                    } else {
                        // Each channel is capped at 255 before packing.
                        r = Math.min(255, (rl * (xend - x) + rr * x) / xend);
                        g = Math.min(255, (gl * (xend - x) + gr * x) / xend);
                        b = Math.min(255, (bl * (xend - x) + br * x) / xend);
                    }
                    // Packs the channels into an opaque ARGB value; the masks keep each channel
                    // within its own byte.
                    row[y * w + x] = 0xFF000000 | ((int) (r) << 16 & 0x00FF0000) | ((int) (g) << 8 & 0x0000FF00) | ((int) (b) & 0x000000FF);
                }
            }
        } catch (Exception ex) {
        }
        // Pixels are written into row in place. The return value is null when the first range
        // value is 100 or more, and otherwise a one-element array holding that value.
        return rangeSettings[0].getValue() >= 100 ? null : new int[]{rangeSettings[0].getValue()};
    }
}
