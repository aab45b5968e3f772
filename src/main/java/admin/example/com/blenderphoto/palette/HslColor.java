/*
 * Holds a hue, saturation and lightness triple whose setters normalize input: hue wraps by whole
 * turns of 360, while saturation and lightness clamp to 0 to 1. All three start at 0, which
 * HslConverter.toArgb turns into black.
 */
package admin.example.com.blenderphoto.palette;

public class HslColor {
    /**
     * <summary>获取或设置颜色的分度。</summary>
     */
    float hue = 0;

    /**
     * <summary>获取或设置颜色的饱和度。</summary>
     */
    float saturation = 0;

    /**
     * <summary>获取或集颜色光度。</summary>
     */
    float lightness = 0;

    public float getHue() {
        return hue;
    }

    /**
     * Wraps only values past the ends, so 0 and 360 are both kept as given; -30 becomes 330 and
     * 750 becomes 30.
     */
    public void setHue(float value) {
        hue = value;
        while (hue < 0)
            hue += 360;
        while (hue > 360)
            hue -= 360;
    }

    public float getLightness() {
        return lightness;
    }

    public void setLightness(float value) {
        if (value > 1)
            value = 1f;
        else if (value < 0)
            value = 0;

        lightness = value;
    }

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(float value) {
        if (value > 1)
            value = 1f;
        else if (value < 0)
            value = 0;

        saturation = value;
    }
}
