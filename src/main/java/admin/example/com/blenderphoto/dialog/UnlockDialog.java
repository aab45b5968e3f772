/*
 * Builds and shows an AlertDialog from the dialog_unlock layout, with a preview of one background
 * image and two buttons. show() inflates the layout against the activity's content view and shows
 * the dialog. It then starts the Picasso load of the preview, from a URI or file path or from the
 * assets folder. Each button dismisses the dialog before calling the listener given to
 * setListener, which may be null. The dialog is kept so reshow() can display it again.
 */
package admin.example.com.blenderphoto.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.com.photoblender.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public class UnlockDialog {
    UnlockDialogListener listener;
    AlertDialog dialog;

    public UnlockDialog(){

    }

    /**
     * Returns this so the call can be chained with show().
     */
    public UnlockDialog setListener(UnlockDialogListener listener){
        this.listener = listener;
        return this;
    }

    public UnlockDialog show(Context context ,String path,boolean fromFile){
         // The context must be an Activity or the cast throws ClassCastException; the content view
         // only supplies layout parameters, since attachToRoot is false.
         ViewGroup content = ((Activity)context).findViewById(android.R.id.content);
         View view = LayoutInflater.from(context).inflate(R.layout.dialog_unlock,content,false);
         AlertDialog.Builder builder = new AlertDialog.Builder(context);
         builder.setView(view);

         dialog = builder.create();
         // A transparent window, so only the inflated layout is drawn and the window's own frame
         // is not.
         dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
         dialog.show();

         ProgressBar pdProgress = view.findViewById(R.id.pdProgress);
         ImageView ivImage = view.findViewById(R.id.ivImage);
         RequestCreator requestCreator;
         if (fromFile){
            // A path with a scheme (a catalog's URL) loads as it is, a plain path as a file.
            Uri uri = Uri.parse(path);
            requestCreator = Picasso.get().load(uri.getScheme() != null ? uri : Uri.fromFile(new File(path)));
         }else {
             requestCreator = Picasso.get().load("file:///android_asset/"+path);
         }

        // The file or asset request above, shown at preview size.
            requestCreator.placeholder(R.drawable.img_placeholder);
            // Picasso scales the decoded image to 150 by 150 pixels before setting it on the
            // preview.
            requestCreator.resize(150,150);
            requestCreator.into(ivImage);



         TextView unlock = view.findViewById(R.id.btnUnlock);
         TextView btnPro = view.findViewById(R.id.btnPro);

         unlock.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Dismissing first means the listener runs with the dialog already closed;
                 // reshow() can display it again.
                 dialog.dismiss();
                 if (listener!=null)
                     listener.onProClick();
             }
         });
        btnPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener!=null)
                    listener.onUnlockClick();
            }
        });
    return this;
    }
    /**
     * Reuses the dialog built by the last show(); calling it before any show() throws
     * NullPointerException, because dialog is still null.
     */
    public void reshow(){
        dialog.show();
    }
}
