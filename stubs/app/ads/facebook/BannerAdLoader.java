// Stand-in for the Facebook Audience Network layer (not served here; ad services are not rebuilt): no ad ever loads.
package app.ads.facebook;

import android.content.Context;
import android.widget.RelativeLayout;

import app.ads.callback.BannerListener;

public class BannerAdLoader {
    /** Reports nothing: the banner router reloads on every failure. */
    public static void loadBanner(Context context, String placementId, RelativeLayout container, BannerListener listener) {
    }
}
