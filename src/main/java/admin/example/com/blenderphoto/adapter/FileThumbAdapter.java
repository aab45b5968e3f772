/*
 * Binds a list of image locations into a RecyclerView, one item_main_image cell per entry, loaded
 * with Picasso either from the file system or from the app's assets. Which of the two is used is
 * fixed by the fromFile flag given to the constructor. Each holder sets its click listener once,
 * in its constructor, and reports the holder's adapter position at tap time, so callbacks get
 * current positions even after items move.
 */
package admin.example.com.blenderphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.photoblender.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;

public class FileThumbAdapter extends RecyclerView.Adapter<FileThumbAdapter.ImageViewHolder> {

    /**
     * Held by reference, not copied; each entry is either an absolute file path or a name under
     * the assets folder, matching fromFile.
     */
    ArrayList<String> items;
    boolean fromFile;
    OnItemClickListener listener;

    public FileThumbAdapter(Context context, boolean fromFile, ArrayList<String> items, OnItemClickListener listener) {
        this.items = items;
        this.fromFile = fromFile;
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        RequestCreator requestCreator;
        if (fromFile) {
            requestCreator = Picasso.get().load(new File(items.get(position)));
        } else {
            requestCreator = Picasso.get().load("file:///android_asset/" + items.get(position));
        }
        requestCreator.into(holder.image);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_image, parent, false);
        return new ImageViewHolder(itemView);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ImageViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imageView);
            view.setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View view) {
                            int position;
                            if (listener != null) {
                                // Read when the tap happens rather than at bind time, so it
                                // reflects inserts and removals; RecyclerView returns NO_POSITION
                                // (-1) while the holder is being removed.
                                position = getAdapterPosition();
                                listener.onItemClick(view, position);
                            }
                        }
                    });
        }
    }
}
