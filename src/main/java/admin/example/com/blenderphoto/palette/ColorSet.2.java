package admin.example.com.blenderphoto.palette;

import java.util.Arrays;

/**
 * A quick helper class that stores integer colors as well as a helper int array of the colors so we can programatically sort them
 */
public class ColorSet {
    public int[] original;
    public int[] sorted;

    /**
     * Create a color set
     * @param color1 Color value
     * @param color2 Color value
     * @param color3 Color value
     * @param color4 Color value
     * @param color5 Color value
     */
    public ColorSet(int color1, int color2, int color3, int color4, int color5) {
        this.original = new int[] {color1, color2, color3, color4, color5};
        // Cloning keeps original in its given order; sorting the array in place would reorder both
        // fields.
        this.sorted = this.original.clone();
        // Sorts ascending as signed ints, so the sorted order follows the raw int values, not any
        // visual property of the colors.
        Arrays.sort(this.sorted);
    }
}
