// Stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): only the members the app calls.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
