/*
 * Keeps the tapped background's path and id while UnlockDialog is open. Choosing unlock shows a
 * rewarded ad through the activity's adManager and hands the result to AdCallback.
 */
package admin.example.com.blenderphoto.backgroundblend.activity;

import admin.example.com.blenderphoto.dialog.UnlockDialogListener;

class DownloadCallback implements UnlockDialogListener {

    final BackgroundClickListener backgroundClick;
    final String themePath;
    final int themeId;

    DownloadCallback(BackgroundClickListener listener, String path, int id) {
        this.backgroundClick = listener;
        themePath = path;
        themeId = id;
    }

    @Override
    public void onProClick() {

    }

    @Override
    public void onUnlockClick() {
        backgroundClick.blendActivity.adManager.showRewarded(new AdCallback(this));
    }
}
