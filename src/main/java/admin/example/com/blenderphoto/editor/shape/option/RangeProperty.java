/*
 * Holds an integer kept between public min and max bounds; every constructor assigns the bounds
 * before calling setValue, so the initial value is clamped against them. Because min and max are
 * public, code that changes them must call update afterwards. hidden and readOnly default to false
 * and only have getters here.
 */
package admin.example.com.blenderphoto.editor.shape.option;

public class RangeProperty extends Property {

    private int value = 0;
    public int min = 0;
    public int max = 100;
    protected boolean hidden = false;
    protected boolean readOnly = false;

    public RangeProperty(String name, int value, int min, int max) {
        super(name);
        // Bounds are set before setValue; in the other order the value would be clamped against
        // the defaults 0 and 100.
        this.min = min;
        this.max = max;
        this.setValue(value);
    }

    public RangeProperty(String name, String description, int value, int min,
            int max) {
        super(name, description);
        this.min = min;
        this.max = max;
        this.setValue(value);
    }

    public RangeProperty(String name, String description, int value, int min,
            int max, boolean enabled) {
        super(name, description, enabled);
        this.min = min;
        this.max = max;
        this.setValue(value);
    }

    // Clamps the value into [min, max]
    public void setValue(int val) {
        // The min test runs first; e.g. with min 0 and max 360, setValue(400) stores 360 and
        // setValue(-5) stores 0.
        if (val < min) {
            this.value = min;
        } else if (val > max) {
            this.value = max;
        } else {
            this.value = val;
        }
    }

    /** Brings the value back inside [min, max] after the bounds changed. */
    public void update() {
        setValue(value);
    }

    /** Keeps the value, clamped to the current bounds, as update does. */
    public void reset() {
        update();
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public int getValue() {
        return value;
    }

    public boolean getReadOnly() {
        return readOnly;
    }

    public boolean getHidden() {
        return hidden;
    }
}
