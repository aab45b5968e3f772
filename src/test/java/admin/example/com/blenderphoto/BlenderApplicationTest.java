/*
 * Tests the application's startup against a LoopbackServer that serves ad settings JSON. Before
 * each test the server starts and AppConstants.scriptUrl points at its /exec path. Each test then
 * waits for the preferences to be filled and checks the stored version, the request count, and
 * what AdConfig reads after a good reply, a 500 reply, an empty app list, or an empty promo list.
 */
package admin.example.com.blenderphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import ads.controller.AdConfig;
import app.ads.model.AdSettings;
import app.resources.id.AppConstants;
import c.f.a.prefs.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.nio.charset.StandardCharsets;

/** BlenderApplication's start: the stored AppVersion and the remote ad configuration from a loopback server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BlenderApplicationTest {
    /**
     * ITEM escapes its quotes one level deeper than CONFIG because it is embedded inside
     * promo_app1, whose value is itself a JSON-encoded string.
     */
    static final String ITEM = "{\\\"id\\\":1,\\\"app_name\\\":\\\"Promo\\\",\\\"app_packagename\\\":\\\"com_example_promo\\\","
            + "\\\"app_icon\\\":\\\"http://127.0.0.1/i.png\\\",\\\"app_banner\\\":\\\"http://127.0.0.1/b.png\\\",\\\"app_rating\\\":4,"
            + "\\\"app_description\\\":\\\"A promo\\\"}";
    static final String CONFIG = "{\"app\":[{\"ad_status\":\"ON\",\"ad_type\":\"ABADS\",\"admob_openad\":\"open-unit\","
            + "\"app_version\":10,\"app_status\":true,\"other_url\":\"market://details?id=com.example\","
            + "\"promo_app1\":\"{\\\"app\\\":[" + ITEM + "]}\",\"promo_app2\":\"{\\\"app\\\":[]}\"}]}";

    LoopbackServer server;

    @Before
    public void startServer() throws Exception {
        server = new LoopbackServer(CONFIG.getBytes(StandardCharsets.UTF_8));
        AppConstants.scriptUrl = server.url("/exec");
    }

    @After
    public void stopServer() {
        server.close();
    }

    /** Creates the application (its onCreate runs) and waits for the fetch to store its outcome. */
    private PrefsStore startApp() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        PrefsStore prefs = new PrefsStore(app);
        // Polls up to 250 times, 20 ms apart (about 5 s), and stops once SETTINGS_KEY holds
        // anything. A failed fetch stores the text null, which also ends the wait.
        for (int i = 0; i < 250 && prefs.getString(AppConstants.SETTINGS_KEY).isEmpty(); i++) {
            Thread.sleep(20);
        }
        return prefs;
    }

    @Test
    public void startStoresVersionAndFetchedSettings() throws Exception {
                PrefsStore prefs = startApp();
        // The expected 9 differs from the served app_version of 10, so appVersionKey is not taken
        // from the reply.
        assertEquals(9, prefs.getInt(AppConstants.appVersionKey));
        assertEquals(1, server.hits.get());

        AdConfig config = new AdConfig(RuntimeEnvironment.getApplication());
        assertTrue(config.isAdsEnabled());
        assertEquals("open-unit", config.getAdUnitId());
    }

    @Test
    public void failedFetchStoresNoSettings() throws Exception {
        server.status = 500;
        PrefsStore prefs = startApp();
        assertEquals(1, server.hits.get());
        // After a failed fetch the literal string null is stored, and AdConfig then reports ads
        // off and falls back to its built-in unit id.
        assertEquals("null", prefs.getString(AppConstants.SETTINGS_KEY));

        AdConfig config = new AdConfig(RuntimeEnvironment.getApplication());
        assertFalse(config.isAdsEnabled());
        assertEquals("ca-app-pub-3940256099942544/3419835294", config.getAdUnitId());
    }

    @Test
    public void replyWithNoSettingsEntryCountsAsFailed() throws Exception {
        server.body = "{\"app\":[]}".getBytes(StandardCharsets.UTF_8);
        // An app array with no entry counts as a failure and stores null the same way.
        assertEquals("null", startApp().getString(AppConstants.SETTINGS_KEY));
    }

    @Test
    public void settingsWithoutPromoListsAreStoredWithNoPromoApps() throws Exception {
        server.body = "{\"app\":[{\"ad_status\":\"ON\",\"ad_type\":\"ABADS\",\"promo_app1\":\"\"}]}".getBytes(StandardCharsets.UTF_8);
        PrefsStore prefs = startApp();
        assertTrue(new AdConfig(RuntimeEnvironment.getApplication()).isAdsEnabled());
        // An empty promo_app1 still stores settings with ads enabled, together with an empty ad
        // item list.
        assertTrue(prefs.getObject(AppConstants.SETTINGS_KEY, AdSettings.class).getAdItems().isEmpty());
    }
}
