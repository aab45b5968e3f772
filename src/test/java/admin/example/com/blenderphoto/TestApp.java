package admin.example.com.blenderphoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.id.AppConstants;
import c.f.a.prefs.PrefsStore;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Starts BlenderApplication (for test classes marked @LazyApplication) with its config fetch pointed at a
 * closed loopback port, waits until that fetch has stored its failure, and seeds the stored ad settings.
 */
public final class TestApp {
    /**
     * Icon and banner point at port 9 on loopback, the port the config fetch is aimed at, so
     * loading them fails without reaching any network.
     */
    static final String PROMO = "{\"id\":1,\"app_name\":\"Promo\",\"app_packagename\":\"com_example_promo\","
            + "\"app_icon\":\"http://127.0.0.1:9/i.png\",\"app_banner\":\"http://127.0.0.1:9/b.png\",\"app_rating\":4,"
            + "\"app_description\":\"A promo\"}";

    public static Application start() {
        // Must be set before getApplication() creates the application, because its config fetch
        // reads this URL.
        AppConstants.scriptUrl = "http://127.0.0.1:9/exec";
        Application app = RuntimeEnvironment.getApplication();
        PrefsStore prefs = new PrefsStore(app);
        // Waits at most 250 × 20 ms = 5 s of real time. If nothing is stored by then, the loop
        // just ends, and no failure is raised here.
        for (int i = 0; i < 250 && prefs.getString(AppConstants.SETTINGS_KEY).isEmpty(); i++) {
            sleep(20);
        }
        // Picasso takes its context from this provider, which is not set up otherwise under
        // Robolectric.
        Robolectric.setupContentProvider(PicassoProvider.class);
        return app;
    }

    /** Starts the application and a plain activity to host views and dialogs. */
    public static Activity startActivity() {
        start();
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Stores settings as a successful fetch would; mode "ON"/"OFF", network ADMOB/FACEBOOK/ABADS. */
    public static void storeSettings(String mode, String network, int appVersion, boolean appStatus) {
        // Built by string concatenation. mode and network go in unescaped, so they must not
        // contain quotes.
        new PrefsStore(RuntimeEnvironment.getApplication()).putString(AppConstants.SETTINGS_KEY,
                "{\"ad_status\":\"" + mode + "\",\"ad_type\":\"" + network + "\",\"app_version\":" + appVersion
                        + ",\"app_status\":" + appStatus + ",\"other_url\":\"market://details?id=com.example.moved\","
                        + "\"primaryApps\":[" + PROMO + "],\"secondaryApps\":[]}");
    }

    /** Runs the main looper for about ms milliseconds of its clock, letting background threads post too. */
    public static void idle(long ms) {
        // Each step sleeps 5 ms of real time and then advances the looper clock by 50 ms. ms is
        // rounded up to a multiple of 50: idle(100) takes 2 steps and idle(120) takes 3.
        for (long t = 0; t < ms; t += 50) {
            sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Connects FileDownloader as its own process would be: the service's binder is handed over in
     * process, and since both sides share one JVM here, the app side's message gate takes back the
     * snapshot flow that the new service claimed.
     */
    public static void connectDownloader(Application app) {
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(bind));
        // Must follow setupService: creating the service is what claims the flow that the gate
        // takes back.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    /** Drops this test's downloads and connection, so the next test binds its own service. */
    public static void disconnectDownloader() {
        FileDownloader.getImpl().pauseAll();
        FileDownloader.getImpl().unBindService();
    }

    /** Taps the list item at position the way a finger would: down and up on its centre. */
    public static void tap(RecyclerView list, int position) {
        View item = list.getLayoutManager().findViewByPosition(position);
        // getLeft and getTop are relative to the list, so the centre is in the list's own
        // coordinates, as dispatchTouchEvent on the list expects.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(400); // past the double-tap timeout, so the next tap is a tap of its own
    }

    /** Scrolls the list to the item at position and returns its view. */
    public static View item(RecyclerView list, int position) {
        // findViewByPosition returns null for an item that is not laid out, so the list is
        // scrolled and idled first.
        list.scrollToPosition(position);
        idle(100);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Writes a small picture of one colour and returns its path. */
    public static String writePicture(File file, int color) {
        // 8 × 8 pixels, all one colour, so any pixel gives the colour back.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return save(bitmap, file);
    }

    /** Writes the bitmap as PNG and returns the file's path. */
    public static String save(Bitmap bitmap, File file) {
        // The result of mkdirs is not checked. If the folder cannot be made, the FileOutputStream
        // fails, and that error comes back as IllegalStateException.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file.getAbsolutePath();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
