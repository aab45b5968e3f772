// Stand-in for the Facebook Audience Network layer (not served here; ad services are not rebuilt): no ad ever loads.
package app.ads.facebook;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import app.ads.callback.AdDismissListener;

public class NativeAdLoader {
    public static void loadNativeAd(Context context, String placementId, RelativeLayout container, AdDismissListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onDismissed);
    }

    public static void loadNativeBanner(Context context, String placementId, RelativeLayout container) {
    }
}
