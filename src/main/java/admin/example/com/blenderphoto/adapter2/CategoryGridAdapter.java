/*
 * Shows a grid of image thumbnails from a list of path strings, each loaded by Glide into a square
 * image view, and opens the DisplayImage activity when a cell is tapped. The tap hands the viewer
 * the whole path list plus the tapped index, so the viewer can page through the same images the
 * grid shows.
 */
package admin.example.com.blenderphoto.adapter2;

import admin.example.com.blenderphoto.DisplayImage;
import admin.example.com.blenderphoto.SquareImageView;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.com.photoblender.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CategoryGridAdapter extends RecyclerView.Adapter<CategoryGridAdapter.CategoryViewHolder>
{
    Context context;
    ArrayList<String> imagePaths;

    public CategoryGridAdapter(Context context, ArrayList<String> imagePaths)
    {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getItemCount()
    {
        return imagePaths.size();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gridsubcatlayout, null));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, final int position)
    {
        // Glide is bound to the adapter's context, so loads follow that context's lifecycle rather
        // than the individual view's.
        Glide.with(this.context).load(imagePaths.get(position)).into(holder.thumbnail);

        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(context, DisplayImage.class);
                // ArrayList<String> matches the Serializable overload of putExtra, so the
                // receiving activity must read it back as a serializable extra under "arraylist".
                i.putExtra("arraylist", imagePaths);
                // position is the index captured when this row was bound; it stays correct only as
                // long as the list is not changed without the row being rebound.
                i.putExtra("position", position);
                context.startActivity(i);
            }
        });
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder
    {
        SquareImageView thumbnail;

        public CategoryViewHolder(View itemView)
        {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image_category);
        }
    }
}
