/*
 * A named property holding a text string that setText replaces and getText returns; description
 * stays empty and enabled false.
 */
package admin.example.com.blenderphoto.editor.shape.option;

public class TextProperty extends Property {

    private String text = "";

    public TextProperty(String name, String text) {
        super(name);
        this.text = text;
    }

    public void setText(String t) {
        this.text = t;
    }

    public String getText() {
        return text;
    }
}
