// Stand-in for the Facebook Audience Network layer (not served here; ad services are not rebuilt): no ad ever loads.
package app.ads.facebook;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.ads.callback.RewardListener;

/** No rewarded video loads, so nothing is ever rewarded. */
public class RewardedVideoManager {
    public RewardedVideoManager(Activity activity, String placementId) {
    }

    public void show(RewardListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onSkipped);
    }
}
