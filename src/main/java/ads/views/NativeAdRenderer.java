/*
 * Draws a randomly chosen ad item from the stored settings into a container as a native-style
 * card. It comes in two forms that differ only in the inflated layout: ad_native_aani_small for
 * renderNativeSmall and ad_native_aani for renderNative. Each call clears the container, reads the
 * settings afresh and picks an index. It then loads the item's media image and icon with Picasso,
 * sets the headline, body and rating, and wires the call-to-action button to the item's store
 * page. Nothing is added when settings are missing, the mode is "OFF" or the item list is empty.
 */
package ads.views;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.resources.id.AppConstants;
import app.resources.id.DrawableIds;
import app.resources.id.LayoutIds;
import app.resources.id.ViewIds;
import app.ads.model.AdItem;
import app.ads.model.AdSettings;
import c.f.a.prefs.PrefsStore;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.NetworkPolicy;

import java.util.Random;

public class NativeAdRenderer {


    public static void renderNativeSmall(Context context, RelativeLayout adContainer) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View adView = inflater.inflate(LayoutIds.ad_native_aani_small, null);

        // Clearing happens before any check, so every early return below leaves the container
        // empty instead of holding a previous ad.
        adContainer.removeAllViews();
        CardView cardView = adView.findViewById(ViewIds.unified);
        ImageView mediaImage = adView.findViewById(ViewIds.ad_media);
        ImageView iconImage = adView.findViewById(ViewIds.ad_app_icon);
        TextView headline = adView.findViewById(ViewIds.ad_headline);
        TextView body = adView.findViewById(ViewIds.ad_body);
        RatingBar ratingBar = adView.findViewById(ViewIds.apprating);
        TextView btnGetIt = adView.findViewById(ViewIds.ad_call_to_action);

        PrefsStore prefsStore = new PrefsStore(context);
        AdSettings settings = prefsStore.getObject(AppConstants.SETTINGS_KEY, AdSettings.class);
        if (settings == null)return;
        if (settings.getMode().equals("OFF")) return;

        int start = 0;
        // With a list of five items, end is 4, the bound is 5 and the picked index runs from 0 to
        // 4; with one item the index is always 0.
        int end = settings.getAdItems().size() - 1;
        int current;



        try {
            Random rand = new Random();
            current = rand.nextInt(end - start + 1) + start;
        } catch (Exception ignored) {
            // Reached only when nextInt rejects the zero bound of an empty item list, which
            // leaves the container empty.
            return;
        }
        AdItem item = settings.getAdItems().get(current);
        RequestCreator builder = Picasso.get().load(item.getMediaUrl());
        // NO_STORE keeps the downloaded media out of Picasso's disk cache; the placeholder shows
        // while it loads.
        builder.networkPolicy(NetworkPolicy.NO_STORE);
        builder.placeholder(DrawableIds.defautplaceholder);
        builder.into(mediaImage);
        // The icon goes through a separate request with the same policy and placeholder, so media
        // and icon load independently and may appear in either order.
        RequestCreator builder2 = Picasso.get().load(item.getIconUrl());
        builder2.networkPolicy(NetworkPolicy.NO_STORE);
        builder2.placeholder(DrawableIds.defautplaceholder);
        builder2.into(iconImage);
        headline.setText(item.getHeadline());
        body.setText(item.getBody());
        ratingBar.setRating(item.getRating());
        btnGetIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = item.getPackageId();
                // As in the banner renderer, every underscore becomes a dot, so "a_b_c" yields
                // "a.b.c" before it goes into the store URLs.
                str = str.replace("_", ".");
                try {
                    // If no app can open the market: link, the catch opens the same id as a Play
                    // Store web page.
                    Intent myIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + str));
                    // NEW_TASK is needed when context is not an Activity.
                    myIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(myIntent1);
                } catch (ActivityNotFoundException e) {
                    Intent myIntent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + str));
                    myIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(myIntent2);
                }
            }
        });



        // Reached only after every field is bound; the early returns above never get here.
        adContainer.addView(adView);

    }

    /**
     * Same steps as renderNativeSmall with the ad_native_aani layout; the same view ids are looked
     * up, so that layout has to contain all of them for the setters below to work.
     */
    public static void renderNative(Context context, RelativeLayout adContainer) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View adView = inflater.inflate(LayoutIds.ad_native_aani, null);

        adContainer.removeAllViews();
        CardView cardView = adView.findViewById(ViewIds.unified);
        ImageView mediaImage = adView.findViewById(ViewIds.ad_media);
        ImageView iconImage = adView.findViewById(ViewIds.ad_app_icon);
        TextView headline = adView.findViewById(ViewIds.ad_headline);
        TextView body = adView.findViewById(ViewIds.ad_body);
        RatingBar ratingBar = adView.findViewById(ViewIds.apprating);
        TextView btnGetIt = adView.findViewById(ViewIds.ad_call_to_action);

        PrefsStore prefsStore = new PrefsStore(context);
        AdSettings settings = prefsStore.getObject(AppConstants.SETTINGS_KEY, AdSettings.class);
        if (settings == null)return;
        if (settings.getMode().equals("OFF")) return;

        int start = 0;
        // size() minus 1 is the last valid index, and adding 1 back in the bound makes the pick
        // include it.
        int end = settings.getAdItems().size() - 1;
        int current;

        try {
            Random rand = new Random();
            // Same random pick as above.
            current = rand.nextInt(end - start + 1) + start;
        } catch (Exception ignored) {
            // Reached only when nextInt rejects the zero bound of an empty item list, which
            // leaves the container empty.
            return;
        }
        // current lies between 0 and size minus 1, so this get stays within the list read above.
        AdItem item = settings.getAdItems().get(current);

        RequestCreator builder = Picasso.get().load(item.getMediaUrl());
        builder.networkPolicy(NetworkPolicy.NO_STORE);
        builder.placeholder(DrawableIds.defautplaceholder);
        builder.into(mediaImage);
        RequestCreator builder2 = Picasso.get().load(item.getIconUrl());
        builder2.networkPolicy(NetworkPolicy.NO_STORE);
        builder2.placeholder(DrawableIds.defautplaceholder);
        builder2.into(iconImage);
        headline.setText(item.getHeadline());
        body.setText(item.getBody());
        ratingBar.setRating(item.getRating());
        btnGetIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = item.getPackageId();
                str = str.replace("_", ".");
                try {
                    Intent myIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + str));
                    myIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(myIntent1);
                } catch (ActivityNotFoundException e) {
                    // Web fallback for devices where no app handles market: links.
                    Intent myIntent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + str));
                    myIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(myIntent2);
                }
            }
        });


        adContainer.addView(adView);

    }
}
