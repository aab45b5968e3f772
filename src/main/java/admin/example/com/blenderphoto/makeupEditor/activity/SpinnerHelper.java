package admin.example.com.blenderphoto.makeupEditor.activity;

import android.content.Context;
import android.widget.Spinner;

/**
 * Fills a settings spinner through FontPreviewAdapter, which shows each font in its own face when
 * preview is set.
 */
public class SpinnerHelper {

    public static void setupSpinner(Context context, Spinner spinner, int selected, String[] options, boolean preview) {
        FontPreviewAdapter adapter = new FontPreviewAdapter(context, android.R.layout.simple_spinner_item, options, preview);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // selected must be a valid index into options; it is set after the adapter so it refers to
        // these options.
        spinner.setSelection(selected);
    }
}
