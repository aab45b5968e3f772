package admin.example.com.blenderphoto.picker;

import android.app.Activity;
import android.content.Intent;

import admin.example.com.blenderphoto.imagePicker.ImagePicker;
import admin.example.com.blenderphoto.picker.engine.impl.PickerImageEngine;

/**
 * Builder for a pick through imagePicker.ImagePicker: the media type and the most items to pick. The
 * picker always counts, shows one media type, has no camera and loads its own thumbnails, so the
 * setters for those options keep nothing.
 */
public class PickerConfig {
    private final Activity activity;
    /**
     * Defaults: pictures only, one item.
     */
    private String type = ImagePicker.imageType;
    private int maxSelectable = 1;

    public PickerConfig(Activity activity) {
        this.activity = activity;
    }

    public PickerConfig select(String type) {
        this.type = type;
        return this;
    }

    /**
     * Unlike select, returns nothing, so it cannot be chained.
     */
    public void setMaxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
    }

    public void setCountable(boolean countable) {
    }

    public void setOrientation(int orientation) {
    }

    public void setThumbnailScale(float scale) {
    }

    public void setImageEngine(PickerImageEngine engine) {
    }

    public void setSingleMediaType(boolean single) {
    }

    public void setCaptureEnabled(boolean enabled) {
    }

    /** The picker answers RESULT_OK with the picked paths, read by ImagePicker.getSelectedPaths. */
    public void start(int requestCode) {
        // The extras go under the keys "type" and "max"; the answer reaches this activity's
        // onActivityResult with requestCode.
        activity.startActivityForResult(new Intent(activity, ImagePicker.class)
                .putExtra("type", type).putExtra("max", maxSelectable), requestCode);
    }
}
