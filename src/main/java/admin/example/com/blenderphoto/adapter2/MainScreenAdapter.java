/*
 * Lists cards that each show a demo image, a description title and a category subtitle. Picasso
 * loads every image from the app's bundled share asset folder, with an animated placeholder shown
 * while it loads. A tap on a card is forwarded to an optional ItemClickListener installed after
 * construction; until one is set, taps are ignored. The ShareItem used here comes from the i
 * package, not the ShareItem class in this adapter package.
 */
package admin.example.com.blenderphoto.adapter2;

import admin.example.com.blenderphoto.i.ShareItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.photoblender.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class MainScreenAdapter extends RecyclerView.Adapter<MainScreenAdapter.MainCardViewHolder>
{
    List<ShareItem> items;
    /**
     * Null until setItemClickListener is called; the click handler checks for that.
     */
    ItemClickListener itemClickListener;

    public MainScreenAdapter(Context context, List<ShareItem> items)
    {
        this.items = items;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public MainCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false so the RecyclerView can attach the row itself while the parent's
        // layout params still apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mainscreen, parent, false);
        return new MainCardViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MainCardViewHolder holder, final int position)
    {
        RequestCreator requestCreator = Picasso.get().load("file:///android_asset/share/" + items.get(position).getDemoUrl());
        requestCreator.placeholder(R.drawable.progress_animation);
        requestCreator.into(holder.icon);
        holder.title.setText(items.get(position).getTextDes());
        holder.subtitle.setText(items.get(position).getCategoryName());

        holder.card.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // position and the item are the values captured at bind time, so the listener
                // receives the row as it was last bound.
                if (itemClickListener != null)
                    itemClickListener.onItemClick(position, v, items.get(position));
            }
        });
    }

    /**
     * Receives the clicked index, the card view that was tapped and the item bound at that index.
     */
    public interface ItemClickListener
    {
        void onItemClick(int position, View v, ShareItem item);
    }

    public class MainCardViewHolder extends RecyclerView.ViewHolder
    {
        private CardView card;
        private TextView title;
        private TextView subtitle;
        private ImageView icon;

        public MainCardViewHolder(View itemView)
        {
            super(itemView);
            card = itemView.findViewById(R.id.cardMain);
            title = itemView.findViewById(R.id.tvTitle);
            subtitle = itemView.findViewById(R.id.subTitle);
            icon = itemView.findViewById(R.id.imageIcon);
        }
    }
}
