/*
 * Shows a rewarded ad and tells a RewardListener whether the user earned the reward. The
 * constructor preloads one ad into rewardedAd; show() uses it if present, or else loads one and
 * shows it when it arrives. A one-element array carries the reward flag from the reward callback
 * to the close callback. onSkipped covers a failed load or a failed show. The loading dialog, if
 * showing, is dismissed once the ad is on screen or has failed.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;

import app.ads.callback.RewardListener;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.simple.ads_pro.handle.view.LoadingDialog;

public class RewardedAds {

    /**
     * Non-null means a preloaded ad is waiting. It is cleared once an ad is on screen, so each ad
     * is shown once.
     */
    RewardedAd rewardedAd;
    Activity activity;
    private String adUnitId;
    Dialog loadingDialog;

    public RewardedAds(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        // A failed preload is ignored and leaves rewardedAd null, so the first show() loads an ad
        // instead.
        RewardedAd.load(activity, adUnitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }


            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        });
    }

    public void show(RewardListener listener) {
        // An array because the anonymous callbacks cannot assign a local. It starts false, so
        // closing before the reward callback gives onResult(false).
        boolean[] completed = new boolean[]{false};
        loadingDialog = LoadingDialog.create(activity);
        if(rewardedAd!=null){
            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    completed[0] = true;
                }
            });
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // The listener is used without a null check wherever it is called, so show()
                    // needs a non-null listener.
                    listener.onResult(completed[0]);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Any exception from dismissing the dialog is ignored, so onSkipped is still
                    // reached.
                    try {
                        if (loadingDialog != null && loadingDialog.isShowing())
                            loadingDialog.dismiss();
                    } catch (Exception ignored) {
                    }
                    listener.onSkipped();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Dismissed here rather than before show(), so any showing dialog stays until
                    // the ad is on screen.
                    rewardedAd=null;
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                }
            });
        } else {
            // Unlike InterstitialLoader, there is no timeout: the ad is shown whenever the load
            // returns, however late.
            RewardedAd.load(activity, adUnitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd ad) {
                    rewardedAd=ad;
                    rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            completed[0] = true;
                        }
                    });
                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            listener.onResult(completed[0]);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            try {
                                if (loadingDialog != null && loadingDialog.isShowing())
                                    loadingDialog.dismiss();
                            } catch (Exception ignored) {
                            }
                            listener.onSkipped();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            rewardedAd=null;
                            if (loadingDialog != null && loadingDialog.isShowing())
                                loadingDialog.dismiss();
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // A failed load also clears any stored ad and ends in onSkipped, with no
                    // retry.
                    rewardedAd=null;
                    try {
                        if (loadingDialog != null && loadingDialog.isShowing())
                            loadingDialog.dismiss();
                    } catch (Exception ignored) {
                    }
                    listener.onSkipped();
                }
            });
        }
    }
}
