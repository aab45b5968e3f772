/*
 * Receives the outcome of one config sync: either onError or onSuccess with the parsed settings.
 */
package c.f.a.network;

import app.ads.model.AdSettings;

public interface ConfigCallback {
    void onError();

    void onSuccess(AdSettings config);
}
