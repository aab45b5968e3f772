/*
 * Loads one native ad through an AdLoader and renders it into a caller's RelativeLayout. Both show
 * methods empty the container and register a loaded callback that inflates a layout, fills it
 * through populateNativeAdView and swaps it in. They also register an AdListener that turns a
 * failed load into onDismissed. The two differ in the layout they inflate, and
 * showNativeAdHidingView also hides a given view once an ad arrives. The listener hears nothing
 * when an ad loads.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.yandex.metrica.YandexMetrica;

import app.resources.id.LayoutIds;
import app.resources.id.ViewIds;
import app.ads.callback.AdDismissListener;

public class NativeAds {

    /**
     * viewToHide may be null. It is hidden only when an ad arrives, so after a failed load it
     * stays visible and the listener gets onDismissed.
     */
    public static void showNativeAdHidingView(Context context, String adUnit, RelativeLayout container, View viewToHide, boolean native_large, final AdDismissListener listener) {
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        AdLoader.Builder builder = new AdLoader.Builder(context, adUnit);

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                LayoutInflater inflater = LayoutInflater.from(context);
                @SuppressLint("InflateParams")
                View merged = inflater.inflate(LayoutIds.ad_unified_big, null);
                populateNativeAdView(nativeAd, merged.findViewById(ViewIds.unified));
                // Cleared again at load time so only the new ad remains, even if views were added
                // while the request was pending.
                container.removeAllViews();
                if(viewToHide != null) {
                    // GONE, not INVISIBLE, so the hidden view gives up its space to the ad.
                    viewToHide.setVisibility(View.GONE);
                }
                container.addView(merged);
            }
        });

        AdListener adListener = new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // Reports an analytics event from onAdClicked() for each click on a native ad.
                YandexMetrica.reportEvent("Native_ad");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (listener != null)
                    listener.onDismissed();
            }
        };

        // Default options; the builder is given no settings.
        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder().build();

        builder.withAdListener(adListener);

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public static void showNativeAd(Context context, String adUnit, RelativeLayout container, boolean native_large, final AdDismissListener listener) {
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        AdLoader.Builder builder = new AdLoader.Builder(context, adUnit);

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                LayoutInflater inflater = LayoutInflater.from(context);
                @SuppressLint("InflateParams")
                View merged = inflater.inflate(LayoutIds.ad_unified_300, null);
                populateNativeAdView(nativeAd, merged.findViewById(ViewIds.unified));
                container.removeAllViews();
                container.addView(merged);
            }
        });

        AdListener adListener = new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                YandexMetrica.reportEvent("Native_ad");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (listener != null)
                    listener.onDismissed();
            }
        };

        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder().build();

        builder.withAdListener(adListener);

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public static void populateNativeAdView(NativeAd nativeAd,
                                      NativeAdView adView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(ViewIds.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(ViewIds.ad_headline));
        adView.setBodyView(adView.findViewById(ViewIds.ad_body));
        adView.setCallToActionView(adView.findViewById(ViewIds.ad_call_to_action));
        adView.setIconView(adView.findViewById(ViewIds.ad_app_icon));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // Headline and media are set without a null check, unlike the body, call to action and
        // icon below.
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        if (nativeAd.getBody() == null) {
            // INVISIBLE keeps the empty body's space so the layout does not shift; the icon below
            // uses GONE and gives its space up.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        try {
            // Called last, after all assets are filled. An exception is printed and swallowed,
            // leaving the filled view in the container.
            adView.setNativeAd(nativeAd);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
