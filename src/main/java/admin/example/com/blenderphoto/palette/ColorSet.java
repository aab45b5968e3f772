/*
 * Keeps five colors in two arrays: original in argument order, and sorted reordered by the value
 * GrayscaleFilter.luminance returns for each.
 */
package admin.example.com.blenderphoto.palette;

import admin.example.com.blenderphoto.f.c.colorize.GrayscaleFilter;

public class ColorSet {
    public int[] original = null;
    public int[] sorted = null;

    public ColorSet(int color1, int color2, int color3, int color4, int color5) {
        original = new int[]{color1, color2, color3, color4, color5};
        sorted = new int[]{color1, color2, color3, color4, color5};

        // 按亮度升序排列。
        for (int i = 0; i < 4; ++i) {
            // Each pass finds the minimum for slot i by swapping in any later, darker entry and
            // lowering pivotLuminance. For example, luminances 50, 30, 10 put 10 first after two
            // swaps.
            int pivotLuminance = GrayscaleFilter.luminance(sorted[i]);

            for (int j = i + 1; j < 5; ++j) {
                int candidate = GrayscaleFilter.luminance(sorted[j]);
                if (candidate < pivotLuminance) {
                    int tmp = sorted[i];
                    sorted[i] = sorted[j];
                    sorted[j] = tmp;
                    pivotLuminance = candidate;
                }
            }
        }
    }
}
