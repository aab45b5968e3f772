/*
 * Static lookups for the editor's filter toolbar: the effect type a button id starts, the effects
 * that must open their settings first, and the fixed hint texts by index.
 */
package admin.example.com.blenderphoto.makeupEditor.activity;

import admin.example.com.blenderphoto.editor.shape.Effect;
import admin.example.com.blenderphoto.editor.shape.Effect.EffectType;
import app.com.photoblender.R;

/**
 * The editor's filter buttons and first-use hints.
 */
public class FilterIcons {

    /** The effect a filter button of activity_main1 starts; None for any other view. */
    public static EffectType typeForButton(int viewId) {
        // Ids are compared one at a time, and each button maps to a single effect type. An id that
        // matches none of them falls through to None.
        if (viewId == R.id.filterHolga1Right) return EffectType.Holga1Right;
        if (viewId == R.id.filterHolga1Left) return EffectType.Holga1Left;
        if (viewId == R.id.filterHolga2Right) return EffectType.Holga2Right;
        if (viewId == R.id.filterHolga2Left) return EffectType.Holga2Left;
        if (viewId == R.id.filterGradient) return EffectType.Gradient;
        if (viewId == R.id.filterRadialGradient) return EffectType.RadialGradient;
        if (viewId == R.id.filterFourColorGradient) return EffectType.FourColorGradient;
        if (viewId == R.id.filterColorize) return EffectType.Colorize;
        if (viewId == R.id.filterText) return EffectType.Text;
        if (viewId == R.id.filterTextShadow) return EffectType.TextShadow;
        if (viewId == R.id.filterTextOutlineTool) return EffectType.TextOutlineTool;
        if (viewId == R.id.filterTextD3Effect) return EffectType.TextD3Effect;
        if (viewId == R.id.filterTextGlowEffect) return EffectType.TextGlowEffect;
        if (viewId == R.id.filterFileInsertImage) return EffectType.FileInsert;
        if (viewId == R.id.filterFileOpenURL) return EffectType.FileOpenFromURL;
        return EffectType.None;
    }

    /**
     * Effects that open their settings before anything is applied: those that make a new picture
     * or change its size.
     */
    public static boolean isDeferred(Effect effect) {
        // Only these four types return true; every other type, None included, returns false.
        EffectType type = effect.type;
        return type == EffectType.FileNew || type == EffectType.CanvasSize || type == EffectType.Resize
                || type == EffectType.ImageFill;
    }

    /**
     * Indexed by position: 0 for a placed picture, 1 for a copy, 2 for the pipette and 3 for a
     * collage. hintFor does no range check, so an index outside 0..3 throws
     * ArrayIndexOutOfBoundsException.
     */
    static final String[] HINTS = {
            "The picture is placed. You can still move, scale and turn it; tap Done to keep it.",
            "The picture is copied. Use Paste to insert it.",
            "Tap the picture to pick the colour under your finger.",
            "The collage is ready."
    };

    public static String hintFor(int index) {
        return HINTS[index];
    }
}
