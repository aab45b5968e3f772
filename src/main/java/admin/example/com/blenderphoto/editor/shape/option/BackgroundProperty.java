/*
 * A color property named Background that defaults to opaque white when no color is passed.
 */
package admin.example.com.blenderphoto.editor.shape.option;

import android.graphics.Color;

public class BackgroundProperty extends ColorProperty {

    public BackgroundProperty() {
        this(Color.WHITE);
    }

    public BackgroundProperty(int color) {
        super("Background", color);
    }
}
