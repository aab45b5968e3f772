/*
 * Holds shared string settings: two key names plus a script endpoint and identifier, all mutable
 * statics.
 */
package app.resources.id;

public class AppConstants {
    public static String SETTINGS_KEY = "RemoteData";
    public static String appVersionKey = "AppVersion";


    public static String scriptUrl = "https://script.google.com/macros/s/YOUR_DEPLOYMENT_ID/exec";
    public static String scriptId = "YOUR_SCRIPT_ID";

}
