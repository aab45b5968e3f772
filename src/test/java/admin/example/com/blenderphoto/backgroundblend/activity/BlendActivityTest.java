/*
 * Robolectric tests drive the background blend screen through its views. Each test starts the
 * application, a loopback server serving a green PNG and an in-process file downloader, and writes
 * a red photo for the screen to open on. open() rewrites the adapter's catalog so remote
 * backgrounds come from that server, then lets the main looper run. Background checks read the
 * centre pixel of the shown frame, overlay checks dispatch multi-finger touches through the
 * overlays' parent, and save checks follow the share intent and feed results back. Native graphics
 * mode gives bitmaps real pixels for getPixel and sameAs.
 */
package admin.example.com.blenderphoto.backgroundblend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import admin.example.com.blenderphoto.LoopbackServer;
import admin.example.com.blenderphoto.ShareMainActivity;
import admin.example.com.blenderphoto.TestApp;
import admin.example.com.blenderphoto.imagePicker.ImagePicker;
import admin.example.com.blenderphoto.theme.adapter.ThemeAdapter;
import app.com.photoblender.R;
import app.resources.id.ViewIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Background blend: backgrounds (bundled, locked, downloaded), the photo overlay and its sliders, save. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlendActivityTest {
    Application app;
    /**
     * url() builds the addresses put into the catalog, and body holds the bytes a finished
     * download must match.
     */
    LoopbackServer server;
    /**
     * Absolute path of the 8 by 8 red picture that every opened screen receives as its imagePath
     * extra.
     */
    String photo;

    @Before
    public void setUp() throws Exception {
        app = TestApp.start();
        // sourceBitmap is static, so it outlives each activity; clearing it keeps one test's
        // picture from reaching the next.
        BlendActivity.sourceBitmap = null;
        server = LoopbackServer.ofPicture(Color.GREEN, Bitmap.CompressFormat.PNG);
        // Binds the downloader to a service created for this test; tearDown pauses its downloads
        // and unbinds it again.
        TestApp.connectDownloader(app);
        photo = TestApp.writePicture(new File(app.getCacheDir(), "photo.png"), Color.RED);
    }

    @After
    public void tearDown() {
        TestApp.disconnectDownloader();
        server.close();
    }

    /** Opens the screen on the photo, with the catalog's backgrounds pointed at the loopback server. */
    private BlendActivity open() throws Exception {
        Intent intent = new Intent(app, BlendActivity.class).putExtra("imagePath", photo);
        // Only create() runs here, so the adapter exists but the screen has not started when its
        // catalog is rewritten.
        ActivityController<BlendActivity> controller = Robolectric.buildActivity(BlendActivity.class, intent).create();
        // themes is a private list of ThemeAdapter, reached by reflection and changed in place, so
        // the adapter shows the new URLs.
        Field themesField = ThemeAdapter.class.getDeclaredField("themes");
        themesField.setAccessible(true);
        List<String> themes = (List<String>) themesField.get(controller.get().overlayAdapter);
        // Positions 0 to 2 keep their bundled entries; from 3 on each becomes a loopback address,
        // e.g. position 3 becomes /background/bg3.png.
        for (int i = 3; i < themes.size(); i++) {
            themes.set(i, server.url("/background/bg" + i + ".png"));
        }
        BlendActivity blend = controller.start().resume().visible().get();
        // 2500 ms of looper clock lets the first background and the photo overlay load before a
        // test looks at them.
        TestApp.idle(2500);
        return blend;
    }

    private void tapBackground(BlendActivity blend, int position) {
        // item() scrolls the position into view first; the click goes to its imageView, then 300
        // ms of looper clock lets the choice show.
        TestApp.item(blend.findViewById(R.id.rvControl), position).findViewById(R.id.imageView).performClick();
        TestApp.idle(300);
    }

    /** The middle pixel of the background shown, 0 while none is. */
    private int backgroundColor(BlendActivity blend) {
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) blend.findViewById(R.id.frameImage)).getDrawable();
        // No drawable gives 0, which near() never matches to green, so showsGreen keeps waiting.
        if (drawable == null) return 0;
        Bitmap shown = drawable.getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    /**
     * Each of red, green and blue may differ by up to 11; alpha is ignored. For example 0xFF1565C0
     * against 0xFF1A60C0 passes, the channels differing by 5, 5 and 0.
     */
    private static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 12 && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12;
    }

    @Test
    public void bundledBackgroundTapShowsIt() throws Exception {
        BlendActivity blend = open();
        // The background shown on opening, then the bundled one at position 1 after a tap.
        assertTrue(near(0xFFD84315, backgroundColor(blend)));
        tapBackground(blend, 1);
        assertTrue(near(0xFF1565C0, backgroundColor(blend)));
    }

    @Test
    public void lockedBackgroundStaysLockedWhenSkippedAndDownloadsOnceUnlocked() throws Exception {
        // With ads on, tapping position 3 opens a dialog whose btnPro button is pressed here.
        TestApp.storeSettings("ON", "ADMOB", 9, true);
        BlendActivity blend = open();
        tapBackground(blend, 3);
        Dialog unlock = ShadowDialog.getLatestDialog();
        unlock.findViewById(R.id.btnPro).performClick();
        // After the button and 500 ms, the flag stored under the background's URL is still false
        // and no file exists in files/Background.
        TestApp.idle(500);
        String url = server.url("/background/bg3.png");
        assertFalse(blend.backgroundStore.getBoolean(url));
        File downloaded = new File(app.getFilesDir(), "Background/bg3.png");
        assertFalse(downloaded.exists());

        // Sets the unlock flag directly, so the next tap downloads instead of asking.
        blend.backgroundStore.putBoolean(url, true);
        tapBackground(blend, 3);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        // The download runs on real threads, so each round sleeps 20 ms of real time and runs 50
        // ms of looper clock, up to 500 rounds, about 10 s.
        for (int i = 0; i < 500 && progress.isShowing(); i++) {
            Thread.sleep(20);
            TestApp.idle(50);
        }
        assertFalse("the download completed", progress.isShowing());
        // The file must hold exactly the served bytes; a partial download gives a different
        // length.
        assertEquals(server.body.length, downloaded.length());
        showsGreen(blend, "the downloaded background is shown");
        // Moving to position 1 and back to 3 checks that the downloaded background is shown again
        // from its file.
        tapBackground(blend, 1);
        tapBackground(blend, 3);
        showsGreen(blend, "and shown again from its file");
    }

    private void showsGreen(BlendActivity blend, String what) throws InterruptedException {
        // Up to 100 rounds of real sleep and looper time, since loading can post back from other
        // threads.
        for (int i = 0; i < 100 && !near(Color.GREEN, backgroundColor(blend)); i++) {
            Thread.sleep(20);
            TestApp.idle(50);
        }
        assertTrue(what, near(Color.GREEN, backgroundColor(blend)));
    }

    /** Dispatches a touch of fingers firstId, firstId + 1 ... at xs, all at height y, through the overlays' parent. */
    private static void touch(ViewGroup parent, int action, int firstId, float y, float... xs) {
        // Pointer i gets id firstId + i, so ids can start above 0, as after the first finger
        // lifts.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = firstId + i;
            ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xs[i];
            at[i].y = y;
        }
        long now = SystemClock.uptimeMillis();
        // After the pointer arrays come meta and button state 0, x and y precision 1, device 0,
        // edge flags 0, a touchscreen source and flags 0.
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, action, xs.length, ids, at, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    @Test
    public void photoOverlaySlidersChangeItsAlphaAndSoftEdges() throws Exception {
        BlendActivity blend = open();
        ViewGroup saveLayout = blend.findViewById(R.id.relSave);
        // Child 0 of relSave is the photo overlay; its child 1 is the faded image whose alpha and
        // soft edges are checked.
        ViewGroup overlay = (ViewGroup) saveLayout.getChildAt(0);
        ImageView faded = (ImageView) overlay.getChildAt(1);
        // The overlay opens at image alpha 125, and moving the transparency bar to 55 is expected
        // to give 200.
        assertEquals(125, faded.getImageAlpha());

        SeekBar transparency = blend.findViewById(R.id.borderSeekbar);
        transparency.setProgress(55);
        assertEquals(200, faded.getImageAlpha());

        SeekBar softEdges = blend.findViewById(R.id.opacitySeekbar);
        // Before any overlay is touched the soft-edge bar only shows a toast; reset() clears it so
        // the check at 0 sees a new one.
        softEdges.setProgress(7);
        assertEquals("Please touch on image first.", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        softEdges.setProgress(0);
        assertEquals("at zero too", "Please touch on image first.", ShadowToast.getTextOfLatestToast());

        // Finger 0 down at x 10 and moved to x 40: the 30-pixel drag is expected to leave the
        // overlay at x 30, and the touch enables the soft-edge bar.
        touch(saveLayout, MotionEvent.ACTION_DOWN, 0, 5, 10);
        touch(saveLayout, MotionEvent.ACTION_MOVE, 0, 5, 40);
        assertEquals(30, overlay.getX(), 0.5f);
        assertTrue(softEdges.isEnabled());
        softEdges.setProgress(10);
        // At soft edge 10 the faded bitmap's alpha along its middle row rises from 0 at the left
        // edge through 127 at x 5 to opaque at the centre.
        Bitmap edges = ((BitmapDrawable) faded.getDrawable()).getBitmap();
        int middle = edges.getHeight() / 2;
        assertEquals(0, Color.alpha(edges.getPixel(0, middle)));
        assertEquals(127, Color.alpha(edges.getPixel(5, middle)));
        assertEquals(255, Color.alpha(edges.getPixel(edges.getWidth() / 2, middle)));

        // Adding a photo asks ImagePicker for at most one picture; handing back the same path adds
        // a second overlay.
        blend.findViewById(R.id.txtaddphto).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(blend).getNextStartedActivityForResult();
        assertEquals(ImagePicker.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(1, pick.intent.getIntExtra("max", 0));
        shadowOf(blend).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("data", new ArrayList<>(Arrays.asList(photo))));
        assertEquals("a second overlay", 2, saveLayout.getChildCount());

        File broken = new File(app.getCacheDir(), "broken.png");
        // Plain text cannot be decoded, so the child count stays at 2.
        Files.write(broken.toPath(), "not a picture".getBytes());
        blend.findViewById(R.id.txtaddphto).performClick();
        shadowOf(blend).receiveResult(shadowOf(blend).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("data", new ArrayList<>(Arrays.asList(broken.getPath()))));
        assertEquals("a picture that can't be read adds nothing", 2, saveLayout.getChildCount());
    }

    @Test
    public void touchKeepsAnOverlaysSoftEdgesAndPinchAndDragFollowTheFingers() throws Exception {
        BlendActivity blend = open();
        ViewGroup saveLayout = blend.findViewById(R.id.relSave);
        SeekBar softEdges = blend.findViewById(R.id.opacitySeekbar);
        // A tap at (100, 200) selects the first overlay so its soft edges can be set to 40 before
        // a 16 by 8 blue overlay is added.
        touch(saveLayout, MotionEvent.ACTION_DOWN, 0, 200, 100);
        touch(saveLayout, MotionEvent.ACTION_UP, 0, 200, 100);
        softEdges.setProgress(40);

        Bitmap wide = Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.BLUE);
        String widePath = TestApp.save(wide, new File(app.getCacheDir(), "wide.png"));
        blend.findViewById(R.id.txtaddphto).performClick();
        shadowOf(blend).receiveResult(shadowOf(blend).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("data", new ArrayList<>(Arrays.asList(widePath))));
        TestApp.idle(100);
        ViewGroup overlay = (ViewGroup) saveLayout.getChildAt(1);
        ImageView faded = (ImageView) overlay.getChildAt(1);
        Bitmap before = ((BitmapDrawable) faded.getDrawable()).getBitmap();
        // The content description holds the overlay's soft-edge value as text, compared with the
        // bar after the next touch.
        String fade = faded.getContentDescription().toString();

        // Touching the new overlay must leave its value and bitmap unchanged and move the bar to
        // that value.
        touch(saveLayout, MotionEvent.ACTION_DOWN, 0, 80, 100);
        assertEquals(fade, faded.getContentDescription().toString());
        assertEquals(Integer.parseInt(fade), softEdges.getProgress());
        assertTrue("the soft edges as they were", before.sameAs(((BitmapDrawable) faded.getDrawable()).getBitmap()));

        // The action carries pointer index 1, so the second finger (id 1) goes down at x 160 while
        // the first stays at 100.
        touch(saveLayout, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 80, 100, 160);
        float[] scales = new float[3];
        // Scale follows the finger gap against the first 60: 190 gives 90/60 = 1.5, 220 gives
        // 120/60 = 2, and a repeat at 220 keeps 2.
        float[] seconds = {190, 220, 220};
        for (int i = 0; i < 3; i++) {
            touch(saveLayout, MotionEvent.ACTION_MOVE, 0, 80, 100, seconds[i]);
            scales[i] = overlay.getScaleX();
        }
        assertEquals(1.5f, scales[0], 0.01f);
        assertEquals(2f, scales[1], 0.01f);
        assertEquals("fingers standing still", 2f, scales[2], 0.01f);

        // POINTER_UP with no index bits lifts pointer index 0, finger 0; the next move sends only
        // finger 1, from 220 to 230, so the overlay moves 10.
        touch(saveLayout, MotionEvent.ACTION_POINTER_UP, 0, 80, 100, 220);
        float x = overlay.getX();
        touch(saveLayout, MotionEvent.ACTION_MOVE, 1, 80, 230);
        assertEquals("the drag goes on from the finger that stays", x + 10, overlay.getX(), 0.5f);
    }

    @Test
    public void saveWritesTheCompositionAndOpensShareWhoseResultsAreHandled() throws Exception {
        BlendActivity blend = open();
        // txtNext saves the composition and starts the share screen for a result with the saved
        // path.
        blend.findViewById(R.id.txtNext).performClick();
        TestApp.idle(100);
        Intent share = shadowOf(blend).getNextStartedActivityForResult().intent;
        assertEquals(ShareMainActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("imagePath"));
        // The file lands in a folder named after the app inside public Pictures and is not empty.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                app.getString(R.string.app_name)), saved.getParentFile());
        assertTrue(saved.length() > 0);

        // Code 323 from share becomes this screen's result with isShare set; code 2 on a fresh
        // screen finishes it.
        shadowOf(blend).receiveResult(share, 323, new Intent().putExtra("isCategory", 0));
        assertEquals(323, shadowOf(blend).getResultCode());
        assertTrue(shadowOf(blend).getResultIntent().getBooleanExtra("isShare", false));
        BlendActivity again = open();
        shadowOf(again).receiveResult(share, 2, null);
        assertTrue(again.isFinishing());

        BlendActivity back = open();
        // Pressing back opens a dialog holding the card_yes view.
        back.onBackPressed();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(ViewIds.card_yes));
    }
}
