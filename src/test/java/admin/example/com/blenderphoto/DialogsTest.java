/*
 * Shows each of the app's dialogs over an activity from TestApp.startActivity() and checks what
 * its buttons do: the exit dialog's two cards and ad area, the policy list and accept button, the
 * update button's store link, and the unlock dialog's preview and listener callbacks. Views are
 * looked up through the ViewIds constants or the app's R ids, and ShadowDialog.getLatestDialog()
 * returns the dialog shown last.
 */
package admin.example.com.blenderphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import admin.example.com.blenderphoto.dialog.UnlockDialog;
import admin.example.com.blenderphoto.dialog.UnlockDialogListener;
import app.com.photoblender.R;
import app.resources.id.ViewIds;
import c.f.a.dialog.ExitDialog;
import c.f.a.dialog.PolicyDialog;
import c.f.a.dialog.UpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DialogsTest {
    Activity activity;
    Application app;

    @Before
    public void setUp() {
        activity = TestApp.startActivity();
        app = activity.getApplication();
    }

    @Test
    public void exitDialogNoStaysYesFinishesWithPromoAdShown() {
        // With these stored settings the exit dialog fills its ad area, and the headline reads
        // Promo.
        TestApp.storeSettings("ON", "ABADS", 9, true);
        new ExitDialog().build(activity).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Promo", ((TextView) dialog.findViewById(ViewIds.ad_headline)).getText().toString());

        // No only dismisses: the dialog closes and the activity keeps running.
        dialog.findViewById(ViewIds.card_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // A second dialog is built because the first was dismissed; yes finishes the host
        // activity.
        new ExitDialog().build(activity).show();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.card_yes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void policyRowsComeFromTermsOfServiceAndAcceptCloses() {
        PolicyDialog.show(activity);
        TestApp.idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(ViewIds.policiesRecyclerView);
        String[] terms = app.getResources().getStringArray(R.array.terms_of_service);
        // The adapter holds one row per entry of terms_of_service, and row 0 shows the first
        // entry's text.
        assertEquals(terms.length, rows.getAdapter().getItemCount());
        TextView first = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.tv_item);
        assertEquals(terms[0], first.getText().toString());
        dialog.findViewById(ViewIds.acceptButton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void updateOpensThisAppsStorePage() {
        Dialog dialog = new UpdateDialog().build(activity, R.drawable.ic_launcher);
        dialog.show();
        dialog.findViewById(ViewIds.yesexit).performClick();
        // The yes button starts a market details link for the app's own package, recorded on the
        // application.
        assertEquals("market://details?id=app.com.photoblender",
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void unlockDialogButtonsReportAsWired() {
        List<String> clicks = new ArrayList<>();
        // The listener appends a label per callback in the order the calls arrive, so the final
        // list checks which callback each button fires and that the dialog still responds after
        // reshow().
        UnlockDialog unlock = new UnlockDialog().setListener(new UnlockDialogListener() {
            @Override
            public void onUnlockClick() {
                clicks.add("unlock");
            }

            @Override
            public void onProClick() {
                clicks.add("pro");
            }
        });
        unlock.show(activity, "background/city/city1.jpg", false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView preview = dialog.findViewById(R.id.ivImage);
        // The preview bitmap may arrive only later, so this checks up to 100 times, calling
        // TestApp.idle(50) between checks, until it is 150 px wide; the assert below fails if it
        // never gets there.
        for (int i = 0; i < 100 && previewWidth(preview) != 150; i++) {
            TestApp.idle(50);
        }
        assertEquals("the bundled picture at preview size", 150, previewWidth(preview));
        dialog.findViewById(R.id.btnPro).performClick();
        // The pro button closes the dialog; reshow() brings it back so the unlock button can be
        // clicked on the same Dialog object.
        assertFalse(dialog.isShowing());
        unlock.reshow();
        dialog.findViewById(R.id.btnUnlock).performClick();
        assertEquals(List.of("unlock", "pro"), clicks);
    }

    /**
     * Requires the preview's drawable to be a BitmapDrawable; the width measured is that of the
     * bitmap itself, not of the view.
     */
    private static int previewWidth(ImageView preview) {
        return ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth();
    }
}
