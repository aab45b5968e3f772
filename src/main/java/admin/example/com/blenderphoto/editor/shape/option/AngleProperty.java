/*
 * A range property named Angle whose value is clamped to 0–360 degrees; it defaults to 0 and
 * disabled.
 */
package admin.example.com.blenderphoto.editor.shape.option;

public class AngleProperty extends RangeProperty {

    public AngleProperty() {
        this(0, false);
    }

    public AngleProperty(int val, boolean enabled) {
        super("Angle", "", val, 0, 360, enabled);
    }

    public AngleProperty(boolean enabled) {
        this(0, enabled);
    }
}
