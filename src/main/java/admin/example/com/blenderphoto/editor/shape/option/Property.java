/*
 * Base for the shape option classes, holding a name, a description and a public enabled flag.
 * Subclasses set these through the constructor chain or directly. Fields left unset keep empty
 * strings and enabled false.
 */
package admin.example.com.blenderphoto.editor.shape.option;

public class Property {

    protected String name = "";
    protected String description = "";

    public boolean enabled = false;

    public Property() {
    }

    public Property(String name) {
        this.name = name;
    }

    public Property(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public Property(String name, String description, boolean enabled) {
        this.name = name;
        this.description = description;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
