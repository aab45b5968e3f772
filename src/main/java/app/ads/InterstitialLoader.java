/*
 * Shows a full-screen interstitial ad and tells an AdEventListener whether it was closed
 * (onSuccess) or could not be had (onFailure). The constructor starts one load and only stores the
 * result. show() displays a stored ad at once, or else starts a new load and displays the ad when
 * it arrives. Both paths share awaitingLoad and outcomeHandled with a 5-second timer, which
 * reports failure only if no load failure, show or close was handled first. The context must be an
 * Activity, and show() must run on a thread with a Looper.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.simple.ads_pro.handle.view.LoadingDialog;

import app.ads.callback.AdEventListener;

public class InterstitialLoader {

    /**
     * Kept so show() can start a fresh load when no ad is held.
     */
    private String adUnitId = "";
    /**
     * Replaced on each show(). Every callback reads this field when it fires, so a callback left
     * over from an earlier show() reports to the latest listener.
     */
    public AdEventListener listener;
    Context context;
    /**
     * Set by any successful load and cleared by a failed load or once an ad is on screen; non-null
     * sends show() down the immediate path.
     */
    InterstitialAd interstitialAd;
    /**
     * Set again by each show() and stays true until its 5-second timer fires. After that, a late
     * load no longer shows the ad.
     */
    boolean awaitingLoad = true;
    /**
     * Cleared by each show() and set once an outcome has been handled (shown, failed or closed), so
     * the timer does not report a second failure.
     */
    boolean outcomeHandled = false;
    private Dialog loadingDialog;

    public InterstitialLoader(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;

        // The preloaded result is only stored and no listener is told; a show() made before this
        // load finishes finds null and starts a second load.
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                super.onAdLoaded(ad);
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                interstitialAd = null;
            }

        });

    }

    public void show(AdEventListener eventListener) {
        this.listener = eventListener;
        awaitingLoad = true;
        outcomeHandled = false;
        loadingDialog = LoadingDialog.create(context);
        // A preloaded ad is shown at once. Each call starts with both flags as a new object has
        // them, so a reused loader reports every outcome.
        if (interstitialAd != null) {
            // awaitingLoad was just set to true above, so on this path the ad is always shown.
            if (awaitingLoad) {
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
                outcomeHandled = true;
                interstitialAd.show((Activity) context);
            }
            // Closing reports onSuccess without checking awaitingLoad. An ad shown at once and
            // closed after 8 seconds still reports success, and the timer stayed silent because
            // outcomeHandled was already true.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    outcomeHandled = true;
                    if (listener != null)
                        listener.onSuccess();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError err) {
                    if (awaitingLoad) {
                        if (loadingDialog != null && loadingDialog.isShowing())
                            loadingDialog.dismiss();
                        outcomeHandled = true;
                        if (listener != null)
                            listener.onFailure();
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Cleared once the ad is on screen, so the next show() loads a new ad instead
                    // of reusing this one.
                    interstitialAd = null;
                }
            });
        } else {
            InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    super.onAdLoaded(ad);
                    interstitialAd = ad;
                    // A load that lands after the timer finds awaitingLoad false. The ad is stored
                    // but not shown, the caller has already had onFailure, and the next show()
                    // displays it at once.
                    if (awaitingLoad) {
                        if (loadingDialog != null && loadingDialog.isShowing())
                            loadingDialog.dismiss();
                        outcomeHandled = true;
                        interstitialAd.show((Activity) context);
                    }
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            if (loadingDialog != null && loadingDialog.isShowing())
                                loadingDialog.dismiss();
                            outcomeHandled = true;
                            if (listener != null)
                                listener.onSuccess();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError err) {

                            if (awaitingLoad) {
                                if (loadingDialog != null && loadingDialog.isShowing())
                                    loadingDialog.dismiss();
                                outcomeHandled = true;
                                if (listener != null)
                                    listener.onFailure();
                            }
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            interstitialAd = null;
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    interstitialAd = null;
                    // A failure after the timer stays silent here, because the timer has already
                    // reported onFailure.
                    if (awaitingLoad) {
                        if (loadingDialog != null && loadingDialog.isShowing())
                            loadingDialog.dismiss();
                        outcomeHandled = true;
                        if (listener != null)
                            listener.onFailure();
                    }
                }
            });
        }
        // The timer runs on every call, including when the ad was shown at once. outcomeHandled keeps it
        // from reporting a failure in that case.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Cleared before the check so that load callbacks arriving later see the wait as
                // over.
                awaitingLoad = false;
                if (!outcomeHandled) {
                    //Dismiss the dialog as we don't have the ad :-(
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    if (listener != null) {
                        listener.onFailure();
                    }
                }
            }
        }, 5000);
    }
}
