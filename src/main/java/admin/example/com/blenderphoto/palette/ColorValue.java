package admin.example.com.blenderphoto.palette;

/**
 * Holds a single opaque color built from red, green and blue components.
 */
public class ColorValue {
    public int argb;

    public ColorValue(String name, int r, int g, int b) {
        // Each channel keeps only its low 8 bits and alpha is forced to 0xff. For example, r=255,
        // g=128, b=0 gives 0xffff8000, while r=256 contributes 0.
        this.argb = 0xff000000 | ((r << 16) & 0xff0000) | ((g << 8) & 0xff00) | (b & 0xff);
    }
}
