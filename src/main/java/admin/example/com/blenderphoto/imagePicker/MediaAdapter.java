/*
 * Renders a grid of media thumbnails with a check mark on picked items and, for clips, a duration
 * label. Taps are reported by position to a SelectionListener, which holds the selection logic.
 * The paths, durations and flags lists are the caller's own objects. The grid reflects their
 * changes only after the owner calls a notify method.
 */
package admin.example.com.blenderphoto.imagePicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import app.com.photoblender.R;

import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {

    private List<String> paths ;
    private Context context ;
    /**
     * Parallel to paths: entry i is true when item i is picked, so it must be at least as long as
     * paths.
     */
    private List<Boolean> selectedFlags;

    MediaPickerFragment.SelectionListener listener;
    /**
     * Either empty, for images, or parallel to paths with one label per item.
     */
    List<String> durations;
    public MediaAdapter(List<String> allPathList, List<String> durations,List<Boolean> flags, Context c, MediaPickerFragment.SelectionListener selectionListener){
        this.paths = allPathList;
        this.context = c;
        this.selectedFlags = flags;
        this.listener = selectionListener;
        this.durations = durations;
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.media_item_picker, viewGroup, false);

        return new MediaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MediaViewHolder mediaViewHolder, final int position) {
        // An empty durations list hides every label. Otherwise it must be as long as paths.
        if(durations.size() != 0){
            mediaViewHolder.durationText.setVisibility(View.VISIBLE);
            mediaViewHolder.durationText.setText(durations.get(position));
        }else {
            mediaViewHolder.durationText.setVisibility(View.GONE);
        }
        // Decoded at 153 by 160, center-cropped and kept out of the memory cache, with a
        // placeholder until the file loads.
        Glide.with(context).load("file://"+paths.get(position))
                .apply(new RequestOptions()
                        .override(153, 160)
                        .centerCrop()
                        .dontAnimate().skipMemoryCache(true).placeholder(R.drawable.placeholder)).transition(DrawableTransitionOptions.withCrossFade())
                .into(mediaViewHolder.thumbnail);


        // equals(true) compares the boxed flag by value. An alpha of 150 out of 255 leaves the
        // check icon partly see-through.
        if(selectedFlags.get(position).equals(true)){
            mediaViewHolder.checkIcon.setVisibility(View.VISIBLE);
            mediaViewHolder.checkIcon.setAlpha(150);
        }else {
            mediaViewHolder.checkIcon.setVisibility(View.GONE);
        }

        // The listener is set again on every bind, so the captured position is the one this row
        // was last bound with.
        mediaViewHolder.frameRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSelect(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder{
        public ImageView  thumbnail;
        public ImageView checkIcon;
        RelativeLayout frameRoot ;
        TextView durationText;
        public MediaViewHolder(View v){
            super(v);
             durationText = v.findViewById(R.id.tv_duration);
             thumbnail = v.findViewById(R.id.image);
             checkIcon = v.findViewById(R.id.image2);
             frameRoot = v.findViewById(R.id.frame_root);
        }
    }
}
