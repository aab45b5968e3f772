/*
 * Holds the ad settings in a static field that every instance shares. The constructor loads it
 * from PrefsStore, fetchConfig replaces it from a network sync, and the getters read it, returning
 * fixed fallbacks when it is null. Because the field is static, constructing a new AdConfig
 * overwrites any value an earlier fetch left in memory with the persisted copy.
 */
package ads.controller;

import android.content.Context;
import android.util.Log;

import app.resources.id.AppConstants;
import app.ads.model.AdItem;
import app.ads.model.AdSettings;
import c.f.a.network.AppIdSyncer;
import c.f.a.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.List;

public class AdConfig {
    Context context;
    static AdSettings settings;

    public AdConfig(Context context) {
        this.context = context;
        PrefsStore prefsStore = new PrefsStore(context);
        // Runs on every construction and replaces the shared value; a null read here switches
        // every getter to its fallback.
        settings = prefsStore.getObject(AppConstants.SETTINGS_KEY, AdSettings.class);
    }


    public void fetchConfig(final ConfigCallback cb) {
        new AppIdSyncer().sync(context, new c.f.a.network.ConfigCallback() {
            @Override
            public void onSuccess(AdSettings s) {
                settings = s;
                // persist locally also
                PrefsStore prefsStore = new PrefsStore(context);
                prefsStore.putObject(AppConstants.SETTINGS_KEY, s);
                if (cb != null) cb.onResult(true);

            }

            @Override
            public void onError() {
                Log.e("TAG", "isFailed: ");
                PrefsStore prefsStore = new PrefsStore(context);
                // On failure the stored settings are cleared, but the static field keeps its
                // current value, so getters keep answering from it until the next AdConfig is
                // constructed.
                prefsStore.putObject(AppConstants.SETTINGS_KEY, null);
                if (cb != null) cb.onResult(false);
            }
        });
    }

    public boolean isAdsEnabled() {
        if (settings != null){
            return !settings.getMode().equals("OFF");
        }
        return false;
    }

    public String getAdUnitId() {
        if (settings != null) {
            return settings.getAdmobOpenAd();
        }
        // Fixed fallback ad unit id, returned only when no settings are loaded.
        return "ca-app-pub-3940256099942544/3419835294";
    }

    public List<AdItem> getFirstAdItems() {
        if (settings != null) {
            return settings.getPrimaryApps();
        }
        return new ArrayList<>();
    }

    public List<AdItem> getSecondAdItems() {
        if (settings != null) {
            return settings.getSecondaryApps();
        }
        return new ArrayList<>();
    }

    public boolean isAppStatus() {
        if (settings != null) {
            return settings.isAppStatus();
        }
        // Unlike isAdsEnabled, missing settings count as true here.
        return true;
    }

    public String getAdmobAppId() {
        if (settings != null) {
            return settings.getAdmobAppId();
        }
        return "";
    }

    public int getAppVersion() {
        if (settings != null) {
            return settings.getAppVersion();
        }
        return 0;
    }

    public interface ConfigCallback {
        void onResult(boolean success);
    }
}
