// Stand-in for an outside ad SDK's start-up, which is not served here: ad services are not rebuilt.
package com.sdk.core;

import android.content.Context;

public class SdkInitializer {
    public static void initialize(Context context) {
    }
}
