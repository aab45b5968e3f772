/*
 * A flag property named Transparent, created with enabled left false.
 */
package admin.example.com.blenderphoto.editor.shape.option;

public class TransparentProperty extends FlagProperty {

    public TransparentProperty(boolean checked) {
        super("Transparent", checked);
    }
}
