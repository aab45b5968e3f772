package admin.example.com.blenderphoto.picker.engine.impl;

/**
 * Thumbnail engine handed to PickerConfig; the picker's own adapters load thumbnails with Glide.
 */
public class PickerImageEngine {
}
