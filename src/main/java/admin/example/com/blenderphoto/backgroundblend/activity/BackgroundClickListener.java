/*
 * Handles a tap on a background in the list. Ids up to 2 load path as a bundled asset into
 * frameImage. Higher ids must be unlocked first, and are then loaded from the local copy or
 * downloaded. A locked background opens UnlockDialog, whose DownloadCallback carries the path and
 * id on to the rewarded ad.
 */
package admin.example.com.blenderphoto.backgroundblend.activity;

import admin.example.com.blenderphoto.theme.adapter.ThemeAdapter;
import admin.example.com.blenderphoto.dialog.UnlockDialog;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

class BackgroundClickListener implements ThemeAdapter.OnThemeSelectedListener {

    final BlendActivity blendActivity;

    BackgroundClickListener(BlendActivity activity) {
        this.blendActivity = activity;
    }

    @Override
    public void onThemeSelected(int themeId, String path) {
        RequestCreator draw;
        if (themeId > 2) {
            boolean unlocked = blendActivity.backgroundStore.getBoolean(path);
            if (!unlocked) {
                UnlockDialog dialog = new UnlockDialog();
                dialog.show(blendActivity, path, false);
                dialog.setListener(new DownloadCallback(this, path, themeId));
                dialog.reshow();
                return;
            }
            // This is the same folder and file name that downloadBackground writes to, so a
            // finished download is found here on the next tap.
            File localImage = new File(blendActivity.getFilesDir().getAbsolutePath() + "/Background/" + blendActivity.getFileName(path));
            if (localImage.exists()) {
                draw = Picasso.get()
                        .load(localImage);
            } else {
                blendActivity.downloadBackground(path, themeId);
                return;
            }
        } else {
            draw = Picasso.get()
                    .load("file:///android_asset/" + path);
        }
        draw.into(blendActivity.frameImage);
    }
}
