/*
 * Gives a psychedelic look by passing each colour channel through a 256-entry table built from a
 * sine wave. Values move towards white where the wave is positive and towards black where it is
 * negative, and the result is written back into the pixels array with alpha kept.
 */
package admin.example.com.blenderphoto.effect;

import admin.example.com.blenderphoto.editor.shape.Effect;
import admin.example.com.blenderphoto.editor.shape.option.RangeProperty;

/** 
 * The image effect that gives a psychedelic look by remapping each
 * color channel through a sine wave.
 */

public class PsychedelicEffect extends Effect {

    public PsychedelicEffect() {
        super();
        type = EffectType.Psychedelic;
        // settings
        rangeSettings[0] = new RangeProperty("Amount", 50, 0, 100);
        rangeSettings[1] = new RangeProperty("Frequency", 20, 0, 40);
    }

    @Override
    public int[] process(int[] pixels, int offset, int stride) {
        try {
            RangeProperty amounts = rangeSettings[0];
            int amount = amounts.getValue();
            RangeProperty frequencies = rangeSettings[1];
            int frequency = frequencies.getValue();

            int maxR = 255;
            int nudgeRange = 10;
            int end = 256;

            // With frequency f, the table covers f / 10 full sine cycles over 0..255. An amount of
            // 0 or a frequency of 0 leaves every value unchanged.
            int[] channelCache = new int[end];
            for (int i = 0; i < end; i++) {
                // Example: f = 20, amount = 50, i = 32 gives an angle of about 1.577 rad and a
                // sine of about 1, so the entry is 32 + 223 * 0.5 = 143.
                double sin = Math.sin(i / 255.0 * 2.0 * Math.PI * frequency / nudgeRange);
                // push towards white on positive waves, towards black on negative ones
                channelCache[i] = (int) Math.min(maxR, Math.max(0,
                        i
                                + (sin >= 0.0 ? 255.0 - i : i)
                                * sin
                                * amount
                                / 100.0
                ));
            }
            // The loop runs over the whole array from index 0. If an exception occurs, it is
            // swallowed and the array may be only partly converted.
            for (int i = 0; i < pixels.length; i++) {
                int toR = pixels[i] >> 16 & 0xff;
                int toG = pixels[i] >> 8 & 0xff;
                int toB = pixels[i] & 0xff;
                pixels[i] = 0xff000000 & pixels[i]
                        | channelCache[toR] << 16 & 0x00ff0000
                        | channelCache[toG] << 8 & 0x0000ff00
                        | channelCache[toB] & 0x000000ff;
            }
        } catch (Exception e) {
        }

        // The method always returns null; the result is the pixels array that was passed in,
        // changed in place.
        return null;
    }
}
