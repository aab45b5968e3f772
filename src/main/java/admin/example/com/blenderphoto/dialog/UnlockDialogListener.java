/*
 * Callbacks that UnlockDialog sends after one of its two buttons dismisses it.
 */
package admin.example.com.blenderphoto.dialog;

public interface UnlockDialogListener {
    void onUnlockClick();

    void onProClick();
}
