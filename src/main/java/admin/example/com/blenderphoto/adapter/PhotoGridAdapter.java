/*
 * Lists background choices in a RecyclerView and highlights the cell whose position equals the
 * static selectedPosition. When a network is connected, each cell shows the first URL of the
 * matching BackgroundConfig, scaled to 150 by 150. Otherwise it shows the asset at the same
 * position in paths. Both the count and the image source follow a connectivity check made at each
 * call. Holders report taps with their current adapter position; the adapter itself never changes
 * selectedPosition.
 */
package admin.example.com.blenderphoto.adapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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

import admin.example.com.blenderphoto.model.BackgroundConfig;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder> {

    /**
     * Static, so one value is shared by every instance of this adapter; its default of 0
     * highlights the first cell until it is set.
     */
    public static int selectedPosition;
    Context context;
    ArrayList<String> paths;
    List<BackgroundConfig> items;
    OnItemClickListener listener;

    public PhotoGridAdapter(Context context, ArrayList<String> paths, List<BackgroundConfig> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.paths = paths;
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        if (isNetworkAvailable()) {
            return items.size();
        } else {
            return paths.size();
        }
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // Both branches set visibility because holders are recycled: a holder that showed the
        // indicator for position 2 must hide it when rebound to position 5.
        if (selectedPosition==position){
                holder.selectedIndicator.setVisibility(View.VISIBLE);
        }else {
            holder.selectedIndicator.setVisibility(View.GONE);
        }

        RequestCreator requestCreator;
        if (isNetworkAvailable()) {
            // Each config must have at least one URL for get(0); only network images are resized,
            // and asset images load at their own size.
            requestCreator = Picasso.get().load(items.get(position).getUrls().get(0));
            requestCreator.resize(150, 150);
        } else {
            requestCreator = Picasso.get().load("file:///android_asset/" + paths.get(position));
        }
        requestCreator.into(holder.image);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_image, parent, false);
        return new PhotoViewHolder(itemView);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        CircularRevealRelativeLayout selectedIndicator;
        public PhotoViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imageView);
            TextView txttitle = view.findViewById(R.id.texttitle);
            selectedIndicator = view.findViewById(R.id.imgstylselect);
            view.setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View view) {
                            int position;
                            if (listener != null) {
                                // Read at tap time, so it stays correct after moves; it can be
                                // NO_POSITION (-1) while the item is being removed.
                                position = getAdapterPosition();
                                listener.onItemClick(view, position);
                            }
                        }
                    });
        }
    }

    /**
     * Returns true only when an active network exists and is connected; a null network gives
     * false.
     */
    protected boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = manager.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnected());
    }
}
