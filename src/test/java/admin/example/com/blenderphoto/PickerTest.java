/*
 * Exercises the image picker through its facade: a PickerConfig from ImagePicker.with(host) is
 * started for a result, the started intent is built into a real ImagePicker, and taps walk the
 * albums, media and selection strip until the result is read back with
 * ImagePicker.getSelectedPaths. setUp fills MediaStoreRows with three pictures in two albums, one
 * row whose file doesn't exist and one clip, oldest first.
 */
package admin.example.com.blenderphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import admin.example.com.blenderphoto.imagePicker.ImagePicker;
import admin.example.com.blenderphoto.picker.PickerConfig;
import admin.example.com.blenderphoto.picker.PickerFilters;
import app.com.photoblender.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** The picker over MediaStore rows that the test makes, started and read through the picker facade. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerTest {
    Activity host;
    /**
     * Paths of the files setUp writes: a and b in Camera, c in Trips, clip in Movies.
     */
    String a, b, c, clip;

    @Before
    public void setUp() {
        host = TestApp.startActivity();
        Robolectric.setupContentProvider(MediaStoreRows.class, "media");
        File dir = host.getCacheDir();
        // ROWS is static, so it is cleared before this test's rows are added.
        MediaStoreRows.ROWS.clear();
        a = TestApp.writePicture(new File(dir, "Camera/a.png"), Color.RED);
        b = TestApp.writePicture(new File(dir, "Camera/b.png"), Color.GREEN);
        c = TestApp.writePicture(new File(dir, "Trips/c.png"), Color.BLUE);
        // Only the .mp4 name matters to MediaStoreRows; the content is a picture file.
        clip = TestApp.writePicture(new File(dir, "Movies/clip.mp4"), Color.BLACK);
        // Oldest first: a, c, b, then a Camera row for gone.png, which is never written, then the
        // clip at 125000 ms.
        MediaStoreRows.ROWS.addAll(Arrays.asList(new String[]{"Camera", a, "0"}, new String[]{"Trips", c, "0"},
                new String[]{"Camera", b, "0"}, new String[]{"Camera", dir + "/gone.png", "0"},
                new String[]{"Movies", clip, "125000"}));
    }

    private ImagePicker open(PickerConfig config) {
        // 7 is the request code; the host records the started intent, which is then built into the
        // picker.
        config.start(7);
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        ImagePicker picker = Robolectric.buildActivity(ImagePicker.class, started).setup().get();
        TestApp.idle(100);
        return picker;
    }

    /**
     * Draws the view into a bitmap and reads its centre; the view must be laid out, since a zero
     * width or height makes createBitmap throw.
     */
    private static int middlePixel(View view) {
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    private RecyclerView grid(ImagePicker picker) {
        // Albums and media appear in the same fragment container under the same recycler id, so
        // this returns whichever list is shown.
        return picker.findViewById(R.id.fragment_container).findViewById(R.id.recycler_view);
    }

    @Test
    public void picksImagesInOrderUpToMaxAndReturnsThem() {
        PickerConfig config = ImagePicker.with(host).select(PickerFilters.images());
        config.setMaxSelectable(2);
        ImagePicker picker = open(config);
        Intent started = picker.getIntent();
        assertEquals("image", started.getStringExtra("type"));
        assertEquals(2, started.getIntExtra("max", 0));

        RecyclerView albums = grid(picker);
        // Only Camera and Trips hold pictures; the clip's album is left out in image mode.
        assertEquals("newest album first", 2, albums.getAdapter().getItemCount());
        // Next stays disabled until something is picked.
        assertFalse(picker.findViewById(R.id.btn_next).isEnabled());
        TextView firstAlbum = albums.getLayoutManager().findViewByPosition(0).findViewById(R.id.title);
        assertEquals("Camera", firstAlbum.getText().toString());
        TestApp.tap(albums, 0);

        RecyclerView media = grid(picker);
        assertEquals("missing file left out", 2, media.getAdapter().getItemCount());
        media.getLayoutManager().findViewByPosition(1).performClick(); // a, the older
        TestApp.idle(100);
        View picked = media.getLayoutManager().findViewByPosition(1);
        // A picked cell blends the tint at 150 over the thumbnail at 105 out of 255 per channel,
        // with shifts 0, 8 and 16 being blue, green and red; if the thumbnail's red is 255, red
        // expects (76×150 + 255×105) / 255 = 149, within 10.
        int tinted = middlePixel(picked);
        int thumbnail = middlePixel(picked.findViewById(R.id.image));
        int tint = 0xFF4CAF50;
        for (int shift = 0; shift <= 16; shift += 8) {
            int expected = (((tint >> shift) & 0xFF) * 150 + ((thumbnail >> shift) & 0xFF) * 105) / 255;
            assertEquals("a picked thumbnail shows through the tint", expected, (tinted >> shift) & 0xFF, 10);
        }
        media.getLayoutManager().findViewByPosition(0).performClick(); // b
        assertTrue(picker.findViewById(R.id.btn_next).isEnabled());

        // Back returns from the media grid to the album list, where Trips is album 1.
        picker.onBackPressed();
        TestApp.idle(100);
        TestApp.tap(grid(picker), 1);
        grid(picker).getLayoutManager().findViewByPosition(0).performClick(); // c: over the limit
        assertEquals("You reached Max Selection", ShadowToast.getTextOfLatestToast());

        RecyclerView strip = picker.findViewById(R.id.bottom_recyler);
        // Removing strip entry 0 drops a, the first pick, which frees a place for c.
        strip.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_remove).performClick();
        grid(picker).getLayoutManager().findViewByPosition(0).performClick(); // c
        picker.findViewById(R.id.btn_next).performClick();

        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Paths come back in the order they remained selected: b, then c.
        assertEquals(Arrays.asList(b, c), ImagePicker.getSelectedPaths(result));
    }

    @Test
    public void videoModeListsClipsWithDurations() {
        String unknown = TestApp.writePicture(new File(host.getCacheDir(), "Movies/new.mp4"), Color.BLACK);
        // A null duration is allowed, and being added last makes this clip the newest.
        MediaStoreRows.ROWS.add(new String[]{"Movies", unknown, null});
        // videoType switches the query to video uris, so only the Movies rows are listed.
        ImagePicker picker = open(ImagePicker.with(host).select(ImagePicker.videoType));
        TestApp.tap(grid(picker), 0);
        TextView noDuration = grid(picker).getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_duration);
        assertEquals("a clip with no stored duration", "00:00", noDuration.getText().toString());
        TextView duration = grid(picker).getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_duration);
        // 125000 ms is 125 s, shown in minutes and seconds as 02:05.
        assertEquals("02:05", duration.getText().toString());
        grid(picker).getLayoutManager().findViewByPosition(1).performClick();
        picker.findViewById(R.id.btn_next).performClick();
        assertEquals(Arrays.asList(clip), ImagePicker.getSelectedPaths(shadowOf(picker).getResultIntent()));
    }
}
