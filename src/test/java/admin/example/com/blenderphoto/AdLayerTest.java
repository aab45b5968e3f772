/*
 * Robolectric tests that drive the ad routers against settings written through
 * TestApp.storeSettings. Each test starts an activity, stores a mode, network and version, calls a
 * router into a fresh container, and then inspects children or started intents after idling.
 * Banners and native ads are checked for network choice and promo fill, InterstitialManager for
 * its alternating rule with one callback per call, and InterstitialController for rewarded results
 * across three networks.
 */
package admin.example.com.blenderphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ads.controller.AdBannerRouter;
import ads.controller.InterstitialController;
import ads.controller.InterstitialManager;
import ads.controller.NativeAdRouter;
import app.resources.id.AppConstants;
import app.resources.id.ViewIds;
import c.f.a.prefs.PrefsStore;

import com.google.android.gms.ads.AdView;
import com.simple.ads_pro.handle.view.AaniInterstialActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Banner, native, interstitial and rewarded routing by the stored settings, with the ad stand-ins. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AdLayerTest {
    Activity activity;
    Application app;

    @Before
    public void setUp() {
        // The application is taken from the started activity, so shadowOf(app) can see intents
        // that ad views start.
        activity = TestApp.startActivity();
        app = activity.getApplication();
    }

    private RelativeLayout banner() {
        RelativeLayout container = new RelativeLayout(activity);
        AdBannerRouter.showBanner(activity, container);
        // Idling for 200 lets posted ad work complete before the container is inspected.
        TestApp.idle(200);
        return container;
    }

    @Test
    public void bannerFollowsStoredModeAndNetwork() {
        // With no settings or mode OFF nothing is added. ON with ADMOB adds a single AdView, and
        // ON with ABADS inflates the promo layout, whose call-to-action starts an activity for the
        // promo's market URI.
        assertEquals("no settings: nothing", 0, banner().getChildCount());
        TestApp.storeSettings("OFF", "ABADS", 9, true);
        assertEquals(0, banner().getChildCount());

        TestApp.storeSettings("ON", "ADMOB", 9, true);
        RelativeLayout admob = banner();
        assertEquals(1, admob.getChildCount());
        assertTrue(admob.getChildAt(0) instanceof AdView);

        TestApp.storeSettings("ON", "ABADS", 9, true);
        RelativeLayout promo = banner();
        assertEquals("Promo", ((TextView) promo.findViewById(ViewIds.ad_headline)).getText().toString());
        assertEquals("A promo", ((TextView) promo.findViewById(ViewIds.ad_body)).getText().toString());
        promo.findViewById(ViewIds.ad_call_to_action).performClick();
        assertEquals("market://details?id=com.example.promo",
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void inHouseAdsStayEmptyWithNoPromoApps() {
        TestApp.storeSettings("ON", "ABADS", 9, true);
        PrefsStore prefs = new PrefsStore(app);
        // Removing TestApp.PROMO from the stored settings JSON leaves ABADS with no promo apps, so
        // the banner and both native variants must stay empty.
        prefs.putString(AppConstants.SETTINGS_KEY, prefs.getString(AppConstants.SETTINGS_KEY).replace(TestApp.PROMO, ""));
        assertEquals(0, banner().getChildCount());
        RelativeLayout small = new RelativeLayout(activity), full = new RelativeLayout(activity);
        NativeAdRouter.showNativeSimple(activity, small);
        NativeAdRouter.showNative(activity, full);
        assertEquals(0, small.getChildCount());
        assertEquals(0, full.getChildCount());
    }

    @Test
    public void nativeAdFillsFromPromoAppsOrStaysEmptyWithoutFill() {
        TestApp.storeSettings("ON", "ABADS", 9, true);
        RelativeLayout container = new RelativeLayout(activity);
        NativeAdRouter.showNativeSimple(activity, container);
        assertEquals("Promo", ((TextView) container.findViewById(ViewIds.ad_headline)).getText().toString());

        TestApp.storeSettings("ON", "ADMOB", 9, true);
        RelativeLayout admob = new RelativeLayout(activity);
        NativeAdRouter.showNativeSimple(activity, admob);
        TestApp.idle(200);
        // ADMOB native requests get no fill here, so the container is still empty after idling.
        assertEquals(0, admob.getChildCount());
    }

    /** Calls one screen's manager again and again, as repeated saves do. */
    private List<Boolean> interstitials(int calls) {
        List<Boolean> results = new ArrayList<>();
        InterstitialManager manager = new InterstitialManager(activity);
        for (int i = 0; i < calls; i++) {
            manager.showInterstitial(results::add);
            TestApp.idle(6000); // past the loader's 5 s timer: no second callback may come
        }
        return results;
    }

    @Test
    public void interstitialEverySecondCallWithOneCallbackEach() {
        // canShow is static and shared by every manager, so it is reset to true before each
        // sequence is counted.
        InterstitialManager.canShow = true;
        // Without settings the callback still fires on each call and alternates true, false, true.
        // With ADMOB and no fill, each call reports false and the latest dialog is not left
        // showing.
        assertEquals("no settings: callers go on", Arrays.asList(true, false, true), interstitials(3));

        InterstitialManager.canShow = true;
        TestApp.storeSettings("ON", "ADMOB", 9, true);
        assertEquals("no fill", Arrays.asList(false, false, false), interstitials(3));
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rewardedAdNeverUnlocks() {
        List<String> outcomes = new ArrayList<>();
        InterstitialController.RewardCallback record = new InterstitialController.RewardCallback() {
            @Override
            public void onResult(boolean reward) {
                outcomes.add("result " + reward);
            }

            @Override
            public void onSkipped() {
                outcomes.add("skipped");
            }
        };
        // The first two networks report onSkipped, and ABADS starts AaniInterstialActivity.
        // Creating that activity from its intent delivers onResult(false), so none of the three
        // grants a reward.
        for (String network : new String[]{"ADMOB", "FACEBOOK", "ABADS"}) {
            TestApp.storeSettings("ON", network, 9, true);
            new InterstitialController(activity).showRewarded(record);
            TestApp.idle(200);
        }
        Intent inHouse = shadowOf(app).getNextStartedActivity();
        assertEquals(AaniInterstialActivity.class.getName(), inHouse.getComponent().getClassName());
        Robolectric.buildActivity(AaniInterstialActivity.class, inHouse).create();
        assertEquals(Arrays.asList("skipped", "skipped", "result false"), outcomes);
    }
}
