/*
 * An Opacity range in percent, clamped to 0–100, that defaults to 50 and disabled.
 */
package admin.example.com.blenderphoto.editor.shape.option;

public class MidOpacityProperty extends RangeProperty {

    public MidOpacityProperty() {
        this(50);
    }

    public MidOpacityProperty(int val) {
        this(val, false);
    }

    public MidOpacityProperty(int val, boolean enabled) {
        super("Opacity", "%", val, 0, 100, enabled);
    }
}
