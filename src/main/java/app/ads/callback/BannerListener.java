/*
 * Callback whose single method signals that a banner failed.
 */
package app.ads.callback;

public interface BannerListener {
    void onFailed();
}
