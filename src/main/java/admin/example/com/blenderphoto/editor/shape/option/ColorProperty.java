/*
 * Stores one packed ARGB color int under a name, built from a whole int or from separate red,
 * green and blue values. The channels are read back by shifting and masking. copy builds a new
 * property with the same name and color, and setValue takes the color from another property.
 */
package admin.example.com.blenderphoto.editor.shape.option;

import android.graphics.Color;

public class ColorProperty extends Property {

    private int color = Color.WHITE;

    /**
     * Goes through the no-argument base constructor, so the name stays empty and enabled stays
     * false.
     */
    public ColorProperty(int color) {
        this.color = color;
    }

    public ColorProperty(int red, int green, int blue) {
        this("", red, green, blue);
    }

    public ColorProperty(String name, int color) {
        super(name);
        this.color = color;
    }

    public ColorProperty(String name, int red, int green, int blue) {
        super(name);
        // Pack the components into an opaque ARGB value
        color = 0xff000000 | ((red << 16) & 0x00ff0000)
                | ((green << 8) & 0x0000ff00) | (blue & 0x000000ff & 0xff);
    }

    public ColorProperty(String name, int color, boolean enabled) {
        super(name);
        this.color = color;
        this.enabled = enabled;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setValue(ColorProperty colorPtr) {
        this.color = colorPtr.getColor();
    }

    /**
     * Only name and color are passed on, so the copy has enabled false whatever this instance's
     * flag is.
     */
    public ColorProperty copy() {
        return new ColorProperty(name, this.color);
    }

    public int getColor() {
        return color;
    }

    /**
     * e.g. for 0xFF336699 the getters return blue 0x99, green 0x66 and red 0x33; alpha is not
     * exposed.
     */
    public int getBlue() {
        return (color & 0x000000ff);
    }

    public int getGreen() {
        return ((color >> 8) & 0x000000ff);
    }

    public int getRed() {
        return ((color >> 16) & 0x000000ff);
    }
}
