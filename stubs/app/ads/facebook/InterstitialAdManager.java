// Stand-in for the Facebook Audience Network layer (not served here; ad services are not rebuilt): no ad ever loads.
package app.ads.facebook;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ads.callback.AdEventListener;

public class InterstitialAdManager {
    public InterstitialAdManager(Context context, String placementId) {
    }

    public void show(AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onFailure);
    }
}
