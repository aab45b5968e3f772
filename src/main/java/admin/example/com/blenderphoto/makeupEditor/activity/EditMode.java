package admin.example.com.blenderphoto.makeupEditor.activity;

/**
 * What the editor is doing: the toolbar and ToolsView's touch handling follow it.
 */
public enum EditMode {
    DEFAULT,
    /**
     * EditSession.isSelection counts this and EFFECT_APPLIED_SELECTION as selection modes.
     */
    DEFAULT_SELECTION,
    OBJECT,
    INSERTED_IMAGE,
    EDIT_IMAGE,
    EDIT_INSERTED_IMAGE,
    COLLAGE,
    EFFECT_APPLIED,
    EFFECT_APPLIED_SELECTION
}
