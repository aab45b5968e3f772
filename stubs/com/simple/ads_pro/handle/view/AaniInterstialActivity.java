// Stand-in for the in-house interstitial of an ad library that is not here: it has no ad to show, so it
// reports failure to its listener and finishes.
package com.simple.ads_pro.handle.view;

import android.app.Activity;
import android.os.Bundle;

import ads.views.AaniInterstitialLauncher;
import app.ads.callback.AdEventListener;

public class AaniInterstialActivity extends Activity {
    private AdEventListener listener;

    public void setAdListener(AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AaniInterstitialLauncher.attach(this);
        if (listener != null) listener.onFailure();
        finish();
    }
}
