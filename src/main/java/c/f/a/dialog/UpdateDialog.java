package c.f.a.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import app.resources.id.LayoutIds;
import app.resources.id.ViewIds;

public class UpdateDialog {

    Context context;
    Dialog dialog;
    private AppCompatButton updateButton;
    ImageView appIcon;


    /**
     * Tries the market: scheme first. If no handler exists, it falls back to the web listing for
     * the same package.
     */
    private void openStore() {
        // To open the Play Store directly, use the package name

        try {
            // First, try to open the app in the Play Store app
            String packageName = context.getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            // NEW_TASK allows starting from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // Ensure that the activity is opened in a new task
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If the Play Store app is not installed, open the app page on the web
            String packageName = context.getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // Ensure that the activity is opened in a new task
            context.startActivity(intent);
        }


    }


    /**
     * Builds the update dialog without showing it. The dialog stays cancelable, unlike
     * PlayStoreDialog.
     */
    public Dialog build(Context context, int appIcon) {
        this.context = context;
        this.dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(LayoutIds.dialog_update_playestore);
        // The card is looked up but not used.
        CardView cardView = dialog.findViewById(ViewIds.card);
        updateButton = dialog.findViewById(ViewIds.yesexit);
        this.appIcon = dialog.findViewById(ViewIds.appicon);

        this.appIcon.setImageResource(appIcon);

        // Set OnClickListener for the Yes button
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStore();
            }
        });


        return dialog;
    }


}
