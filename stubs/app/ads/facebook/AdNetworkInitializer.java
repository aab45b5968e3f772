// Stand-in for the Facebook Audience Network start-up, which is not served here: ad services are not rebuilt.
package app.ads.facebook;

import android.content.Context;

public class AdNetworkInitializer {
    public static void initialize(Context context) {
    }
}
