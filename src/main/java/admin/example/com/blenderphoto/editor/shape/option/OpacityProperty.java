/*
 * An Opacity range in percent, clamped to 0–100, that defaults to full opacity, 100, and disabled.
 */
package admin.example.com.blenderphoto.editor.shape.option;

public class OpacityProperty extends RangeProperty {

    public OpacityProperty() {
        this(100);
    }

    public OpacityProperty(int val) {
        this(val, false);
    }

    public OpacityProperty(int val, boolean enabled) {
        super("Opacity", "%", val, 0, 100, enabled);
    }
}
