/*
 * Shows interstitial ads through the network chosen in the stored settings and reports a boolean
 * result through ResultCallback. The constructor reads the settings once and prepares a loader
 * only for "ADMOB" or "FACEBOOK", and presentInterstitial dispatches on the adType it saved.
 * showInterstitial adds a gate on the static canShow flag. That flag is shared by every instance,
 * so the alternation counts calls across the whole process, not per screen.
 */
package ads.controller;

import android.content.Context;
import android.util.Log;

import app.resources.id.AppConstants;
import app.ads.model.AdSettings;
import c.f.a.prefs.PrefsStore;
import app.ads.InterstitialLoader;
import app.ads.facebook.InterstitialAdManager;
import app.ads.callback.AdEventListener;
import ads.views.AaniInterstitialLauncher;

public class InterstitialManager {
    private Context context;
    String adType;
    AdSettings settings;
    private InterstitialLoader admobInterstitial;
    private InterstitialAdManager facebookInterstitial;
    public static boolean canShow = true;

    public InterstitialManager(Context context) {
        this.context = context;
        PrefsStore prefsStore = new PrefsStore(context);
        settings = prefsStore.getObject(AppConstants.SETTINGS_KEY, AdSettings.class);
        if (settings == null) return;
        if (settings.getMode().equals("OFF")) return;
        adType = settings.getNetwork();
        if (adType.equals("ADMOB")) {
            admobInterstitial = new InterstitialLoader(context, settings.getAdmobInter());
        }
        if (adType.equals("FACEBOOK")) {
            facebookInterstitial = new InterstitialAdManager(context, settings.getFbInter());
        }
    }

    public void showInterstitial(ResultCallback cb) {
        Log.e("TAG", "showInterstitial: " + canShow);
        // alternates, so only every second call presents an ad
        if (canShow) {
            presentInterstitial(new ResultCallback() {
                @Override
                public void onResult(boolean success) {
                    // The flag flips only when the ad path reports back; if no result ever
                    // arrives, canShow stays true and the next call tries to present again.
                    canShow = !canShow;
                    if (cb != null) cb.onResult(success);
                }
            });
        } else {
            // Trace from the start value true: call one presents and, on its result, sets the flag
            // to false. Call two lands here, reports false at once and sets it to true. Call three
            // presents again.
            if (cb != null) cb.onResult(false);
            canShow = !canShow;
        }
    }


    public void presentInterstitial(ResultCallback cb) {
        // No stored settings reports true, unlike mode "OFF" just below, which reports false.
        if (settings == null) {
            if (cb != null) cb.onResult(true);
            return;
        }
        if (settings.getMode().equals("OFF")) {
            if (cb != null) cb.onResult(false);
            return;
        }
        Log.e("hfdhfdhfdhj", String.valueOf(adType));
        // adType was set by the constructor after the same two checks passed above.
        if (adType.equals("ADMOB")) {
            if (admobInterstitial != null) {
                admobInterstitial.show(new AdEventListener() {
                    @Override
                    public void onSuccess() {
                        if (cb != null) cb.onResult(true);
                    }

                    @Override
                    public void onFailure() {
                        if (cb != null) cb.onResult(false);
                    }
                });
                return;
            }
            // A missing loader reports true, as absent settings do, whereas an unknown network at
            // the end reports false.
            if (cb != null) cb.onResult(true);
        } else if (adType.equals("FACEBOOK")) {
            if (facebookInterstitial != null) {
                facebookInterstitial.show(new AdEventListener() {
                    @Override
                    public void onSuccess() {
                        if (cb != null) cb.onResult(true);
                    }

                    @Override
                    public void onFailure() {
                        if (cb != null) cb.onResult(false);
                    }
                });
                return;
            }
            if (cb != null) cb.onResult(true);
        } else if (adType.equals("ABADS")) {
            AaniInterstitialLauncher.launch(context, new AdEventListener() {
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
            if (cb != null) cb.onResult(false);
        }
    }

    public interface ResultCallback {
        void onResult(boolean success);
    }
}
