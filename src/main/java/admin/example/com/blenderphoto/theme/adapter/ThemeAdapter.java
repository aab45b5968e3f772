/*
 * Displays theme thumbnails, drawing a selection frame on the selected entry and a lock icon on
 * themes not yet unlocked. The first three entries are asset file names loaded from the app's
 * assets and are never shown locked. Later entries are loaded as given and resized to 100×100.
 * They show a lock unless PrefsStore holds true under the theme string itself, and clicking one
 * also stores its position under "val_theme". Every click updates the shared selectedPosition and
 * calls notifyDataSetChanged, so all rows rebind and move the frame.
 */
package admin.example.com.blenderphoto.theme.adapter;

import c.f.a.prefs.PrefsStore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.photoblender.R;

import com.google.android.material.circularreveal.CircularRevealRelativeLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder>
{
    List<String> themes;
    /**
     * Starts at 0, so the first theme shows the selection frame before any click.
     */
    private int selectedPosition;
    OnThemeSelectedListener listener;
    PrefsStore prefs;

    public ThemeAdapter(Context context, List<String> list, OnThemeSelectedListener listener)
    {
        this.listener = listener;
        this.themes = list;
        this.prefs = new PrefsStore(context);
    }

    @Override
    public int getItemCount()
    {
        return this.themes.size();
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, final int position)
    {
        // Bound rows read the shared selection on every rebind, which is how one click clears the
        // frame on all other rows.
        if (this.selectedPosition == position)
        {
            holder.selectionFrame.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.selectionFrame.setVisibility(View.GONE);
        }
        // The first three themes are bundled assets and are never locked
        if (position <= 2)
        {
            // Clicks on bundled themes update only the in-memory selection; unlike the handler for
            // later themes, they do not write "val_theme".
            holder.thumbnail.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    selectedPosition = position;
                    notifyDataSetChanged();
                    if (listener != null)
                    {
                        listener.onThemeSelected(position, themes.get(position));
                    }
                }
            });
            holder.lockIcon.setVisibility(View.GONE);
            Picasso.get().load("file:///android_asset/" + this.themes.get(position)).into(holder.thumbnail);
            // Returning here skips the lock lookup and the remote-style load used for later
            // themes.
            return;
        }
        // The unlock flag is keyed by the theme string itself, so two entries with the same string
        // share one lock state.
        if (prefs.getBoolean(themes.get(position)))
        {
            holder.lockIcon.setVisibility(View.GONE);
        }
        else
        {
            holder.lockIcon.setVisibility(View.VISIBLE);
        }
        // Later themes are loaded without the asset prefix, so their strings must already be
        // loadable paths or URIs.
        RequestCreator requestCreator = Picasso.get().load(this.themes.get(position));
        requestCreator.resize(100, 100);
        requestCreator.into(holder.thumbnail);
        // This handler runs whether or not the lock icon is showing.
        holder.thumbnail.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                selectedPosition = position;
                // The stored value is the list position, so reordering the theme list changes
                // which theme a saved value refers to.
                prefs.putInt("val_theme", position);
                notifyDataSetChanged();
                if (listener != null)
                {
                    listener.onThemeSelected(position, themes.get(position));
                }
            }
        });
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ThemeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_image, parent, false));
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView thumbnail;
        public ImageView lockIcon;
        public TextView title;
        CircularRevealRelativeLayout selectionFrame;

        public ThemeViewHolder(View view)
        {
            super(view);
            this.thumbnail = view.findViewById(R.id.imageView);
            this.lockIcon = view.findViewById(R.id.imageViewlock);
            this.title = view.findViewById(R.id.texttitle);
            this.selectionFrame = view.findViewById(R.id.imgstylselect);
            // The title view is hidden in every row.
            this.title.setVisibility(View.GONE);
        }
    }

    public interface OnThemeSelectedListener
    {
        void onThemeSelected(int position, String theme);
    }
}
