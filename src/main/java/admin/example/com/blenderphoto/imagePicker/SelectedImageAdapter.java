/*
 * Shows the current picks as thumbnails in the activity's bottom strip, reading
 * MediaPickerFragment.selectedPaths directly instead of keeping its own list. Each item's remove
 * button deletes that pick. It then hands off to ImagePicker.removeBottomItem, which updates the
 * strip and clears the matching check mark in the grid.
 */
package admin.example.com.blenderphoto.imagePicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import app.com.photoblender.R;

public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.SelectedViewHolder> {


    ImagePicker activity;
    public SelectedImageAdapter(ImagePicker activity){
        this.activity = activity;
    }
    @Override
    public int getItemCount() {
        return MediaPickerFragment.selectedPaths.size();
    }



    @Override
    public void onBindViewHolder(final SelectedViewHolder selectedViewHolder, final int position) {

        Glide.with(activity)
                .load("file://"+ MediaPickerFragment.selectedPaths.get(position))
                .apply(new RequestOptions().override(153, 160)
                        .centerCrop()
                        .dontAnimate().skipMemoryCache(true)).transition(DrawableTransitionOptions.withCrossFade())
                .into(selectedViewHolder.thumbnail);

        selectedViewHolder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The grid index is looked up by path before removal. It is -1 when the open grid
                // does not contain the path, such as a pick from another album.
                int actualIndex = MediaPickerFragment.allPaths.indexOf(MediaPickerFragment.selectedPaths.get(position));
                // The pick is removed before the activity is told, so the count and Next button it
                // refreshes see the new size.
                MediaPickerFragment.selectedPaths.remove(position );
                activity.removeBottomItem(false , position , actualIndex);

            }
        });



    }

    @Override
    public SelectedViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_bottom_picker, viewGroup, false);
        return new SelectedViewHolder(view);
    }

   public class SelectedViewHolder extends RecyclerView.ViewHolder{
        private RoundRectCornerImageView thumbnail;
        private ImageView removeButton;
        public SelectedViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.iv_item);
            removeButton = view.findViewById(R.id.iv_remove);
        }

    }

}
