/*
 * Opens the interstitial activity and passes it a listener through a static hand-off: launch
 * stores the listener, and attach gives it to the activity and clears the slot. A second launch
 * before attach replaces the first listener.
 */
package ads.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.simple.ads_pro.handle.view.AaniInterstialActivity;

import app.ads.callback.AdEventListener;

import java.lang.ref.WeakReference;

public class AaniInterstitialLauncher {
    static AdEventListener pendingListener;
    private static WeakReference<AaniInterstialActivity> activityRef;

    public static void launch(Context ctx, AdEventListener listener) {
        pendingListener = listener;
        Intent i = new Intent(ctx, AaniInterstialActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtras(new Bundle());
        ctx.startActivity(i);
    }

    public static void attach(AaniInterstialActivity activity) {
        activityRef = new WeakReference<>(activity);
        // A second attach with no new launch in between hands over null.
        activityRef.get().setAdListener(pendingListener);
        // Handed on once; the static field no longer keeps the caller's callback alive.
        pendingListener = null;
    }
}
