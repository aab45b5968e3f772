package admin.example.com.blenderphoto.palette;

import android.graphics.Color;

import java.util.Random;

/**
 * Random opaque colours for the effects' defaults, drawn in HSL so that light, dark, vivid and
 * deep colours keep their character.
 */
public class RandomColors {

    public static int randomColor(Random random) {
        // nextInt(256) gives 0 to 255, so every channel value is reachable.
        return Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    /** Lightness above one half. */
    public static int randomLightColor(Random random) {
        // nextFloat is in [0, 1): saturation 0.2 to under 1.0, lightness 0.6 to under 0.95.
        return hsl(random, 0.2f + 0.8f * random.nextFloat(), 0.6f + 0.35f * random.nextFloat());
    }

    /** Lightness below one half. */
    public static int randomDarkColor(Random random) {
        // Lightness 0.05 to under 0.40.
        return hsl(random, 0.2f + 0.8f * random.nextFloat(), 0.05f + 0.35f * random.nextFloat());
    }

    /** Fully saturated, of middle lightness. */
    public static int randomVividColor(Random random) {
        return hsl(random, 1f, 0.45f + 0.1f * random.nextFloat());
    }

    /** Strongly saturated and dark. */
    public static int randomDeepColor(Random random) {
        // Saturation 0.8 to under 1.0, lightness 0.2 to under 0.35.
        return hsl(random, 0.8f + 0.2f * random.nextFloat(), 0.2f + 0.15f * random.nextFloat());
    }

    /** An opaque colour of a random hue with the given saturation and lightness. */
    private static int hsl(Random random, float saturation, float lightness) {
        HslColor color = new HslColor();
        // Hue is drawn after saturation and lightness; a seeded Random repeats its colours only
        // while this order stays.
        color.setHue(random.nextFloat() * 360f);
        color.setSaturation(saturation);
        color.setLightness(lightness);
        return HslConverter.toArgb(color, 255);
    }
}
