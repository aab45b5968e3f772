/*
 * Builds an exit-confirmation dialog with a dimmed backdrop, a native ad slot and two choice
 * cards. build must run before show, because show uses the Dialog that build creates; build
 * returns this so the two calls can chain. Tapping the yes card dismisses the dialog and either
 * calls callback.onExit or, with no callback, finishes the context as an Activity. Tapping the no
 * card dismisses it and calls onCancel only when a callback is present.
 */
package c.f.a.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import app.resources.id.LayoutIds;
import app.resources.id.ViewIds;
import ads.controller.NativeAdRouter;
import app.ads.callback.DialogCallback;

public class ExitDialog {
    Dialog dialog;
    /**
     * When null, yes falls back to finishing the activity and no only closes the dialog.
     */
    DialogCallback callback;

    CardView yesCard, noCard;

    public ExitDialog build(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setDimAmount(0.7f);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(LayoutIds.dilog_sure_exit);
        // The ad frame is looked up inside the dialog's layout, so this must come after
        // setContentView or findViewById has nothing to search.
        NativeAdRouter.showNativeSimple(context, dialog.findViewById(ViewIds.frame_native_164));
        yesCard = dialog.findViewById(ViewIds.card_yes);
        noCard = dialog.findViewById(ViewIds.card_no);
        AppCompatButton yesBtn = dialog.findViewById(ViewIds.yesexit);
        AppCompatButton noBtn = dialog.findViewById(ViewIds.nothanks);

        // Listeners sit on the cards, not on the yes and no buttons looked up above, so the
        // buttons get no handlers of their own.
        yesCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onExit();
                } else {
                    ((Activity) context).finish();
                }
            }
        });
        noCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

}
