/*
 * Puts alpha's low byte over gray's RGB bits, so (0x80, 0x123456) gives 0x80123456.
 */
package admin.example.com.blenderphoto.palette;

public final class AlphaColor {
    public static int withAlpha(int alpha, int gray) {
        return ((alpha << 24) & 0xFF000000) | (gray & 0x00FFFFFF);
    }
}
