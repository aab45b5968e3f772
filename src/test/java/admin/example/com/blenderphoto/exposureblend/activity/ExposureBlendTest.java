/*
 * Robolectric tests cover the exposure blend flow: a scene chooser that opens the blend screen
 * with bundled asset paths or, for an unlocked category, with files it downloaded, and the blend
 * screen that saves and relays results. Each test starts the application and a loopback server
 * serving a yellow JPEG, writes a red photo and binds an in-process file downloader. chooser()
 * rewrites every catalog URL to that server between create() and start(), so downloads and
 * failures are under the test's control. Downloads run on real threads, so waits mix real sleeps
 * with main-looper time.
 */
package admin.example.com.blenderphoto.exposureblend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import admin.example.com.blenderphoto.LoopbackServer;
import admin.example.com.blenderphoto.ShareMainActivity;
import admin.example.com.blenderphoto.TestApp;
import admin.example.com.blenderphoto.filter.FilterFactory;
import admin.example.com.blenderphoto.model.BackgroundConfig;
import app.com.photoblender.R;
import c.f.a.prefs.PrefsStore;


import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Choosing a scene, unlocking and downloading a category, and the blend screen's save and results. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ExposureBlendTest {
    Application app;
    LoopbackServer server;
    String photo;

    @Before
    public void setUp() throws Exception {
        app = TestApp.start();
        // A test can set server.status to change the reply, as the 404 case does.
        server = LoopbackServer.ofPicture(Color.YELLOW, Bitmap.CompressFormat.JPEG);
        photo = TestApp.writePicture(new File(app.getCacheDir(), "photo.png"), Color.RED);
        TestApp.connectDownloader(app);
    }

    @After
    public void tearDown() {
        TestApp.disconnectDownloader();
        server.close();
    }

    /** Opens the scene chooser with every catalog URL pointed at the loopback server. */
    private SelectExposureActivity chooser() {
        Intent intent = new Intent(app, SelectExposureActivity.class).putExtra("imagePath", photo);
        ActivityController<SelectExposureActivity> controller = Robolectric.buildActivity(SelectExposureActivity.class, intent).create();
        // URL lists are changed in place; a config with key k gets /exposure/k/k1.jpg,
        // /exposure/k/k2.jpg and so on, numbered from 1.
        for (BackgroundConfig config : controller.get().catalog.getConfigs()) {
            List<String> urls = config.getUrls();
            for (int i = 0; i < urls.size(); i++) {
                urls.set(i, server.url("/exposure/" + config.getKey() + "/" + config.getKey() + (i + 1) + ".jpg"));
            }
        }
        SelectExposureActivity chooser = controller.start().resume().visible().get();
        TestApp.idle(200);
        return chooser;
    }

    private void tapPicture(SelectExposureActivity chooser, int position) {
        // item() scrolls the grid to the position; the click goes to the item's picture view.
        TestApp.item(chooser.findViewById(R.id.subcat_grid), position).findViewById(R.id.fr_cat_item_img).performClick();
    }

    @Test
    public void bundledPictureOpensBlendWithAssetsAndItsResultsAreHandled() {
        SelectExposureActivity chooser = chooser();
        // Position 1 is bundled: the blend screen gets three city asset paths, isOnline false and
        // the photo path.
        tapPicture(chooser, 1);
        Intent blend = shadowOf(chooser).getNextStartedActivityForResult().intent;
        assertEquals(ExposureBlendActivity.class.getName(), blend.getComponent().getClassName());
        assertEquals(Arrays.asList("background/city/city1.jpg", "background/city/city2.jpg", "background/city/city3.jpg"),
                blend.getStringArrayListExtra("list"));
        assertFalse(blend.getBooleanExtra("isOnline", true));
        assertEquals(photo, blend.getStringExtra("imagePath"));

        // Result 323 is passed up with its isCategory value; result 2 on a fresh chooser finishes
        // it.
        shadowOf(chooser).receiveResult(blend, 323, new Intent().putExtra("isCategory", 2));
        assertEquals(323, shadowOf(chooser).getResultCode());
        assertEquals(2, shadowOf(chooser).getResultIntent().getIntExtra("isCategory", -1));
        SelectExposureActivity home = chooser();
        shadowOf(home).receiveResult(blend, 2, null);
        assertTrue(home.isFinishing());
    }

    @Test
    public void lockedPictureAsksAndStaysLockedWhenTheRewardedAdIsSkipped() {
        // With ads on, position 4 asks to unlock; after the button and 500 ms the city flag is
        // still false, nothing started and no city folder exists.
        TestApp.storeSettings("ON", "ADMOB", 9, true);
        SelectExposureActivity chooser = chooser();
        tapPicture(chooser, 4);
        Dialog unlock = ShadowDialog.getLatestDialog();
        unlock.findViewById(R.id.btnPro).performClick();
        TestApp.idle(500);
        assertFalse(new PrefsStore(app).getBoolean("city"));
        assertNull(shadowOf(chooser).getNextStartedActivity());
        assertFalse(new File(app.getFilesDir(), "city").exists());
    }

    /** Downloads run on real threads: waits up to 10 s of real time for all files or an error toast. */
    private void waitForDownload(SelectExposureActivity chooser) throws InterruptedException {
        // Stops at the first toast, once the selected item holds as many images as URLs, or after
        // 500 rounds of 20 ms real sleep plus 50 ms looper time.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null
                && (chooser.selectedItem.getImages() == null
                || chooser.selectedItem.getImages().size() < chooser.selectedItem.getUrls().size()); i++) {
            Thread.sleep(20);
            TestApp.idle(50);
        }
    }

    @Test
    public void unlockedCategoryDownloadsThenSendsTheFiles() throws Exception {
        // The city flag unlocks position 4, so tapping it downloads the category into files/city,
        // six files here.
        new PrefsStore(app).putBoolean("city", true);
        SelectExposureActivity chooser = chooser();
        tapPicture(chooser, 4);
        waitForDownload(chooser);
        File folder = new File(app.getFilesDir(), "city");
        assertEquals(6, folder.list().length);

        // With the files on disk, position 0 sends the six paths under that folder with isOnline
        // true.
        tapPicture(chooser, 0);
        Intent blend = shadowOf(chooser).getNextStartedActivityForResult().intent;
        assertTrue(blend.getBooleanExtra("isOnline", false));
        ArrayList<String> files = blend.getStringArrayListExtra("list");
        assertEquals(6, files.size());
        assertTrue(files.get(0).startsWith(folder.getAbsolutePath()));
    }

    @Test
    public void failedDownloadAsksToRetry() throws Exception {
        new PrefsStore(app).putBoolean("city", true);
        SelectExposureActivity chooser = chooser();
        // Set after the chooser opens, so download requests get 404 and the chooser shows a retry
        // toast.
        server.status = 404;
        tapPicture(chooser, 4);
        waitForDownload(chooser);
        assertEquals("Please retry!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filterFactoryGivesTheFilterOfEachMode() {
        Bitmap second = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // A null mode gives the plain base filter, while each mode must give a two-input filter.
        assertEquals(GPUImageFilter.class, FilterFactory.createFilter(app, null, second).getClass());
        for (FilterFactory.BlendMode mode : FilterFactory.BlendMode.values()) {
            GPUImageFilter filter = FilterFactory.createFilter(app, mode, second);
            assertTrue(mode.name(), filter instanceof GPUImageTwoInputFilter);
            // The name check ignores case: a mode named BLEND_X_Y must map to a class whose simple
            // name starts with GPUImageXY.
            assertTrue(mode.name(), filter.getClass().getSimpleName().toUpperCase()
                    .startsWith("GPUIMAGE" + mode.name().substring("BLEND_".length()).replace("_", "")));
        }
    }

    @Test
    public void blendScreenSavesIntoCreationsThenRelaysShareResults() {
        // Opened straight with one bundled asset and isOnline false, so the list shows one
        // picture.
        Intent intent = new Intent(app, ExposureBlendActivity.class).putExtra("imagePath", photo)
                .putExtra("isOnline", false)
                .putStringArrayListExtra("list", new ArrayList<>(Arrays.asList("background/city/city1.jpg")));
        ExposureBlendActivity blend = Robolectric.buildActivity(ExposureBlendActivity.class, intent).setup().get();
        TestApp.idle(100);
        assertEquals(1, ((RecyclerView) blend.findViewById(R.id.rvPictures)).getAdapter().getItemCount());
        // Saving writes an IMG_ file into the app's folder under public Pictures that decodes as a
        // picture, then starts the share screen with its path.
        blend.findViewById(R.id.btnSave).performClick();
        TestApp.idle(100);

        Intent share = shadowOf(blend).getNextStartedActivityForResult().intent;
        assertEquals(ShareMainActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("imagePath"));
        File creations = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                app.getString(R.string.app_name));
        assertEquals(creations, saved.getParentFile());
        assertTrue(saved.getName().startsWith("IMG_"));
        assertNotNull(BitmapFactory.decodeFile(saved.getPath()));

        // Result 2 is relayed as is; on a fresh screen 323 comes back with isShare set and
        // isCategory passed through.
        shadowOf(blend).receiveResult(share, 2, null);
        assertEquals(2, shadowOf(blend).getResultCode());
        ExposureBlendActivity again = Robolectric.buildActivity(ExposureBlendActivity.class, intent).setup().get();
        shadowOf(again).receiveResult(share, 323, new Intent().putExtra("isCategory", 1));
        assertEquals(323, shadowOf(again).getResultCode());
        assertTrue(shadowOf(again).getResultIntent().getBooleanExtra("isShare", false));
        assertEquals(1, shadowOf(again).getResultIntent().getIntExtra("isCategory", -1));
    }
}
