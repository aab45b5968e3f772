/*
 * Fetches ad settings from a remote config URL asynchronously and reports a single outcome through
 * ConfigCallback. On a successful reply it takes the first AdSettings entry, writes that entry's
 * AdMob app id into the metadata bundle from the package manager, parses its two promo JSON
 * strings into primary and secondary app lists, and passes the entry to onSuccess. A non-success
 * status, an empty list or a network failure each end in onError.
 */
package c.f.a.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import app.resources.id.AppConstants;

import app.ads.model.AdItem;
import app.ads.model.AdSettings;
import app.ads.model.ConfigResponse;
import app.ads.model.StoredConfig;
import com.google.gson.GsonBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class AppIdSyncer {

    public void sync(Context context, ConfigCallback callback) {
        ApiClient.getInstance().getService().fetchConfig(AppConstants.scriptUrl).enqueue(new Callback<ConfigResponse>() {
            @Override
            public void onResponse(Call<ConfigResponse> call, Response<ConfigResponse> response) {
                if (response.isSuccessful()) {
                    Log.e("TAG", "onResponse: "+response.body() );
                    // Only the first settings entry is applied
                    for (AdSettings adSettings : response.body().getApps()) {
                        try {
                            // GET_META_DATA is needed for metaData to be filled; if the bundle is
                            // null, the calls below throw a NullPointerException, which the second
                            // catch handles.
                            ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                            Bundle bundle = app.metaData;
                            String value = bundle.getString("com.google.android.gms.ads.APPLICATION_ID");
                            app.metaData.putString("com.google.android.gms.ads.APPLICATION_ID", adSettings.getAdmobAppId());
                            Log.e("TAG", value + " :ReNamed Found: " + bundle.getString("com.google.android.gms.ads.APPLICATION_ID") + "  p: " + context.getPackageName());
                        } catch (PackageManager.NameNotFoundException e) {
                            Log.e("TAG", "Failed to load meta-data, NameNotFound: " + e.getMessage());
                        } catch (NullPointerException e) {
                            Log.e("TAG", "Failed to load meta-data, NullPointer: " + e.getMessage());
                        }


                        // setLenient lets the parser accept loosely formatted JSON, such as
                        // unquoted names.
                        GsonBuilder gson = new GsonBuilder();
                        // Each stored JSON string is parsed into a StoredConfig, and only its
                        // inner config is kept. An empty or missing string parses to null and
                        // gives an empty list.
                        StoredConfig primary = gson.setLenient().create().fromJson(adSettings.getPromoApp1(), StoredConfig.class);
                        adSettings.setPrimaryApps(primary != null ? primary.getApps() : new ArrayList<AdItem>());
                        GsonBuilder gson2 = new GsonBuilder();
                        StoredConfig secondary = gson2.setLenient().create().fromJson(adSettings.getPromoApp2(), StoredConfig.class);
                        adSettings.setSecondaryApps(secondary != null ? secondary.getApps() : new ArrayList<AdItem>());
                        // onSuccess receives the same AdSettings instance, with both lists now
                        // set.
                        callback.onSuccess(adSettings);
                        break;
                    }
                    // A reply with no settings entry is an error too.
                    if (response.body().getApps().isEmpty()) {
                        callback.onError();
                    }
                } else {
                    // For example, an HTTP 404 or 500 reply lands here.
                    callback.onError();
                }


            }

            @Override
            public void onFailure(Call<ConfigResponse> call, Throwable t) {
                Log.e("TAG", "onFailure: " + t.getMessage());
                callback.onError();
            }
        });
    }
}
