/*
 * Drives the colour editor on a saved picture through previewing filters, committing with Done,
 * undo and redo, editing an effect's settings, saving, zooming and resetting. Previews land in
 * EditorState.mainBitmap while committed work lives in EditorState.resultBitmap, and the tests
 * compare the two against a copy of the opened picture. settle and samePixels are static and
 * package-level so ColorEditorMoreTest reuses them. Screens the editor starts are taken from the
 * Robolectric shadow and answered with receiveResult.
 */
package admin.example.com.blenderphoto.makeupEditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import admin.example.com.blenderphoto.ShareMainActivity;
import admin.example.com.blenderphoto.TestApp;
import app.com.photoblender.R;
import app.resources.id.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The colour editor on a picture: filter previews, Done with undo/redo, settings, save. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorEditorTest {
    Application app;
    String picture;

    @Before
    public void setUp() throws Exception {
        app = TestApp.start();
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        // A gradient picture (red x*4 up to 236, green y*6 up to 234), so every filter has varied
        // pixels to change.
        for (int x = 0; x < 60; x++) for (int y = 0; y < 40; y++) bitmap.setPixel(x, y, Color.rgb(x * 4, y * 6, 128));
        picture = TestApp.save(bitmap, new File(app.getCacheDir(), "picture.png"));
    }

    ColorMainActivity open() {
        Intent intent = new Intent(app, ColorMainActivity.class).putExtra("imagePath", picture);
        ColorMainActivity editor = Robolectric.buildActivity(ColorMainActivity.class, intent).setup().get();
        // Lets the editor finish loading the picture before a test reads EditorState.
        TestApp.idle(500);
        return editor;
    }

    /** Lets the editor's background tasks finish. */
    static void settle() throws InterruptedException {
        // Forty rounds of a 10 ms sleep and an idle pass, so the editor's background threads get
        // at least 400 ms of real time and their posted results are run on the main looper.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(10);
            TestApp.idle(50);
        }
    }

    static boolean samePixels(Bitmap a, Bitmap b) {
        // Bitmaps of different sizes are never the same.
        if (a.getWidth() != b.getWidth() || a.getHeight() != b.getHeight()) return false;
        // Only every third pixel in each direction is compared (280 samples on the 60×40 picture),
        // so a change confined to skipped pixels goes unnoticed.
        for (int x = 0; x < a.getWidth(); x += 3) {
            for (int y = 0; y < a.getHeight(); y += 3) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) return false;
            }
        }
        return true;
    }

    void tap(ColorMainActivity editor, int id) throws InterruptedException {
        editor.findViewById(id).performClick();
        settle();
    }

    @Test
    public void holgaPreviewsThenDoneCommitsWithOneUndoAndRedo() throws Exception {
        ColorMainActivity editor = open();
        assertEquals(picture, EditorState.originalPath);
        Bitmap original = EditorState.resultBitmap.copy(Bitmap.Config.ARGB_8888, false);
        tap(editor, R.id.ButtonImage);
        tap(editor, R.id.filterHolga1Right);
        // A filter tap only previews: mainBitmap changes and resultBitmap stays as opened.
        assertTrue("committed picture unchanged by the preview", samePixels(original, EditorState.resultBitmap));
        assertFalse("preview changed", samePixels(original, EditorState.mainBitmap));

        // Done commits the preview, which undo then takes back and redo restores, one step each.
        tap(editor, R.id.ButtonDone);
        Bitmap done = EditorState.resultBitmap.copy(Bitmap.Config.ARGB_8888, false);
        assertFalse(samePixels(original, done));
        tap(editor, R.id.ButtonUndo);
        assertTrue(samePixels(original, EditorState.resultBitmap));
        tap(editor, R.id.ButtonRedo);
        assertTrue(samePixels(done, EditorState.resultBitmap));
    }

    @Test
    public void everyFilterButtonPreviewsAChangedPictureAndCancelDropsIt() throws Exception {
        // The first id in each row is the button that shows the filters, the rest are the filters
        // it shows.
        int[][] groups = {
                {R.id.ButtonImage, R.id.filterHolga1Left, R.id.filterHolga2Right, R.id.filterHolga2Left},
                {R.id.ButtonTools, R.id.filterGradient, R.id.filterRadialGradient, R.id.filterFourColorGradient, R.id.filterColorize}};
        for (int[] group : groups) {
            for (int i = 1; i < group.length; i++) {
                // Each filter gets a fresh editor, so a change left by one cannot hide another.
                ColorMainActivity editor = open();
                Bitmap original = EditorState.resultBitmap.copy(Bitmap.Config.ARGB_8888, false);
                tap(editor, group[0]);
                tap(editor, group[i]);
                String name = editor.getResources().getResourceEntryName(group[i]);
                assertFalse(name, samePixels(original, EditorState.mainBitmap));
                // Cancel must drop the preview and leave the committed picture unchanged.
                tap(editor, R.id.ButtonCancel);
                assertTrue(name, samePixels(original, EditorState.resultBitmap));
            }
        }
    }

    @Test
    public void settingsReturnTheEditedParametersAndTheEditorReappliesThem() throws Exception {
        ColorMainActivity editor = open();
        tap(editor, R.id.ButtonTools);
        tap(editor, R.id.filterColorize);
        Bitmap strong = EditorState.mainBitmap.copy(Bitmap.Config.ARGB_8888, false);
        tap(editor, R.id.ButtonSettings);
        Intent settings = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(ParametersActivity.class.getName(), settings.getComponent().getClassName());

        ParametersActivity parameters = Robolectric.buildActivity(ParametersActivity.class, settings).setup().get();
        ((ButtonSeekBar) parameters.findViewById(R.id.seekbar1)).setProgress(20);
        parameters.onOkClicked(null);
        assertEquals(Activity.RESULT_OK, shadowOf(parameters).getResultCode());
        Intent result = shadowOf(parameters).getResultIntent();
        String returned = result.getStringExtra("PARAMETERS");
        // The parameter string is comma-separated and field 2 holds the strength set by the first
        // seek bar.
        assertEquals("strength slot", "20", returned.split(",")[2]);

        shadowOf(editor).receiveResult(settings, Activity.RESULT_OK, result);
        settle();
        // The returned string is loaded into the current effect, which is applied again at
        // strength 20.
        assertEquals(20, ColorMainActivity.currentEffect.rangeSettings[0].getValue());
        assertFalse("re-applied at the new strength", samePixels(strong, EditorState.mainBitmap));

        // A second screen from the same intent: Random must give a parameter string different from
        // the one it started with.
        ParametersActivity again = Robolectric.buildActivity(ParametersActivity.class, settings).setup().get();
        again.onRandomClicked(null);
        again.onOkClicked(null);
        assertFalse(shadowOf(again).getResultIntent().getStringExtra("PARAMETERS").equals(settings.getStringExtra("PARAMETERS")));
    }

    @Test
    public void saveWritesTheCreationOpensShareAndHandlesItsResults() throws Exception {
        ColorMainActivity editor = open();
        shadowOf(editor).clickMenuItem(R.id.action_save);
        settle();
        // Saving writes the picture and then starts ShareMainActivity with its path.
        Intent share = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(ShareMainActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("imagePath"));
        // The file sits in a folder named after the app.
        assertEquals(app.getString(R.string.app_name), saved.getParentFile().getName());
        assertTrue(saved.length() > 0);

        // A result from the share screen that is neither cancel nor a known code is passed on as
        // the editor's own result with its extras.
        shadowOf(editor).receiveResult(share, 323, new Intent().putExtra("isCategory", 2));
        assertEquals(323, shadowOf(editor).getResultCode());
        assertEquals(2, shadowOf(editor).getResultIntent().getIntExtra("isCategory", -1));
        ColorMainActivity home = open();
        // Result code 2 from the share screen makes the editor finish.
        shadowOf(home).receiveResult(share, 2, null);
        assertTrue(home.isFinishing());

        ColorMainActivity back = open();
        // Back asks first, with a dialog holding a card_yes view.
        back.onBackPressed();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(ViewIds.card_yes));
    }

    @Test
    public void aSaveThatCantBeWrittenSaysSoAndOpensNothing() throws Exception {
        ColorMainActivity editor = open();
        File creations = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                app.getString(R.string.app_name));
        // Empties and deletes the creations folder, then puts a plain file in its place so the
        // save cannot make the folder.
        File[] inside = creations.listFiles();
        for (File file : inside == null ? new File[0] : inside) file.delete();
        creations.delete();
        creations.getParentFile().mkdirs();
        assertTrue(creations.createNewFile()); // a file where the folder goes
        while (shadowOf(editor).getNextStartedActivityForResult() != null) ; // what the start opened
        shadowOf(editor).clickMenuItem(R.id.action_save);
        settle();
        // A failed save starts no share screen and shows the save_failed toast.
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
        assertEquals(app.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Draws the view into a bitmap the size of the view, to compare what it shows before and after
     * zoom.
     */
    private static Bitmap drawn(ToolsView tools) {
        Bitmap shot = Bitmap.createBitmap(tools.getWidth(), tools.getHeight(), Bitmap.Config.ARGB_8888);
        tools.draw(new android.graphics.Canvas(shot));
        return shot;
    }

    @Test
    public void zoomChangesTheViewAndResetReloadsTheOriginalPicture() throws Exception {
        ColorMainActivity editor = open();
        Bitmap original = EditorState.resultBitmap.copy(Bitmap.Config.ARGB_8888, false);
        ToolsView tools = editor.findViewById(R.id.ToolsViewMain);
        Bitmap before = drawn(tools);
        tap(editor, R.id.ButtonZoomIn);
        Bitmap zoomed = drawn(tools);
        assertFalse(samePixels(before, zoomed));
        tap(editor, R.id.ButtonZoomOut);

        tap(editor, R.id.ButtonImage);
        tap(editor, R.id.filterHolga2Right);
        tap(editor, R.id.ButtonDone);
        assertFalse(samePixels(original, EditorState.resultBitmap));
        // Reset reloads the picture from its path, dropping the committed filter.
        shadowOf(editor).clickMenuItem(R.id.action_reset);
        settle();
        assertTrue("the picture it opened on", samePixels(original, EditorState.resultBitmap));
        tap(editor, R.id.ButtonUndo);
        // Undo after a reset must still leave the opened picture and not bring back an earlier
        // one.
        assertTrue("no undo into a recycled picture", samePixels(original, EditorState.resultBitmap));
    }
}
