package admin.example.com.blenderphoto.picker;

import admin.example.com.blenderphoto.imagePicker.ImagePicker;

public class PickerFilters {
    /** Pictures only: the picker's image mode. */
    public static String images() {
        // The same value PickerConfig uses when select is never called.
        return ImagePicker.imageType;
    }
}
