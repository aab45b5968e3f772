package admin.example.com.blenderphoto.makeupEditor.activity;

import android.graphics.Color;

/**
 * The editor's state shared by ColorMainActivity and ToolsView: the mode, and the pipette's target
 * (which colour slot, of the palette or not) with the colour it picked.
 */
public class EditSession {
    public EditMode mode = EditMode.DEFAULT;
    /** The colour slot the pipette fills; -1 when the pipette is off. */
    public int colorIndex = -1;
    /** The colour the pipette picked; transparent when none yet. */
    public int colorValue = Color.TRANSPARENT;
    /**
     * Whether the slot belongs to the palette; false again after clear.
     */
    public boolean isPalette;

    public boolean isSelection() {
        return mode == EditMode.DEFAULT_SELECTION || mode == EditMode.EFFECT_APPLIED_SELECTION;
    }

    public void startSelection() {
        mode = EditMode.DEFAULT_SELECTION;
    }

    /** Ends the pipette; the mode stays. */
    public void clear() {
        colorIndex = -1;
        colorValue = Color.TRANSPARENT;
        isPalette = false;
    }

    /**
     * After an effect task: with a preview ready the mode shows Done/Cancel, otherwise it returns to
     * editing. Inserted pictures and collages keep their own mode.
     */
    public void handleResult(boolean previewReady) {
        // These three modes are left unchanged whatever previewReady says.
        if (mode == EditMode.INSERTED_IMAGE || mode == EditMode.EDIT_INSERTED_IMAGE || mode == EditMode.COLLAGE) return;
        if (previewReady) {
            // isSelection is read before mode changes, so a selection carries over:
            // DEFAULT_SELECTION becomes EFFECT_APPLIED_SELECTION and back.
            mode = isSelection() ? EditMode.EFFECT_APPLIED_SELECTION : EditMode.EFFECT_APPLIED;
        } else {
            mode = isSelection() ? EditMode.DEFAULT_SELECTION : EditMode.DEFAULT;
        }
    }
}
