/*
 * A named on/off property with a public checked state; the second constructor also sets the
 * enabled flag.
 */
package admin.example.com.blenderphoto.editor.shape.option;

public class FlagProperty extends Property {

    public boolean checked = false;

    public FlagProperty(String name, Boolean checked) {
        super(name);
        // Unboxing the Boolean means a null checked argument throws NullPointerException.
        this.checked = checked;
    }

    public FlagProperty(String name, Boolean checked, boolean enabled) {
        super(name);
        this.checked = checked;
        this.enabled = enabled;
    }
}
