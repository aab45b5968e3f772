/*
 * Shows a rewarded ad through the network named in the stored settings and reports the outcome
 * through RewardCallback. The constructor reads the settings once and builds a loader only for
 * "ADMOB" or "FACEBOOK". showRewarded then routes on that same settings object, so settings saved
 * after construction are not seen by this instance. Every path where no ad can be attempted ends
 * in onSkipped, while the loaders' own results are passed through unchanged.
 */
package ads.controller;

import android.app.Activity;

import app.resources.id.AppConstants;
import app.ads.model.AdSettings;
import c.f.a.prefs.PrefsStore;
import app.ads.RewardedAds;
import app.ads.facebook.RewardedVideoManager;
import app.ads.callback.AdEventListener;
import app.ads.callback.RewardListener;
import ads.views.AaniInterstitialLauncher;

public class InterstitialController {
    private Activity activity;
    private AdSettings settings;
    String adType;
    private RewardedAds admobRewarded;
    private RewardedVideoManager facebookRewarded;

    public InterstitialController(Activity activity) {
        this.activity = activity;
        PrefsStore prefsStore = new PrefsStore(activity);
        settings = prefsStore.getObject(AppConstants.SETTINGS_KEY, AdSettings.class);
        if (settings == null) return;
        // With mode "OFF" neither loader is created and adType stays null; showRewarded checks the
        // mode again before using anything.
        if (settings.getMode().equals("OFF")) return;
        adType = settings.getNetwork();
        if (adType.equals("ADMOB")) {
            admobRewarded = new RewardedAds(activity, settings.getAdmobReward());
        }
        if (adType.equals("FACEBOOK")) {
            facebookRewarded = new RewardedVideoManager(activity, settings.getFbReward());
        }
    }

    public void showRewarded(RewardCallback cb) {
        if (settings == null) {
            if (cb != null) cb.onSkipped();
            return;
        }
        if (settings.getMode().equals("OFF")) {
            if (cb != null) cb.onSkipped();
            return;
        }
        String net = settings.getNetwork();
        if (net.equals("ADMOB")) {
            if (admobRewarded != null) {
                admobRewarded.show(new RewardListener() {
                    @Override
                    public void onSkipped() {
                        if (cb != null) cb.onSkipped();
                    }

                    @Override
                    public void onResult(boolean reward) {
                        if (cb != null) cb.onResult(reward);
                    }
                });
                return;
            }
            // The loader for the chosen network is missing, so the caller is told the ad was
            // skipped rather than failed.
            if (cb != null) cb.onSkipped();
        } else if (net.equals("FACEBOOK")) {
            if (facebookRewarded != null) {
                facebookRewarded.show(new RewardListener() {
                    @Override
                    public void onSkipped() {
                        if (cb != null) cb.onSkipped();
                    }

                    @Override
                    public void onResult(boolean reward) {
                        if (cb != null) cb.onResult(reward);
                    }
                });
                return;
            }
            if (cb != null) cb.onSkipped();
        } else if (net.equals("ABADS")) {
            // "ABADS" needs no loader; the launcher's success and failure map to onResult(true)
            // and onResult(false), never to onSkipped.
            AaniInterstitialLauncher.launch(activity, new AdEventListener() {
                @Override
                public void onSuccess() {
                    if (cb != null) cb.onResult(true);
                }

                @Override
                public void onFailure() {
                    if (cb != null) cb.onResult(false);
                }
            });
        } else {
            // Any other network name, including the three names in a different letter case, is
            // treated as skipped, because equals is case-sensitive.
            if (cb != null) cb.onSkipped();
        }
    }
    public interface RewardCallback {
        void onResult(boolean reward);
        void onSkipped();
    }
}
