/*
 * Puts an anchored adaptive banner into a caller's RelativeLayout. showBanner empties the layout,
 * creates an AdView sized by getAdSize from the screen width, starts the load and adds the view at
 * once. The view therefore sits in the layout before any ad arrives, and the listener hears only
 * of a failed load.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;

import app.ads.callback.BannerListener;

public class BannerAds {

    private static AdSize getAdSize(Context context) {
        // The screen width in dp is used as the ad width.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Dividing pixels by density gives dp, and the int cast drops the fraction: 1080 px at
        // density 2.75 is 392.7, so 392 dp.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    public static void showBanner(Context context, String adUnit, RelativeLayout container, BannerListener listener) {
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        final BaseAdView adView = new AdView(context);
        adView.setAdSize(getAdSize(context));
        adView.setAdUnitId(adUnit);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                if (listener != null)
                    listener.onFailed();
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
        container.addView(adView);
    }


}
