/*
 * Starts the app the way the platform does and checks the launcher: its category list, where its
 * cards and buttons lead, and which dialog it shows at start for the settings stored beforehand.
 * The first test finds the launcher class through the package manager's launch intent instead of
 * naming it, then saves a drawing of its window. startLauncher() builds a fresh MainActivity each
 * time and returns the dialog that launch showed, or null.
 */
package admin.example.com.blenderphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import admin.example.com.blenderphoto.imagePicker.ImagePicker;
import app.com.photoblender.R;
import app.resources.id.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Starts the app as Android would: BlenderApplication first, then the manifest's launcher activity. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /** The README's start command runs this test: it leaves the launcher's window in target/launcher.png. */
    @Test
    public void launcherStartsThroughManifestAndListsCategories() throws Exception {
        Context app = TestApp.start();
        // TestApp.start() must return the application class the manifest declares.
        assertEquals(BlenderApplication.class, app.getClass());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is loaded by name from the launch intent, so the test follows whatever
        // activity the manifest marks as launcher.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        TestApp.idle(1000);

        RecyclerView list = activity.findViewById(R.id.rvCategories);
        assertEquals(3, list.getAdapter().getItemCount());
        String[] titles = {"Exposure Blend", "Colour Editor", "Background Blend"};
        for (int i = 0; i < titles.length; i++) {
            // Rows are read through the layout manager, so all three must be laid out on screen,
            // not only counted by the adapter.
            View row = list.getLayoutManager().findViewByPosition(i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        }

        View window = activity.getWindow().getDecorView();
        // The window is drawn after setup and layout, so its width and height are set; a zero size
        // would make createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        // The path is relative to the working directory; if the target folder doesn't exist,
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream(new File("target", "launcher.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void categoryOpensPickerForOnePictureAndCreationsOpensGallery() {
        TestApp.start();
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idle(100);
        RecyclerView list = launcher.findViewById(R.id.rvCategories);
        // Tapping the card at position 1 records category 1 and asks the picker for at most one
        // image.
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.cardMain).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(ImagePicker.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals("image", pick.intent.getStringExtra("type"));
        assertEquals(1, pick.intent.getIntExtra("max", 0));
        assertEquals(1, launcher.category);

        launcher.findViewById(R.id.btnCreations).performClick();
        assertEquals(AllIMGGridActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    private Dialog startLauncher() {
        // Clearing the shadow's latest dialog makes the return value null when this launch shows
        // none.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void launcherStartsPolicyUpdateAndStoreDialogsFromStoredSettings() {
        TestApp.start();
        Dialog first = startLauncher();
        // A first start shows the policies dialog; the next launch shows nothing.
        assertNotNull(first.findViewById(ViewIds.policiesRecyclerView));
        assertNull("terms only on the first start", startLauncher());

        // Settings are stored before each launch: version 9 is treated as current and shows
        // nothing, while version 10 shows the dialog that has the card view.
        TestApp.storeSettings("ON", "ADMOB", 9, true);
        assertNull("stored version 9 is current", startLauncher());

        TestApp.storeSettings("ON", "ADMOB", 10, true);
        assertNotNull(startLauncher().findViewById(ViewIds.card));

        // With the last setting false, version 10 shows the dialog with nothanks instead, and its
        // yes button opens a market link to a different package.
        TestApp.storeSettings("ON", "ADMOB", 10, false);
        Dialog store = startLauncher();
        assertNotNull(store.findViewById(ViewIds.nothanks));
        store.findViewById(ViewIds.yesexit).performClick();
        Intent open = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.example.moved", open.getDataString());
    }
}
