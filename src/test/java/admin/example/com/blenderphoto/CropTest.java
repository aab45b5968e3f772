/*
 * Drives CropActivity against a 120×80 picture whose left half is red and right half blue, so the
 * size and pixel colours of each crop show which ratio, flip or rotation took effect. Most tests
 * start a crop screen with crop(), trigger the crop menu item through cropNow(), and decode the
 * saved file named in the intent that follows. The last test starts at MainActivity and follows
 * the results passed between launcher, picker, crop screen and editor. EDITORS is indexed by the
 * isWhich or category number, 0 to 2.
 */
package admin.example.com.blenderphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import admin.example.com.blenderphoto.backgroundblend.activity.BlendActivity;
import admin.example.com.blenderphoto.exposureblend.activity.SelectExposureActivity;
import admin.example.com.blenderphoto.makeupEditor.activity.ColorMainActivity;
import admin.example.com.blenderphoto.makeupEditor.activity.EditorState;
import app.com.photoblender.R;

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
import java.util.ArrayList;
import java.util.Arrays;

/** Crop: ratios, flip and rotate, routing to each editor, back, results; and the launcher's whole chain. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {
    /**
     * Index i is the editor that isWhich or category i must open; the routing and launcher tests
     * compare component class names against it.
     */
    static final Class<?>[] EDITORS = {SelectExposureActivity.class, ColorMainActivity.class, BlendActivity.class};
    Application app;
    /**
     * Path of the saved test picture, rewritten in setUp before every test; the back-button check
     * expects this exact path to reach the editor.
     */
    String picture;

    @Before
    public void setUp() throws Exception {
        app = TestApp.start();
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        // Columns 0 to 59 are red and 60 to 119 blue, so a pixel's colour tells which side of the
        // original it came from after a flip or rotation.
        for (int x = 0; x < 120; x++) for (int y = 0; y < 80; y++) bitmap.setPixel(x, y, x < 60 ? Color.RED : Color.BLUE);
        picture = TestApp.save(bitmap, new File(app.getCacheDir(), "picture.png"));
    }

    /**
     * Builds a fresh crop screen and runs it through setup(), with the picture and the category
     * number isWhich as extras.
     */
    private CropActivity crop(int isWhich) {
        Intent intent = new Intent(app, CropActivity.class).putExtra("imagePath", picture).putExtra("isWhich", isWhich);
        return Robolectric.buildActivity(CropActivity.class, intent).setup().get();
    }

    /** Crops through the menu and returns the screen started with the crop, request 200. */
    private Intent cropNow(CropActivity crop) {
        shadowOf(crop).clickMenuItem(R.id.crop_image_menu_crop);
        TestApp.idle(200);
        // Robolectric removes each started-for-result entry as it is read, so calling cropNow
        // again on the same screen reads the newer crop, not an earlier one.
        ShadowActivity.IntentForResult next = shadowOf(crop).getNextStartedActivityForResult();
        assertEquals(200, next.requestCode);
        return next.intent;
    }

    /**
     * Decodes the crop from the file path the crop screen passes on as imagePath; BitmapFactory
     * returns null if that file can't be decoded.
     */
    private static Bitmap cropped(Intent next) {
        return BitmapFactory.decodeFile(next.getStringExtra("imagePath"));
    }

    @Test
    public void eachRatioGivesACropOfThatAspect() {
        CropActivity crop = crop(2);
        // Expected sizes follow from the 120×80 source: 1:1 takes the shorter side, 80×80; 3:4
        // keeps height 80 and gives width 60; 4:3 gives 80×4/3 = 106.67, truncated to 106; 9:16
        // gives 45; 16:9 keeps width 120, and 120×9/16 = 67.5 becomes 67; free keeps the whole
        // picture.
        int[][] expected = {{R.id.button1_1, 80, 80}, {R.id.button3_4, 60, 80}, {R.id.button4_3, 106, 80},
                {R.id.button9_16, 45, 80}, {R.id.button16_9, 120, 67}, {R.id.buttonCustom, 112, 80}, {R.id.buttonFree, 120, 80}};
        // The ratios are applied one after another on the same screen, each followed by its own
        // crop, so every row also checks that a new ratio replaces the previous one.
        for (int[] ratio : expected) {
            crop.findViewById(ratio[0]).performClick();
            Bitmap result = cropped(cropNow(crop));
            // The resource entry name labels a failure with the ratio button that caused it.
            assertEquals(crop.getResources().getResourceEntryName(ratio[0]), ratio[1], result.getWidth());
            assertEquals(ratio[2], result.getHeight());
        }
    }

    @Test
    public void flipAndRotateChangeTheCroppedPixels() {
        CropActivity crop = crop(2);
        // Unflipped, column 5 lies in the red left half.
        Bitmap plain = cropped(cropNow(crop));
        assertEquals(Color.RED, plain.getPixel(5, 40));
        // The flip stays in effect for later crops, and the rotation further down is applied on
        // top of it.
        shadowOf(crop).clickMenuItem(R.id.crop_image_menu_flip);
        Bitmap flipped = cropped(cropNow(crop));
        // A horizontal mirror of a 120-wide picture sends column x to 119 - x, so column 5 now
        // shows the former blue side and column 115 the red.
        assertEquals(Color.BLUE, flipped.getPixel(5, 40));
        assertEquals(Color.RED, flipped.getPixel(115, 40));
        shadowOf(crop).clickMenuItem(R.id.crop_image_menu_rotate);
        Bitmap turned = cropped(cropNow(crop));
        // A quarter turn swaps the sides, so 120×80 becomes 80×120.
        assertEquals(80, turned.getWidth());
        assertEquals(120, turned.getHeight());
        assertEquals("the flipped left half, turned clockwise, is on top", Color.BLUE, turned.getPixel(40, 5));
    }

    @Test
    public void cropRoutesToTheEditorOfItsCategoryAndBackYesSendsTheOriginal() {
        // All three categories run in one test, and each pass builds a new crop screen.
        for (int isWhich = 0; isWhich < 3; isWhich++) {
            CropActivity crop = crop(isWhich);
            Intent next = cropNow(crop);
            assertEquals(EDITORS[isWhich].getName(), next.getComponent().getClassName());
            // The crop is written to a separate file under a CropImage/.temp path, not over the
            // original picture.
            assertTrue(next.getStringExtra("imagePath").contains("CropImage/.temp"));
            // The colour editor also receives the full-width crop through the static
            // EditorState.resultBitmap.
            if (isWhich == 1) assertEquals(120, EditorState.resultBitmap.getWidth());

            // Back asks for confirmation; its positive button sends the uncropped picture to the
            // same editor instead of the crop.
            crop.onBackPressed();
            AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestApp.idle(100);
            Intent original = shadowOf(crop).getNextStartedActivityForResult().intent;
            assertEquals(EDITORS[isWhich].getName(), original.getComponent().getClassName());
            assertEquals(picture, original.getStringExtra("imagePath"));
        }
    }

    @Test
    public void aCropThatCantBeWrittenStaysOnTheScreenAndSaysSo() throws Exception {
        // A plain file where the CropImage folder would go makes the crop impossible to write.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CropImage");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile()); // a file where the crop folder should be
        CropActivity crop = crop(2);
        shadowOf(crop).clickMenuItem(R.id.crop_image_menu_crop);
        TestApp.idle(200);
        // After a failed save no editor is started, the screen stays open and the save_failed text
        // is shown as a toast.
        assertNull(shadowOf(crop).getNextStartedActivityForResult());
        assertFalse(crop.isFinishing());
        assertEquals(crop.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShareCategoryIsPassedUpAndAnyOtherResultClosesTheScreen() {
        // Result code 323 with an isCategory extra is forwarded unchanged as this screen's own
        // result, with isShare set to true.
        CropActivity crop = crop(0);
        Intent next = cropNow(crop);
        shadowOf(crop).receiveResult(next, 323, new Intent().putExtra("isCategory", 1));
        assertEquals(323, shadowOf(crop).getResultCode());
        assertEquals(1, shadowOf(crop).getResultIntent().getIntExtra("isCategory", -1));
        assertTrue(shadowOf(crop).getResultIntent().getBooleanExtra("isShare", false));

        CropActivity other = crop(0);
        // A cancelled result with no data makes the crop screen finish.
        shadowOf(other).receiveResult(cropNow(other), Activity.RESULT_CANCELED, null);
        assertTrue(other.isFinishing());
    }

    @Test
    public void launcherLeadsThroughPickerAndCropIntoEachEditor() {
        // Each pass starts a new launcher, so the tapped card's category is the only one it
        // records.
        for (int category = 0; category < 3; category++) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            TestApp.idle(100);
            RecyclerView list = controller.get().findViewById(R.id.rvCategories);
            list.getLayoutManager().findViewByPosition(category).findViewById(R.id.cardMain).performClick();
            Intent pick = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
            // the launcher is recreated while the picker is open (the phone turned)
            MainActivity launcher = controller.recreate().get();
            // The picked path arrives in the data string-list extra; the recreated launcher must
            // still hold the tapped category, because the crop intent's isWhich is checked against
            // it.
            shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("data", new ArrayList<>(Arrays.asList(picture))));
            Intent cropIntent = shadowOf(launcher).getNextStartedActivityForResult().intent;
            assertEquals(category, cropIntent.getIntExtra("isWhich", -1));

            // The crop screen is built from the launcher's own intent, so the imagePath and
            // isWhich the launcher passed are the ones used.
            CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
            Intent editorIntent = cropNow(crop);
            // created, not shown: shown, the blend screens would load the shipped catalogs' (unreachable) pictures
            Activity editor = Robolectric.buildActivity(EDITORS[category].asSubclass(Activity.class), editorIntent).create().get();
            TestApp.idle(200);
            assertEquals(EDITORS[category], editor.getClass());
            // The colour editor records the path it was opened with in EditorState.originalPath.
            if (category == 1) assertEquals(editorIntent.getStringExtra("imagePath"), EditorState.originalPath);

            // Answering the crop request with 323 and isCategory 2 makes the launcher open the
            // image picker again, now for category 2.
            shadowOf(launcher).receiveResult(cropIntent, 323, new Intent().putExtra("isCategory", 2));
            Intent again = shadowOf(launcher).getNextStartedActivityForResult().intent;
            assertEquals("image", again.getStringExtra("type"));
            assertEquals(2, launcher.category);
        }
    }
}
