/*
 * Callback with separate methods for a dialog's exit and cancel choices.
 */
package app.ads.callback;

public interface DialogCallback {
    void onExit();
    void onCancel();
}
