/*
 * Fills a container with a native ad from the network named in the stored settings, in two
 * variants. showNative uses NativeAds.showNativeAdHidingView, NativeAdLoader.loadNativeAd and
 * renderNative. showNativeSimple uses NativeAds.showNativeAd, loadNativeBanner and
 * renderNativeSmall. Both read the settings afresh on every call and do nothing when none are
 * stored, when the mode is "OFF", or when the network matches no branch. Neither retries another
 * network on failure.
 */
package ads.controller;

import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import app.resources.id.AppConstants;
import app.ads.model.AdSettings;
import c.f.a.prefs.PrefsStore;
import app.ads.NativeAds;
import app.ads.facebook.NativeAdLoader;
import app.ads.callback.AdDismissListener;
import ads.views.NativeAdRenderer;

public class NativeAdRouter {
    public static void showNative(Context context, RelativeLayout adContainer) {
        PrefsStore prefsStore = new PrefsStore(context);
        AdSettings settings = prefsStore.getObject(AppConstants.SETTINGS_KEY, AdSettings.class);
        if (settings == null) {
            return;
        }
        if (settings.getMode().equals("OFF")) return;
        String net = settings.getNetwork();
        if (net.equals("ADMOB")) {
            // The dismiss listener only logs; the container is left as the ad library leaves it,
            // and no other network is tried.
            NativeAds.showNativeAdHidingView(context, settings.getAdmobNativeId(), adContainer, null, true, new AdDismissListener() {
                @Override
                public void onDismissed() {
                    Log.e("fksdsdkjs", "fiallll");
                }
            });
        } else if (net.equals("FACEBOOK")) {
            NativeAdLoader.loadNativeAd(context, settings.getFacebookNativeId(), adContainer, new AdDismissListener() {
                @Override
                public void onDismissed() {
                    Log.e("fksdsdkjs111", "fiallll");
                }
            });
        } else if (net.equals("ABADS")) {
            // ABADS draws a randomly chosen entry of the stored settings' ad item list and needs
            // no network ad id.
            NativeAdRenderer.renderNative(context, adContainer);
        }
    }

    public static void showNativeSimple(Context context, RelativeLayout adContainer) {
        PrefsStore prefsStore = new PrefsStore(context);
        AdSettings settings = prefsStore.getObject(AppConstants.SETTINGS_KEY, AdSettings.class);
        if (settings == null) {
            return;
        }
        if (settings.getMode().equals("OFF")) return;
        String net = settings.getNetwork();
        if (net.equals("ADMOB")) {
            NativeAds.showNativeAd(context, settings.getAdmobNativeId(), adContainer, true, new AdDismissListener() {
                @Override
                public void onDismissed() {
                    Log.e("fksdsdkjs", "fiallll");
                }
            });
        } else if (net.equals("FACEBOOK")) {
            // This Facebook path passes no listener, so a failure is not observed by this code.
            NativeAdLoader.loadNativeBanner(context, settings.getFacebookNativeId(), adContainer);
        } else if (net.equals("ABADS")) {
            NativeAdRenderer.renderNativeSmall(context, adContainer);
        }
    }
}
