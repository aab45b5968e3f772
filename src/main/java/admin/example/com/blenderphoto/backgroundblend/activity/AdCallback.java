/*
 * Receives the outcome of a rewarded ad shown from the unlock dialog; when the ad was shown, it
 * marks the chosen background as unlocked and starts its download.
 */
package admin.example.com.blenderphoto.backgroundblend.activity;

import ads.controller.InterstitialController;

class AdCallback implements InterstitialController.RewardCallback {

    final DownloadCallback downloadCallback;

    AdCallback(DownloadCallback callback) {
        this.downloadCallback = callback;
    }

    @Override
    public void onSkipped() {
    }

    @Override
    public void onResult(boolean isAdShown) {
        // A fresh controller replaces the used one before the outcome is checked, whether or not
        // the ad was shown.
        downloadCallback.backgroundClick.blendActivity.adManager = new InterstitialController(downloadCallback.backgroundClick.blendActivity);
        if (isAdShown) {
            downloadCallback.backgroundClick.blendActivity.backgroundStore.putBoolean(downloadCallback.themePath, true);
            downloadCallback.backgroundClick.blendActivity.overlayAdapter.notifyDataSetChanged();
            downloadCallback.backgroundClick.blendActivity.downloadBackground(downloadCallback.themePath, downloadCallback.themeId);
        }
    }
}
