// Stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    /**
     * Ignores the width, which the SDK sizes the banner from.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
