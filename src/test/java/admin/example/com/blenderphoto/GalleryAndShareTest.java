/*
 * Checks the creations screens and the share screen against picture files written into the public
 * Pictures folder named after the app. The first test walks from grid to viewer: an empty folder
 * shows the empty-state view, three files give three cells, and the viewer that a cell starts
 * pages, deletes and shares. The second test feeds the viewer one large photo and one file that is
 * not a picture. The share tests open ShareMainActivity on a saved file and read the intents and
 * result codes it produces.
 */
package admin.example.com.blenderphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.com.photoblender.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/** "My creations" (grid and viewer) and the share screen that the editors open after a save. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GalleryAndShareTest {
    Application app;
    File creations;

    @Before
    public void setUp() {
        app = TestApp.start();
        // The folder the grid reads, Pictures/<app_name>; tests write their files here so the grid
        // and viewer find them.
        creations = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                app.getString(R.string.app_name));
    }

    @Test
    public void creationsGridOpensViewerThatPagesDeletesAndShares() {
        // Built before any file is written, so the empty-state view no_updte must be visible.
        AllIMGGridActivity empty = Robolectric.buildActivity(AllIMGGridActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_updte).getVisibility());

        String red = TestApp.writePicture(new File(creations, "IMG_1.png"), Color.RED);
        String green = TestApp.writePicture(new File(creations, "IMG_2.png"), Color.GREEN);
        String blue = TestApp.writePicture(new File(creations, "IMG_3.png"), Color.BLUE);
        // A fresh grid is needed because the first one listed the folder while it was still empty.
        AllIMGGridActivity grid = Robolectric.buildActivity(AllIMGGridActivity.class).setup().get();
        TestApp.idle(100);
        assertEquals(View.GONE, grid.findViewById(R.id.no_updte).getVisibility());
        RecyclerView cells = grid.findViewById(R.id.grid_Downloaded);
        assertEquals(3, cells.getAdapter().getItemCount());
        cells.getLayoutManager().findViewByPosition(0).performClick();

        Intent open = shadowOf(grid).getNextStartedActivity();
        // The viewer receives every path, in an order the test doesn't rely on, hence the set
        // comparison, together with the index of the tapped cell.
        ArrayList<String> paths = (ArrayList<String>) open.getSerializableExtra("arraylist");
        assertEquals(new HashSet<>(Arrays.asList(red, green, blue)), new HashSet<>(paths));
        assertEquals(0, open.getIntExtra("position", -1));

        // Registers MediaStoreRows under the media authority before the viewer starts, so any call
        // the viewer makes to that provider gets the test's answers.
        Robolectric.setupContentProvider(MediaStoreRows.class, "media");
        DisplayImage viewer = Robolectric.buildActivity(DisplayImage.class, open).setup().get();
        ViewPager pager = viewer.findViewById(R.id.pager);
        viewer.findViewById(R.id.next).performClick();
        assertEquals(1, pager.getCurrentItem());
        viewer.findViewById(R.id.preivous).performClick();
        assertEquals(0, pager.getCurrentItem());

        // first and second are the pages 0 and 1, taken from the list passed to the viewer.
        String first = paths.get(0), second = paths.get(1);
        // Deleting page 0 removes its file and its page; the pager stays at index 0, which now
        // holds the picture that followed.
        viewer.findViewById(R.id.delete).performClick();
        assertFalse(new File(first).exists());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("the picture that slid into the deleted place shows", 0, pager.getCurrentItem());
        assertEquals(second, paths.get(pager.getCurrentItem()));

        // Sharing starts a chooser whose wrapped EXTRA_INTENT is an ACTION_SEND carrying the
        // picture as a Uri stream.
        viewer.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM) instanceof Uri);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void viewerShowsAPhotoSampledToTheScreenAndSaysWhenAPictureCantBeShared() throws Exception {
        // At 2400×1800 the photo is wider than the test screen, so the bitmap shown must have been
        // scaled down to at most the display width.
        String photo = TestApp.save(Bitmap.createBitmap(2400, 1800, Bitmap.Config.ARGB_8888), new File(creations, "IMG_4.png"));
        File broken = new File(creations, "IMG_5.png");
        // Plain text under a .png name gives a file that can't be decoded as a picture.
        Files.write(broken.toPath(), "not a picture".getBytes());
        Intent open = new Intent(app, DisplayImage.class).putExtra("position", 0)
                .putExtra("arraylist", new ArrayList<>(Arrays.asList(photo, broken.getPath())));
        Robolectric.setupContentProvider(MediaStoreRows.class, "media");
        DisplayImage viewer = Robolectric.buildActivity(DisplayImage.class, open).setup().get();
        ViewPager pager = viewer.findViewById(R.id.pager);
        ImageView page = pager.getChildAt(0).findViewById(R.id.imagedisplay);
        int shown = ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth();
        assertTrue("shown " + shown + " px wide", shown <= viewer.getResources().getDisplayMetrics().widthPixels);

        // The viewer moves to the broken file before sharing; then nothing is started and
        // share_failed appears as a toast.
        viewer.findViewById(R.id.next).performClick();
        viewer.findViewById(R.id.share).performClick();
        assertNull(shadowOf(viewer).getNextStartedActivity());
        assertEquals(viewer.getString(R.string.share_failed), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the share screen for one saved picture and idles, so its lists are laid out before
     * tests tap their rows.
     */
    private ShareMainActivity shareScreen(String path) {
        Intent intent = new Intent(app, ShareMainActivity.class).putExtra("imagePath", path);
        ShareMainActivity share = Robolectric.buildActivity(ShareMainActivity.class, intent).setup().get();
        TestApp.idle(200);
        return share;
    }

    @Test
    public void shareTargetsSendThePictureToTheirApps() {
        String path = TestApp.writePicture(new File(creations, "IMG_9.png"), Color.RED);
        ShareMainActivity share = shareScreen(path);
        RecyclerView targets = share.findViewById(R.id.rvShare);
        // One entry per share row: a package name means the send intent targets that app directly,
        // and null means a chooser wraps the send in EXTRA_INTENT. Row 1 is save and starts
        // nothing.
        String[] packages = {null, null, "com.instagram.android", "com.whatsapp", "com.facebook.katana",
                "com.facebook.orca", "com.twitter.android", null};
        for (int i = 0; i < packages.length; i++) {
            // Scrolling and idling first makes row i laid out, so the tap lands on a real view.
            targets.scrollToPosition(i);
            TestApp.idle(50);
            TestApp.tap(targets, i);
            Intent started = shadowOf(share).getNextStartedActivity();
            if (i == 1) {
                assertNull("save: the picture is already saved", started);
                continue;
            }
            Intent send = packages[i] == null ? started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(packages[i], send.getPackage());
            assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));
            // Only the last row, mail, sets a selector, and its data has the mailto scheme.
            if (i == 7) assertEquals("mailto", send.getSelector().getData().getScheme());
        }
    }

    @Test
    public void homeAnswers2AndAFeatureAnswers323WithItsCategory() {
        String path = TestApp.writePicture(new File(creations, "IMG_9.png"), Color.RED);
        ShareMainActivity home = shareScreen(path);
        // Home answers result code 2.
        home.findViewById(R.id.btnHome).performClick();
        assertEquals(2, shadowOf(home).getResultCode());

        ShareMainActivity again = shareScreen(path);
        RecyclerView features = again.findViewById(R.id.rvFeatures);
        features.scrollToPosition(2);
        TestApp.idle(50);
        // Feature card 2 answers 323 with isCategory 2 and closes the screen; 323 is the code
        // CropActivity forwards to the launcher.
        features.getLayoutManager().findViewByPosition(2).findViewById(R.id.cardMain).performClick();
        assertEquals(323, shadowOf(again).getResultCode());
        assertEquals(2, shadowOf(again).getResultIntent().getIntExtra("isCategory", -1));
        assertTrue(again.isFinishing());
    }
}
