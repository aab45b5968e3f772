/*
 * Shows a grid of background images: the first three positions use the circular itemgrid layout
 * and the rest use gridview_row, which also has a lock indicator. A connectivity check runs on
 * every call and picks the source. When a network is connected, the count and images come from the
 * URL list; otherwise they come from the asset path array. Row cells also read a stored boolean,
 * keyed by the BackgroundConfig's key, to choose which of two indicator views to show. Taps on an
 * image go to the ItemClickListener.
 */
package admin.example.com.blenderphoto.adapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.photoblender.R;

import com.google.android.material.circularreveal.CircularRevealRelativeLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import admin.example.com.blenderphoto.model.BackgroundConfig;
import c.f.a.prefs.PrefsStore;

import java.util.List;

public class MixedGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<String> items;
    /**
     * Offline source, indexed by the same positions as items; getItemCount returns its length when
     * no network is connected.
     */
    String[] paths;
    ItemClickListener listener;
    /**
     * Preferences wrapper created from the context; only read, in each row bind, using photo's
     * key.
     */
    private PrefsStore unlockChecker;
    BackgroundConfig photo;

    public MixedGridAdapter(Context context, String[] paths,
                            List<String> items, BackgroundConfig photo, ItemClickListener listener) {
        this.items = items;
        this.paths = paths;
        this.context = context;
        this.photo = photo;
        this.listener = listener;
        unlockChecker = new PrefsStore(context);
    }

    @Override
    public int getItemCount() {
        if (isNetworkAvailable()){
            return items.size();
        }else {
            return paths.length;
        }
    }

    // The first three positions use the circular item layout
    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 give type 1 (CircleViewHolder), and position 3 and above give type
        // 0 (RowViewHolder).
        return (position > 2) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        switch (viewType) {
            case 0:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_row, parent, false);
                return new RowViewHolder(itemView);
            case 1:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemgrid, parent, false);
                return new CircleViewHolder(itemView);
            default:
                // getItemViewType only produces 0 or 1, so this branch is not reached.
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case 0:
                final RowViewHolder rowHolder = (RowViewHolder) holder;
                Log.e("TAG", "onBindViewHolder: "+unlockChecker.getBoolean(photo.getKey()) );
                // The same key is used for every row, so all row cells show the same state: true
                // shows selectedIndicatorTv and hides selectedIndicator, false does the reverse;
                // both are set because holders are recycled.
                if (unlockChecker.getBoolean(photo.getKey())){
                    rowHolder.selectedIndicator.setVisibility(View.GONE);
                    rowHolder.selectedIndicatorTv.setVisibility(View.VISIBLE);
                }else {
                    rowHolder.selectedIndicator.setVisibility(View.VISIBLE);
                    rowHolder.selectedIndicatorTv.setVisibility(View.GONE);
                }
                RequestCreator requestCreator;
                if (isNetworkAvailable()) {
                    requestCreator = Picasso.get().load(items.get(position));
                } else {
                    requestCreator = Picasso.get().load("file:///android_asset/" + paths[position]);
                }
                // The placeholder shows until Picasso finishes; into() also cancels any earlier
                // request still pending for this recycled ImageView.
                requestCreator.placeholder(R.drawable.img_placeholder);
                requestCreator.into(rowHolder.image);
                // A new listener replaces the old one on each bind; it reports the position
                // captured for this bind, not the holder's current adapter position.
                rowHolder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.onItemClick(rowHolder.image, position);
                    }
                });
                break;


            // Circle cells use the same source rule and placeholder as rows but have no indicator.
            case 1:
                final  CircleViewHolder circleHolder = (CircleViewHolder) holder;
                RequestCreator requestCreator1;
                if (isNetworkAvailable()) {
                    requestCreator1 = Picasso.get().load(items.get(position));
                } else {
                    requestCreator1 = Picasso.get().load("file:///android_asset/" + paths[position]);
                }
                requestCreator1.placeholder(R.drawable.img_placeholder);
                requestCreator1.into(circleHolder.image);
                circleHolder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.onItemClick(circleHolder.image, position);
                    }
                });
                break;
        }
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }


    class RowViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        CircularRevealRelativeLayout selectedIndicator, selectedIndicatorTv;

        public RowViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.fr_cat_item_img);
            FrameLayout frame = view.findViewById(R.id.frame);
            selectedIndicator = view.findViewById(R.id.imgstylselect);
            selectedIndicatorTv = view.findViewById(R.id.imgstylselecttv);

        }
    }

    class CircleViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public CircleViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.fr_cat_item_img);
            FrameLayout frame = view.findViewById(R.id.frame);

        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected; no active
     * network gives null and so false. Reading it needs the ACCESS_NETWORK_STATE permission.
     */
    protected boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = manager.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnected());
    }
}
