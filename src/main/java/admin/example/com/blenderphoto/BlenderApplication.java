/*
 * Sets up process-wide services when the app starts. The file downloader and an analytics library
 * are set up in every process. Only the main process also initialises the ad network, stores an
 * app-version preference, and builds the static tracker from the ad config's unit id, rebuilding
 * it after a successful config fetch. The main process also registers this object for activity
 * lifecycle callbacks. Those callbacks count started and stopped activities so the tracker's start
 * event fires when the app comes to the foreground, but not when an activity is recreated after a
 * configuration change.
 */
package admin.example.com.blenderphoto;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;

import app.resources.id.AppConstants;
import c.f.a.prefs.PrefsStore;
import ads.controller.AdConfig;
import app.ads.facebook.AdNetworkInitializer;
import com.sdk.core.SdkInitializer;
import com.liulishuo.filedownloader.FileDownloader;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

public class BlenderApplication extends Application implements Application.ActivityLifecycleCallbacks {


    /**
     * Static and shared across the process; it is built in onCreate and replaced by initTracker,
     * and may be null in processes other than the main one.
     */
    private static AnalyticsTracker tracker;
    /**
     * Number of activities started but not yet stopped; 0 means nothing is visible.
     */
    private int activityCount = 0;
    /**
     * Holds whether the last activity to stop was stopping only to be recreated, such as on
     * rotation; it is updated only in onActivityStopped.
     */
    private boolean changingConfigurations = false;
    public static BlenderApplication instance;
    /**
     * Builds the tracker from instance, so instance must be set before this runs, as onCreate does
     * before starting the config fetch.
     */
    public static void initTracker(String id){

        Log.e("TAG", "intialize: "+id );
        tracker = new AnalyticsTracker.TrackerBuilder(instance, id).build();
    }

    /**
     * Returns false when currentProcessName finds no match and returns null, because equals on the
     * package name is then false.
     */
    private boolean isMainProcess() {
        if (!getPackageName().equals(currentProcessName())) {
            return false;
        }
        return true;
    }
    /**
     * Looks up the running process whose pid matches this one and returns its name, or null if
     * none matches.
     */
    public String currentProcessName() {
        int pid = android.os.Process.myPid();

        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo process : manager
                .getRunningAppProcesses()) {
            if (process.pid == pid)
            { return process.processName; }
        }
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        FileDownloader.setup(this);

        if (isMainProcess()) {

            AdNetworkInitializer.initialize(this);
            PrefsStore prefsStore = new PrefsStore(BlenderApplication.this);
            prefsStore.putInt(AppConstants.appVersionKey, 9);
            AdConfig config = new AdConfig(this);
            tracker = new AnalyticsTracker.TrackerBuilder(this, config.getAdUnitId()).build();
            // Registered only in the main process, so the foreground counting below happens only
            // there.
            registerActivityLifecycleCallbacks(this);

            // Must precede fetchConfig, whose success callback calls initTracker, which reads
            // instance.
            instance = this;
            config.fetchConfig(success -> {
                if (success) initTracker(config.getAdUnitId());
            });

            SdkInitializer.initialize(getApplicationContext());

            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        }

        // Creating an extended library configuration.
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").withLogs().withCrashReporting(true).withAppVersion("1.9").build();
        // Initializing the AppMetrica SDK.
        YandexMetrica.activate(this, config);
        // Automatic tracking of user activity.
        YandexMetrica.enableActivityAutoTracking(this);
    }


    @Override
    public void onActivityPreCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    /**
     * A fresh AdConfig is built on every start, so the check below reads the current ads-enabled
     * setting.
     */
    @Override
    public void onActivityStarted(Activity activity) {

        AdConfig config = new AdConfig(this);

        Log.e("TAG", "onActivityStarted: " );

        // For example, when activity A stops (count 0, changing false) and B then starts, the
        // count becomes 1 and the start is tracked. If A stops for rotation, changing becomes
        // true, so its recreated self brings the count back to 1 without tracking.
        if (++activityCount == 1 && !changingConfigurations) {

            if (tracker != null && config.isAdsEnabled()){
                tracker.trackStart();
            }


        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Recorded before the count drops so the next start can tell a recreation from a real
        // return to the app.
        changingConfigurations = activity.isChangingConfigurations();
        activityCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
