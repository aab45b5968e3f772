/*
 * Shows one banner in the given container. It picks the ad network from the settings stored in
 * PrefsStore and shows nothing when no settings are stored, when the mode is "OFF", or when the
 * network string matches none of the three branches.
 */
package ads.controller;

import android.content.Context;
import android.widget.RelativeLayout;

import app.resources.id.AppConstants;
import app.ads.model.AdSettings;
import c.f.a.prefs.PrefsStore;
import app.ads.BannerAds;
import app.ads.facebook.BannerAdLoader;
import app.ads.callback.BannerListener;
import ads.views.BannerAdRenderer;

public class AdBannerRouter {
    public static void showBanner(Context context, RelativeLayout adContainer) {
        PrefsStore prefsStore = new PrefsStore(context);
        AdSettings settings = prefsStore.getObject(AppConstants.SETTINGS_KEY, AdSettings.class);
        if (settings == null) {
            return;
        }
        if (settings.getMode().equals("OFF")) return;
        String net = settings.getNetwork();
        if (net.equals("ADMOB")) {
            BannerAds.showBanner(context, settings.getAdmobBanner(), adContainer, new BannerListener() {
                @Override
                public void onFailed() {
                    // On a failed load the whole method runs again with a fresh PrefsStore read,
                    // so with unchanged settings the same network is asked again.
                    showBanner(context, adContainer);
                }
            });
        } else if (net.equals("FACEBOOK")) {
            BannerAdLoader.loadBanner(context, settings.getFbBanner(), adContainer, new BannerListener() {
                @Override
                public void onFailed() {
                    showBanner(context, adContainer);
                }
            });
        } else if (net.equals("ABADS")) {
            BannerAdRenderer.renderBanner(context, adContainer);
        }
    }
}
