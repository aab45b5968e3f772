/*
 * Binds two parallel lists, album names and one image path per album, into RecyclerView rows that
 * each show the name and a thumbnail Glide loads from the local file.
 */
package admin.example.com.blenderphoto.imagePicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.com.photoblender.R;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder>{

    private List<String> albumNames;
    private List<String> albumPaths;
    private Context context;

    /**
     * The lists are kept by reference, not copied, so the caller fills them in place and must keep
     * both the same length. getItemCount follows albumNames alone.
     */
    public AlbumAdapter(List<String> albumNames , List<String> filePaths , Context c){
        this.albumNames = albumNames;
        this.albumPaths = filePaths;
        this.context = c;
    }

    @Override
    public AlbumAdapter.AlbumViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.album_item_picker, viewGroup, false);

        return new AlbumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        final String name = albumNames.get(position);

        holder.titleText.setText(albumNames.get(position));
        Glide.with(context).load("file://" + albumPaths.get(position))
                .apply(new RequestOptions()
                        .override(300, 300)
                        .centerCrop()
                        .placeholder(R.drawable.placeholder)).into(holder.thumbnail);

    }

    @Override
    public int getItemCount() {
        return albumNames.size();
    }
    /**
     * Looks the two views up once per inflated row, so binding does not search the layout again.
     */
    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView thumbnail ;

        public AlbumViewHolder(View view) {
            super(view);

            titleText = view.findViewById(R.id.title);
            thumbnail = view.findViewById(R.id.image);
        }

    }
}
