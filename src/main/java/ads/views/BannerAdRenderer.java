/*
 * Draws one randomly chosen ad item from the stored settings into a container. It inflates the
 * banner layout, fills the icon, headline and body, and makes the call-to-action button open the
 * item's store page.
 */
package ads.views;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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

public class BannerAdRenderer {

    public static void renderBanner(Context context, RelativeLayout adContainer) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View adView = inflater.inflate(LayoutIds.ad_banner_aani, null);

        // The container is cleared before the settings checks, so missing settings, mode "OFF" or
        // an empty item list leave it empty rather than showing an older ad.
        adContainer.removeAllViews();
        CardView cardView = adView.findViewById(ViewIds.unified);
        ImageView iconImage = adView.findViewById(ViewIds.ad_app_icon);
        TextView headline = adView.findViewById(ViewIds.ad_headline);
        TextView body = adView.findViewById(ViewIds.ad_body);
        TextView btnGetIt = adView.findViewById(ViewIds.ad_call_to_action);

        PrefsStore prefsStore = new PrefsStore(context);
        AdSettings settings = prefsStore.getObject(AppConstants.SETTINGS_KEY, AdSettings.class);
        if (settings == null)return;
        if (settings.getMode().equals("OFF")) return;

        int start = 0;
        // Example: three items give end 2, a nextInt bound of 3 and an index from 0 to 2.
        int end = settings.getAdItems().size() - 1;
        int current;

        try {
            Random rand = new Random();
            // An empty item list makes the bound 0 and nextInt throws.
            current = rand.nextInt(end - start + 1) + start;
        } catch (Exception ignored) {
            // Reached only when nextInt rejects the zero bound of an empty item list, which
            // leaves the container empty.
            return;
        }
        AdItem item = settings.getAdItems().get(current);

        RequestCreator builder = Picasso.get().load(item.getIconUrl());
        // NO_STORE tells Picasso not to keep the downloaded icon in its disk cache; the
        // placeholder shows while the icon loads.
        builder.networkPolicy(NetworkPolicy.NO_STORE);
        builder.placeholder(DrawableIds.defautplaceholder);
        builder.into(iconImage);


        headline.setText(item.getHeadline());
        body.setText(item.getBody());

        btnGetIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = item.getPackageId();
                // Every underscore becomes a dot, so "com_example_app" yields "com.example.app" in
                // both URLs below.
                str = str.replace("_", ".");
                try {
                    // The market: scheme is tried first; if no app handles it, the catch opens the
                    // same id as a Play Store web page.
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
        // Reached only after every field is bound, so a partly filled view is never added.
        adContainer.addView(adView);

    }
}
