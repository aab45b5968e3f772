/*
 * Callback reporting an operation's outcome through separate success and failure methods.
 */
package app.ads.callback;

public interface AdEventListener {
 void onSuccess();
 void onFailure();
}
