/*
 * Builds a dialog that shows a given app icon and, when its yes button is tapped, opens a given
 * store link. build keeps the context for openPlayStore and returns the Dialog without showing it,
 * so the caller must call show. The link is captured by the click listener when build runs, so
 * each built dialog opens the link it was built with.
 */
package c.f.a.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.resources.id.LayoutIds;
import app.resources.id.ViewIds;

public class PlayStoreDialog {

    Context context;
    Dialog dialog;
    TextView noThanksView;
    AppCompatButton yesButton;
    ImageView appIcon;

    /**
     * setPackage limits the intent to the com.android.vending app, so no browser or other handler
     * can take it; without that app, startActivity throws ActivityNotFoundException, and nothing
     * here catches it.
     */
    private void openPlayStore(String storeLink) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(storeLink));
        intent.setPackage("com.android.vending");
        context.startActivity(intent);
    }


    public Dialog build(Context context, String storeLink, int appIcon) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Back presses and taps outside the dialog do not close it.
        dialog.setCancelable(false);
        dialog.setContentView(LayoutIds.dialog_install_playestore);


        noThanksView = dialog.findViewById(ViewIds.nothanks);
        yesButton = dialog.findViewById(ViewIds.yesexit);
        this.appIcon = dialog.findViewById(ViewIds.appicon);

        // The appIcon parameter is a drawable resource id that shadows the field of the same name,
        // so this.appIcon is needed to reach the ImageView.
        this.appIcon.setImageResource(appIcon);

        // Set OnClickListener for the Yes button
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayStore(storeLink);
            }
        });

        // Set OnClickListener for the No Thanks button
        noThanksView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return dialog;
    }


}
