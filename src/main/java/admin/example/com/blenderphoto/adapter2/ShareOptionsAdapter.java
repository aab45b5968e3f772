/*
 * Shows a fixed set of eight share actions, built once in the constructor from drawable and string
 * resources. Each cell gets an icon and a label whose case is normalised by capitalizeText. On
 * every bind, the cell is resized through calculateItemWidth: when there are enough items to fill
 * the screen, cells stretch to share its width; otherwise they keep the 80dp base width. Static
 * helpers convert dp to pixels and compute that width.
 */
package admin.example.com.blenderphoto.adapter2;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.photoblender.R;

import java.util.ArrayList;

public class ShareOptionsAdapter extends RecyclerView.Adapter<ShareOptionsAdapter.ShareViewHolder> {

    ArrayList<ShareItem> items;
    private Context context;

    private int itemWidth;
    /**
     * Applied to every item view on each bind.
     */
    private boolean enabled = true;

    public ShareOptionsAdapter(Context context) {
        this.context = context;
        // Base column width in pixels; at density 2.0, 80dp gives 160px.
        itemWidth = dpToPx(context, 80.0f);

        items = new ArrayList<>();
        Resources res = context.getResources();
        // Ids run 0 to 7 in list order, so an item's id equals its position.
        items.add(new ShareItem(0, R.drawable.icon_share, res.getString(R.string.results_page_share_other), "other"));
        items.add(new ShareItem(1, R.drawable.icon_sharesave, res.getString(R.string.save), ""));
        items.add(new ShareItem(2, R.drawable.icon_instagram, res.getString(R.string.results_page_share_instagram), "com.instagram.android"));
        items.add(new ShareItem(3, R.drawable.icon_whatsapp, res.getString(R.string.results_page_share_whatsapp), "com.whatsapp"));
        items.add(new ShareItem(4, R.drawable.icon_facebook, res.getString(R.string.results_page_share_facebook), "com.facebook.katana"));
        items.add(new ShareItem(5, R.drawable.icon_messanger, res.getString(R.string.results_page_share_messenger), "com.facebook.orca"));
        items.add(new ShareItem(6, R.drawable.icon_twitter, res.getString(R.string.results_page_share_twitter), "com.twitter.android"));
        items.add(new ShareItem(7, R.drawable.icon_email, res.getString(R.string.results_page_share_email), ""));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ShareViewHolder holder, int position) {
        ShareItem item = items.get(position);
        holder.setItemId(item.getId());
        holder.icon.setImageResource(item.getIconRes());
        holder.label.setText(item.getLabel());
        // Runs after the label is set and rewrites it, so "SHARE via" shows as "Share via".
        capitalizeText(holder.label, context);
        holder.itemView.setEnabled(enabled);

        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // A 0dp padding converts to 0px, so no space is subtracted from the screen width.
        final int padding = dpToPx(context, 0.0f);
        // The width is recomputed on every bind from the current screen metrics and item count,
        // with a null list counting as zero items.
        lp.width = calculateItemWidth(context, this.itemWidth, padding, items == null ? 0 : items.size());
        holder.itemView.setLayoutParams(lp);
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.result_page_grid_layout, parent, false);

        return new ShareViewHolder(itemView);
    }

    public class ShareViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView icon;
        public TextView label;

        public ShareViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.share_image);
            label = itemView.findViewById(R.id.share_text);
        }

        public void setItemId(int id) {
        }
    }

    public static int dpToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // applyDimension returns a float and the cast truncates it, so 80dp at density 1.5 gives
        // exactly 120px, and fractional results round down.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    public static int calculateItemWidth(Context context, int columnWidthPx, int spacePx, int itemCount) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displaymetrics);

        // Example: a 1080px screen with no spacing and 160px columns gives 1080/160 = 6 by integer
        // division, so numColumns is 6.5. Eight items is not below 6.5, so each cell becomes
        // (int)(1080/6.5) = 166px; with five items the cell keeps 160px. A columnWidthPx of 0
        // makes the integer division throw.
        final int screenWidth = displaymetrics.widthPixels - spacePx;
        float numColumns = screenWidth / columnWidthPx + 0.5f;
        return (itemCount < numColumns) ? columnWidthPx : (int) (screenWidth / numColumns);
    }

    public static void capitalizeText(TextView textView, Context context) {
        // Leaves the text untouched when any input is missing.
        if (textView == null || context == null || textView.getText() == null)
            return;

        String str = textView.getText().toString();

        if (TextUtils.isEmpty(str))
            return;

        try {
            // Upper-cases the first character and lower-cases the rest using the default locale.
            str = str.substring(0, 1).toUpperCase() + str.substring(1, str.length()).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        textView.setText(str);
    }
}
