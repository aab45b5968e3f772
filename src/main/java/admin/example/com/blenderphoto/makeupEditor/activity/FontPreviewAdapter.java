/*
 * Shows each font name in the list and dropdown rendered in its own typeface when previews are on.
 * getView and getDropDownView both let ArrayAdapter build the row and then set the typeface by
 * position. The names array must therefore be in the same order as EditorState.getFonts():
 * positions 0 to 3 use built-in faces, and later ones load from the font list.
 */
package admin.example.com.blenderphoto.makeupEditor.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class FontPreviewAdapter extends ArrayAdapter<String> {
    /**
     * Index-matched to the first four entries of EditorState.getFonts().
     */
    private Typeface[] defaultTypefaces = { Typeface.DEFAULT, Typeface.MONOSPACE, Typeface.SANS_SERIF, Typeface.SERIF };
    private boolean previewEnabled = true;

    public FontPreviewAdapter(Context context, int textViewResourceId, String[] objects, boolean previewEnabled) {
        super(context, textViewResourceId, objects);
        this.previewEnabled = previewEnabled;
    }

    private void applyFont(TextView view, int position) {
        try {
            if (!previewEnabled)
                return;

            Typeface typeface;

            // Position indexes the shared font list directly, so position 4 is the fifth font; a
            // position past the list's end throws and falls into the catch.
            if (position < defaultTypefaces.length)
                typeface = defaultTypefaces[position];
            else typeface = EditorState.getFonts().get(position).getTypeface(getContext());

            view.setTypeface(typeface);
        }
        catch (Exception e) {
            // A font that fails to load shows the default face, not a recycled row's.
            view.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);

        // The cast needs the row layout's root view to be a TextView.
        applyFont((TextView)view, position);

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        applyFont((TextView)view, position);

        return view;
    }
}
