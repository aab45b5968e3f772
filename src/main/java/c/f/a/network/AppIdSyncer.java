package c.f.a.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import app.resources.id.AppConstants;

import c.c.d.g_2;
import com.ads.core.model.AdSettings2;
import com.ads.core.model.ConfigResponse;
import com.ads.core.model.StoredConfig;

import h.f_2;
import h.t;

public class AppIdSyncer {

    /**
     * Fetches the remote config for AppConstants.configId and reports exactly one outcome to the
     * callback.
     */
    public void sync(Context context, ConfigCallback callback) {
        ApiClient.getInstance().getService().fetchConfig(AppConstants.configId).a(new f_2<ConfigResponse>() {
            @Override
            public void a(h.d_2<ConfigResponse> call, t<ConfigResponse> response) {
                // A failed HTTP status goes to onError, and so does a transport failure in the
                // other callback.
                if (response.c()) {
                    Log.e("TAG", "onResponse: "+response.a() );
                    // Only the first settings entry is applied
                    for (AdSettings2 adSettings : response.a().getSettings()) {
                        try {
                            // NameNotFoundException and NullPointerException are caught and
                            // logged, so parsing still goes ahead if the meta-data step fails.
                            ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                            Bundle bundle = app.metaData;
                            String value = bundle.getString("com.google.android.gms.ads.APPLICATION_ID");
                            // Writes the fetched app id into the meta-data bundle returned by
                            // getApplicationInfo, under the same key that was just read.
                            app.metaData.putString("com.google.android.gms.ads.APPLICATION_ID", adSettings.getAppId());
                            Log.e("TAG", value + " :ReNamed Found: " + bundle.getString("com.google.android.gms.ads.APPLICATION_ID") + "  p: " + context.getPackageName());
                        } catch (PackageManager.NameNotFoundException e) {
                            Log.e("TAG", "Failed to load meta-data, NameNotFound: " + e.getMessage());
                        } catch (NullPointerException e) {
                            Log.e("TAG", "Failed to load meta-data, NullPointer: " + e.getMessage());
                        }


                        g_2 gson = new g_2();
                        // Each stored JSON string is parsed into a StoredConfig, and only its
                        // inner config is kept. A null parse result would throw here, outside the
                        // try block.
                        adSettings.setFirstConfig(gson.b().a().a(adSettings.getFirstConfigJson(), StoredConfig.class).getConfig());
                        g_2 gson2 = new g_2();
                        adSettings.setSecondConfig(gson2.b().a().a(adSettings.getSecondConfigJson(), StoredConfig.class).getConfig());
                        // The first entry is delivered only after both configs have been parsed.
                        callback.onSuccess(adSettings);
                        break;
                    }
                } else {
                    callback.onError();
                }


            }

            @Override
            public void a(h.d_2<ConfigResponse> call, Throwable t) {
                Log.e("TAG", "onFailure: " + t.getMessage());
                callback.onError();
            }
        });
    }
}
