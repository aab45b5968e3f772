/*
 * Holds an index into an array of option labels; the constructor sets the upper bound from the
 * array, then sets the initial choice through the clamping setter.
 */
package admin.example.com.blenderphoto.editor.shape.option;

public class ChoiceProperty extends Property {

    private int selected = 0;
    public int min = 0;
    public int max = 0;
    public String[] options = null;
    public boolean visible = false;

    public ChoiceProperty(String name, int selected, String[] options,
            boolean enabled) {
        super(name, "", enabled);
        // With null or empty options an empty array is stored and min, max and selected all stay
        // 0, so getSelected returns 0 though no option exists.
        if (options == null || options.length <= 0) {
            this.options = new String[0];
            return;
        }

        this.options = options;
        // max is the last valid index; e.g. three options give max 2, so setSelected(5) stores 2
        // and setSelected(-1) stores 0.
        this.max = this.options.length - 1;
        this.setSelected(selected);
    }

    // Clamps the selection into [min, max]
    public void setSelected(int selected) {
        if (selected < min) {
            this.selected = min;
        } else if (selected > max) {
            this.selected = max;
        } else {
            this.selected = selected;
        }
    }

    public int getSelected() {
        return selected;
    }

}
