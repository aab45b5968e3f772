package admin.example.com.blenderphoto.palette;

import android.graphics.Color;

import java.util.Random;

/**
 * Random opaque colours for the effects' defaults, drawn in HSL so that light, dark, vivid and
 * deep colours keep their character.
 */
public class RandomColors {

    public static int randomColor(Random random) {
        return Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    /** Lightness above one half. */
    public static int randomLightColor(Random random) {
        return hsl(random, 0.2f + 0.8f * random.nextFloat(), 0.6f + 0.35f * random.nextFloat());
    }

    /** Lightness below one half. */
    public static int randomDarkColor(Random random) {
        return hsl(random, 0.2f + 0.8f * random.nextFloat(), 0.05f + 0.35f * random.nextFloat());
    }

    /** Fully saturated, of middle lightness. */
    public static int randomVividColor(Random random) {
        return hsl(random, 1f, 0.45f + 0.1f * random.nextFloat());
    }

    /** Strongly saturated and dark. */
    public static int randomDeepColor(Random random) {
        return hsl(random, 0.8f + 0.2f * random.nextFloat(), 0.2f + 0.15f * random.nextFloat());
    }

    private static int hsl(Random random, float saturation, float lightness) {
        float hue = random.nextFloat() * 360f;
        float chroma = (1 - Math.abs(2 * lightness - 1)) * saturation;
        float x = chroma * (1 - Math.abs((hue / 60f) % 2 - 1));
        float m = lightness - chroma / 2;
        float r, g, b;
        if (hue < 60) { r = chroma; g = x; b = 0; }
        else if (hue < 120) { r = x; g = chroma; b = 0; }
        else if (hue < 180) { r = 0; g = chroma; b = x; }
        else if (hue < 240) { r = 0; g = x; b = chroma; }
        else if (hue < 300) { r = x; g = 0; b = chroma; }
        else { r = chroma; g = 0; b = x; }
        return Color.rgb(Math.round((r + m) * 255), Math.round((g + m) * 255), Math.round((b + m) * 255));
    }
}
