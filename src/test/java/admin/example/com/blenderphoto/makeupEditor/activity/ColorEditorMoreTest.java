/*
 * Drives the colour editor through features beyond plain filters: the text effect with its font
 * and position, compositing an inserted picture, the colour picker and pipette, and loading a
 * picture from the gallery, the camera, a URL and the first-run chooser. Each test opens a
 * ColorMainActivity on a saved picture and presses its buttons. Screens the editor starts for a
 * result are read from the Robolectric shadow, built and filled in by hand, and their results are
 * handed back with receiveResult. After every step the test calls settle so background work
 * finishes before EditorState or ColorMainActivity.currentEffect is read.
 */
package admin.example.com.blenderphoto.makeupEditor.activity;

import static admin.example.com.blenderphoto.makeupEditor.activity.ColorEditorTest.samePixels;
import static admin.example.com.blenderphoto.makeupEditor.activity.ColorEditorTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.Spinner;

import admin.example.com.blenderphoto.LoopbackServer;
import admin.example.com.blenderphoto.TestApp;
import admin.example.com.blenderphoto.editor.shape.Effect;
import app.com.photoblender.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** The colour editor beyond filters: text, inserted pictures, colours and the pipette, and the ways to open a picture. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorEditorMoreTest {
    Application app;
    String picture;

    @Before
    public void setUp() throws Exception {
        app = TestApp.start();
        // A flat 200×120 grey picture, so any pixel that is no longer Color.GRAY must come from
        // the effect under test.
        Bitmap grey = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        grey.eraseColor(Color.GRAY);
        picture = TestApp.save(grey, new File(app.getCacheDir(), "grey.png"));
    }

    private ColorMainActivity open(String path) throws InterruptedException {
        Intent intent = new Intent(app, ColorMainActivity.class);
        // A null path leaves out the imagePath extra, which the last test uses to open the editor
        // with no picture.
        if (path != null) intent.putExtra("imagePath", path);
        ColorMainActivity editor = Robolectric.buildActivity(ColorMainActivity.class, intent).setup().get();
        // Each click can start background work, so settle runs before anything reads the editor's
        // state.
        settle();
        return editor;
    }

    private void tap(ColorMainActivity editor, int id) throws InterruptedException {
        editor.findViewById(id).performClick();
        settle();
    }

    /** Opens the effect's settings, lets edit change them, and returns OK to the editor. */
    private ParametersActivity settings(ColorMainActivity editor, java.util.function.Consumer<ParametersActivity> edit) throws InterruptedException {
        tap(editor, R.id.ButtonSettings);
        // The settings screen is not launched by Robolectric; its intent is taken from the shadow
        // and the activity is built from it here.
        Intent intent = shadowOf(editor).getNextStartedActivityForResult().intent;
        ParametersActivity parameters = Robolectric.buildActivity(ParametersActivity.class, intent).setup().get();
        edit.accept(parameters);
        // OK fills the parameters screen's result intent, which is then passed back to the editor
        // as if the screen had closed.
        parameters.onOkClicked(null);
        shadowOf(editor).receiveResult(intent, Activity.RESULT_OK, shadowOf(parameters).getResultIntent());
        settle();
        return parameters;
    }

    private Bitmap textDrawnWithFont(int font) throws InterruptedException {
        // A drag of 0 skips the touch gesture, so the text stays where it was first placed.
        return textDrawn(font, 0);
    }

    /** Places "Hello" in the font, drags it dx to the right on ToolsView, and draws it in with Done. */
    private Bitmap textDrawn(int font, float dx) throws InterruptedException {
        ColorMainActivity editor = open(picture);
        tap(editor, R.id.ButtonText);
        tap(editor, R.id.filterTextShadow);
        settings(editor, p -> {
            ((EditText) p.findViewById(R.id.edittextstring1)).setText("Hello");
            ((Spinner) p.findViewById(R.id.spinner1)).setSelection(font);
        });
        // Checks that the typed text reached the editor's current effect before anything is drawn.
        assertEquals("Hello", ColorMainActivity.currentEffect.textSettings[0].getText());
        if (dx != 0) {
            ToolsView tools = editor.findViewById(R.id.ToolsViewMain);
            // Draws the view once into a throwaway bitmap before the gesture; the tap test below
            // does the same.
            tools.draw(new Canvas(Bitmap.createBitmap(tools.getWidth(), tools.getHeight(), Bitmap.Config.ARGB_8888)));
            float x = tools.getWidth() / 2f, y = tools.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            // Down, move and up 100 ms apart at the view's centre, so the text is dragged dx
            // pixels to the right.
            tools.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            tools.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x + dx, y, 0));
            tools.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x + dx, y, 0));
            settle();
        }
        tap(editor, R.id.ButtonDone);
        // A copy is returned, so the next call, which opens a new editor, does not change the
        // earlier result.
        return EditorState.resultBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    @Test
    public void aShortTapOnThePictureOpensTheTextsSettings() throws Exception {
        ColorMainActivity editor = open(picture);
        tap(editor, R.id.ButtonText);
        tap(editor, R.id.filterTextShadow);
        settings(editor, p -> { });
        while (shadowOf(editor).getNextStartedActivityForResult() != null) ; // screens opened so far
        // The loop above drained every started screen, so whatever the tap opens is the next one
        // read below.
        ToolsView tools = editor.findViewById(R.id.ToolsViewMain);
        tools.draw(new Canvas(Bitmap.createBitmap(tools.getWidth(), tools.getHeight(), Bitmap.Config.ARGB_8888)));
        float x = tools.getWidth() / 2f, y = tools.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        tools.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up follows down 50 ms later at the same point, a short tap with no movement, unlike the
        // drag in textDrawn.
        tools.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        Intent opened = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(ParametersActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void textFromSettingsIsDrawnIntoThePictureInItsFont() throws Exception {
        Bitmap defaultFont = textDrawnWithFont(0);
        // Spinner positions 0 and 4 pick two different fonts.
        Bitmap otherFont = textDrawnWithFont(4);
        int changed = 0;
        for (int x = 0; x < defaultFont.getWidth(); x++) {
            for (int y = 0; y < defaultFont.getHeight(); y++) {
                // Counts pixels that are no longer the grey of the picture, that is, pixels the
                // text touched.
                if (defaultFont.getPixel(x, y) != Color.GRAY) changed++;
            }
        }
        assertTrue("text drawn", changed > 0);
        assertFalse("the font reaches the drawing", samePixels(defaultFont, otherFont));
        // The same text in the same font, dragged 40 pixels right, must give different pixels from
        // the undragged one.
        assertFalse("dragged text is drawn where it was moved", samePixels(defaultFont, textDrawn(0, 40)));
    }

    @Test
    public void insertedPictureIsCompositedAtItsOpacity() throws Exception {
        ColorMainActivity editor = open(picture);
        tap(editor, R.id.filterFileInsertImage);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // The insert button asks for a picture with request code 6.
        assertEquals(6, pick.requestCode);
        String white = TestApp.writePicture(new File(app.getCacheDir(), "white.png"), Color.WHITE);
        // The pick result carries the chosen paths as a string list under "data", here one white
        // picture.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("data", new ArrayList<>(Arrays.asList(white))));
        settle();
        tap(editor, R.id.ButtonDone);
        Bitmap result = EditorState.resultBitmap;
        int layered = 0;
        for (int x = 0; x < result.getWidth(); x++) {
            for (int y = 0; y < result.getHeight(); y++) {
                int pixel = result.getPixel(x, y);
                if (pixel == Color.GRAY) continue;
                layered++;
                // Color.GRAY has red 0x88, and white has 0xFF; half way is (136 + 255) / 2 =
                // 195.5, so 0xC3 with a tolerance of 3.
                assertEquals("half way from grey to white at opacity 50", 0xC3, Color.red(pixel), 3);
            }
        }
        assertTrue(layered > 0);
    }

    @Test
    public void colourPickerStartsOnTheGivenColourAndReturnsTheChosenOne() {
        // The picker is started on green through the COLOR extra.
        Intent intent = new Intent(app, ColorPickerActivity.class).putExtra("COLOR", Color.GREEN);
        ColorPickerActivity picker = Robolectric.buildActivity(ColorPickerActivity.class, intent).setup().get();
        com.jaredrummler.android.colorpicker.ColorPickerView view = picker.findViewById(R.id.colorPicker);
        assertEquals(Color.GREEN, view.getColor());
        picker.onBlackClicked(null);
        // button1 accepts, after onBlackClicked has chosen black.
        picker.findViewById(R.id.button1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // "NO" under PIPETTE tells the editor a colour was chosen rather than the pipette.
        assertEquals("NO", shadowOf(picker).getResultIntent().getStringExtra("PIPETTE"));
        assertEquals(Color.BLACK, shadowOf(picker).getResultIntent().getIntExtra("COLOR", 0));
    }

    @Test
    public void pipettePicksTheTappedPixelIntoTheEffect() throws Exception {
        ColorMainActivity editor = open(picture);
        tap(editor, R.id.ButtonTools);
        tap(editor, R.id.filterColorize);
        tap(editor, R.id.ButtonSettings);
        Intent intent = shadowOf(editor).getNextStartedActivityForResult().intent;
        ParametersActivity parameters = Robolectric.buildActivity(ParametersActivity.class, intent).setup().get();
        // Pressing the first pipette button ends the settings screen at once, with "PIPETTE" in
        // place of parameters and the colour slot to fill.
        parameters.onPipetteClicked(parameters.findViewById(R.id.buttonpipette1));
        Intent pipette = shadowOf(parameters).getResultIntent();
        assertEquals("PIPETTE", pipette.getStringExtra("PARAMETERS"));
        int slot = pipette.getIntExtra("COLOR_INDEX", -1);
        // The editor then waits for a tap on the picture to read a colour into that slot.
        shadowOf(editor).receiveResult(intent, Activity.RESULT_OK, pipette);
        settle();

        ToolsView tools = editor.findViewById(R.id.ToolsViewMain);
        tools.draw(new Canvas(Bitmap.createBitmap(tools.getWidth(), tools.getHeight(), Bitmap.Config.ARGB_8888)));
        long now = SystemClock.uptimeMillis();
        // A single press at the view's centre is what the pipette reads.
        tools.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, tools.getWidth() / 2f, tools.getHeight() / 2f, 0));
        settle();
        // (100, 60) is the middle of the 200×120 picture, the point under the centre of the view.
        int shown = EditorState.mainBitmap.getPixel(100, 60);
        assertEquals("the pixel under the finger, as shown", shown, ColorMainActivity.currentEffect.intSettings[slot].getColor());
        // Once the colour is taken, the editor reopens the settings screen.
        Intent reopened = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(ParametersActivity.class.getName(), reopened.getComponent().getClassName());
    }

    private static int width() {
        return EditorState.resultBitmap.getWidth();
    }

    /** Taps the editor's Open URL button, types url into the screen it starts, presses OK and hands its result back. */
    private int openUrl(ColorMainActivity editor, String url) throws InterruptedException {
        // Asserts request code 14 for the URL screen, sets the text field and presses OK.
        tap(editor, R.id.filterFileOpenURL);
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(14, started.requestCode);
        OpenFromUrlActivity screen = Robolectric.buildActivity(OpenFromUrlActivity.class, started.intent).setup().get();
        ((EditText) screen.findViewById(R.id.editTextURL)).setText(url);
        screen.onOkClicked(null);
        // Both the code and the intent come from the screen itself, so a cancelled screen is
        // passed on as cancelled.
        shadowOf(editor).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle();
        // Returns the screen's own result code so callers can check how a blank field ends.
        return shadowOf(screen).getResultCode();
    }

    @Test
    public void galleryCameraUrlAndFirstRunChooserEachLoadAPicture() throws Exception {
        String small = TestApp.writePicture(new File(app.getCacheDir(), "small.png"), Color.RED);
        ColorMainActivity editor = open(picture);
        shadowOf(editor).clickMenuItem(R.id.action_gallery);
        Intent gallery = shadowOf(editor).getNextStartedActivityForResult().intent;
        // Cancelling while a picture is open starts nothing, which the next line checks.
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        assertEquals("a cancelled pick keeps the picture, with no chooser", null, shadowOf(editor).getNextStartedActivityForResult());
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("data", new ArrayList<>(Arrays.asList(small))));
        settle();
        // The small red picture is expected to load 8 pixels wide.
        assertEquals("gallery", 8, width());

        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Registers an activity for ACTION_IMAGE_CAPTURE so the editor finds a camera to start.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // Delivers a chooser result with ACTION 2, which the assertions below show starts the
        // camera capture.
        editor.onActivityResult(15, Activity.RESULT_OK, new Intent().putExtra("ACTION", 2));
        Intent capture = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap shot = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        // Writes a 30×20 JPEG where the editor expects the camera's picture; the capture result
        // carries no data, so the width of 30 shows it was read from this file.
        try (FileOutputStream out = new FileOutputStream(EditorState.filePath)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(editor).receiveResult(capture, Activity.RESULT_OK, null);
        settle();
        assertEquals("camera", 30, width());

        try (LoopbackServer server = LoopbackServer.ofPicture(Color.BLUE, Bitmap.CompressFormat.PNG)) {
            // The loopback server answers with a blue PNG, which should load 8 pixels wide.
            openUrl(editor, server.url("/web.png"));
            assertEquals("url", 8, width());
            assertEquals(Color.BLUE, EditorState.resultBitmap.getPixel(4, 4));
            // A field holding only a space makes the URL screen return RESULT_CANCELED.
            assertEquals("a blank field", Activity.RESULT_CANCELED, openUrl(editor, " "));
            // From here the server answers 404, and the blue picture must stay.
            server.status = 404;
            openUrl(editor, server.url("/missing.png"));
            assertEquals("a blank field or a missing picture leaves the picture", Color.BLUE, EditorState.resultBitmap.getPixel(4, 4));
        }

        // Clearing the shared static state lets the next editor open with no picture at all.
        EditorState.resultBitmap = null;
        EditorState.originalPath = null;
        ColorMainActivity empty = open(null);
        // An editor with no picture starts OpenActivity at once.
        Intent chooser = shadowOf(empty).getNextStartedActivityForResult().intent;
        assertEquals(OpenActivity.class.getName(), chooser.getComponent().getClassName());
        OpenActivity first = Robolectric.buildActivity(OpenActivity.class, chooser).setup().get();
        // The first choice on the chooser leads to a picture pick.
        first.findViewById(R.id.firstFileOpen).performClick();
        shadowOf(empty).receiveResult(chooser, Activity.RESULT_OK, shadowOf(first).getResultIntent());
        Intent pick = shadowOf(empty).getNextStartedActivityForResult().intent;
        shadowOf(empty).receiveResult(pick, Activity.RESULT_CANCELED, null);
        ShadowActivity.IntentForResult again = shadowOf(empty).getNextStartedActivityForResult();
        // With no picture to fall back on, a cancelled pick brings the chooser back with request
        // code 15.
        assertEquals("a cancelled pick with no picture opens the chooser", 15, again.requestCode);
        assertEquals(OpenActivity.class.getName(), again.intent.getComponent().getClassName());
        shadowOf(empty).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("data", new ArrayList<>(Arrays.asList(picture))));
        settle();
        // The 200-pixel-wide grey picture finally loads through the chooser.
        assertEquals("first-run chooser", 200, width());
    }
}
