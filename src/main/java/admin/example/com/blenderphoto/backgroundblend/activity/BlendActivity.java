/*
 * Lets the user lay a blended copy of a photo over a chosen background, tune it with seekbars and
 * save the composition. The photo comes from an imagePath extra or from the image picker;
 * showBlendOverlay stacks it in saveLayout and points the static overlayImage at it, which
 * onProgressChanged then changes. Backgrounds are three bundled assets plus the images of the
 * first config in an asset JSON, and downloadable ones pass through the unlock and rewarded-ad
 * listeners before downloadBackground fetches them. Saving captures captureLayout, writes it to
 * the public Pictures folder and opens ShareMainActivity, whose result onActivityResult handles.
 */
package admin.example.com.blenderphoto.backgroundblend.activity;

import admin.example.com.blenderphoto.ShareMainActivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import admin.example.com.blenderphoto.theme.adapter.ThemeAdapter;
import admin.example.com.blenderphoto.editor.utils.BitmapUtils;
import admin.example.com.blenderphoto.editor.utils.OverlayTouchListener;
import admin.example.com.blenderphoto.model.BackgroundConfig;
import admin.example.com.blenderphoto.model.BackgroundItem;
import admin.example.com.blenderphoto.imagePicker.ImagePicker;
import admin.example.com.blenderphoto.picker.PickerConfig;
import admin.example.com.blenderphoto.picker.PickerFilters;
import admin.example.com.blenderphoto.picker.engine.impl.PickerImageEngine;
import app.com.photoblender.R;
import c.f.a.dialog.ExitDialog;
import c.f.a.prefs.PrefsStore;
import ads.controller.AdBannerRouter;
import ads.controller.InterstitialController;
import ads.controller.InterstitialManager;

import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class BlendActivity extends AppCompatActivity
        implements SeekBar.OnSeekBarChangeListener {
    /**
     * This is the image picker's request code, which onActivityResult uses to tell picker results
     * apart from the share screen's code 1000.
     */
    private static final int REQUEST_CODE_CHOOSE = 1;
    /**
     * The first config in this asset JSON supplies the downloadable background list.
     */
    private static final String JSON_PATH = "databg/bg.json";

    LinearLayoutManager overlayLayoutManager;
    Toolbar toolbar;
    TextView toolbarTitle;
    RecyclerView overlayRecycler;
    /**
     * Holds one boolean per background path, set to true once that background has been unlocked
     * through a rewarded ad.
     */
    PrefsStore backgroundStore;
    String bgImagePath;
    Activity activity = this;
    public static SeekBar alphaSeekBar;
    public static Bitmap sourceBitmap;
    /**
     * Points at the most recently added overlay; the seekbar handlers act only on this one.
     */
    public static ImageView overlayImage;
    public static SeekBar borderSeekBar;
    public static SeekBar opacitySeekBar;
    LinearLayout captureLayout;
    RelativeLayout saveLayout;
    ThemeAdapter overlayAdapter;
    LinearLayout mainLayout, seekbarDisplay, filterDisplay;
    TextView nextButton, addPhotoButton;
    RecyclerView controlRecycler;
    LinearLayoutManager controlLayoutManager;
    BackgroundConfig backgroundConfig;
    ImageView frameImage;
    /**
     * blendProgress holds the value last passed to createBlendedBitmap.
     */
    int screenWidth, screenHeight, blendProgress;
    InterstitialController adManager;
    RelativeLayout adBannerLayout;
    InterstitialManager interstitialManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blend);

        interstitialManager = new InterstitialManager(this);
        // adManager must exist before any unlock is tried, and AdCallback replaces it after each
        // rewarded ad.
        adManager = new InterstitialController(this);
        setupToolbar();
        backgroundStore = new PrefsStore(BlendActivity.this);
        initViews();
        // This has to follow initViews, because nextButton is assigned there.
        bindSaveButton();
    }

    private void bindSaveButton() {
        nextButton.setOnClickListener(new SaveClickListener());
    }


    /**
     * Asks for a single image; the selection comes back to onActivityResult under
     * REQUEST_CODE_CHOOSE.
     */
    private void openImagePicker() {
        PickerConfig imagePickerBuilder = ImagePicker.with(BlendActivity.this)
                .select(PickerFilters.images());

        imagePickerBuilder.setCountable(true);
        imagePickerBuilder.setMaxSelectable(1);
        imagePickerBuilder.setOrientation(-1);
        imagePickerBuilder.setThumbnailScale(0.85f);
        imagePickerBuilder.setImageEngine(new PickerImageEngine());
        imagePickerBuilder.setSingleMediaType(false);
        imagePickerBuilder.start(REQUEST_CODE_CHOOSE);
    }

    private void initViews() {
        nextButton = findViewById(R.id.txtNext);
        addPhotoButton = findViewById(R.id.txtaddphto);

        Log.e("BGImagePath", bgImagePath + ".....:");

        mainLayout = findViewById(R.id.mainLayout);
        LinearLayout btnLibraryOverlay = findViewById(R.id.btnLibraryOverlay);
        controlRecycler = findViewById(R.id.rvControl);
        borderSeekBar = findViewById(R.id.borderSeekbar);
        opacitySeekBar = findViewById(R.id.opacitySeekbar);
        alphaSeekBar = findViewById(R.id.alphaSeekbar);

        borderSeekBar.setOnSeekBarChangeListener(this);
        opacitySeekBar.setOnSeekBarChangeListener(this);
        frameImage = findViewById(R.id.frameImage);
        ImageView imageViewOverlay = findViewById(R.id.imageViewOverlay);
        saveLayout = findViewById(R.id.relSave);
        overlayRecycler = findViewById(R.id.recyclerView_overlay);
        overlayLayoutManager = new LinearLayoutManager(BlendActivity.this, RecyclerView.HORIZONTAL, false);
        overlayRecycler.setLayoutManager(overlayLayoutManager);
        seekbarDisplay = findViewById(R.id.seekbarDisplay);
        filterDisplay = findViewById(R.id.filterDisplay);
        captureLayout = findViewById(R.id.captureLayout);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(BlendActivity.this,
                RecyclerView.HORIZONTAL, false);
        controlLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        controlRecycler.setLayoutManager(controlLayoutManager);

        adBannerLayout = findViewById(R.id.ambanner);
        AdBannerRouter.showBanner(BlendActivity.this, adBannerLayout);

        mainLayout.setVisibility(View.VISIBLE);
        String configJson = readAsset(JSON_PATH);
        // Only the first config is used, and its image paths follow the three bundled defaults, so
        // the list starts with assets and ends with downloadable images.
        backgroundConfig = new Gson().fromJson(configJson, BackgroundItem.class).getConfigs().get(0);
        List<String> backgrounds = new ArrayList<>();
        backgrounds.addAll(Arrays.asList(defaultBackgrounds));
        backgrounds.addAll(backgroundConfig.getImages());

        // BackgroundClickListener receives each tap on a background in this list.
        overlayAdapter = new ThemeAdapter(activity, backgrounds, new BackgroundClickListener(this));
        controlRecycler.setAdapter(overlayAdapter);
        setPanelVisibility(0, View.GONE, View.GONE);

        // Screen size must be known before any overlay is built, because showBlendOverlay resizes
        // the photo to it; the intent's photo below relies on this order.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenHeight = displaymetrics.heightPixels;
        screenWidth = displaymetrics.widthPixels;

        addPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImagePicker();
            }
        });

        // When extras are present, the photo at imagePath becomes the first overlay, the first
        // bundled background is shown and the seekbar panel opens. A file that can't be decoded
        // still shows the background but adds no overlay.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(bundle.getString("imagePath"));
            if (bitmap != null) {
                showBlendOverlay(bitmap);
            }
            Picasso.get()
                    .load("file:///android_asset/" + defaultBackgrounds[0])
                    .into(frameImage);
            setPanelVisibility(View.GONE, View.VISIBLE, View.GONE);

            // Two seconds later, saveLayout is sized to frameImage, since a view reports width and
            // height of 0 until it has been laid out.
            new Handler().postDelayed(new ResizeRunnable(), 2000);
        }
    }

    /**
     * Installs the toolbar as action bar with a back arrow that onOptionsItemSelected handles; the
     * status bar colour is set only from API 21.
     */
    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.status_bar_color));
        }
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_arrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Background Blend");
        toolbarTitle.setTextColor(getResources().getColor(R.color.action_bar_text_color));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_color)));
    }

    private void setPanelVisibility(int captureLayoutVisibility, int seekbarVisibility, int filterVisibility) {
        seekbarDisplay.setVisibility(seekbarVisibility);
        filterDisplay.setVisibility(filterVisibility);
    }

    /**
     * Writes the bitmap at quality 100 to a new IMG_ file named with the current millis, in the
     * public Pictures folder under the app name. Then it shows an interstitial and, once that
     * reports back, whether or not an ad appeared, opens ShareMainActivity with request code 1000.
     * mkdir creates only the last folder level.
     */
    public void saveBitmap(Context context, Bitmap bitmap) {
        File myDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), context.getString(R.string.app_name));
        if (!myDir.exists()) {
            myDir.mkdir();
        }
        String name = "IMG_" + Calendar.getInstance().getTimeInMillis();
        File file = new File(myDir, name + ".png");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            Toast.makeText(context, "Saved..", Toast.LENGTH_SHORT).show();
            interstitialManager.showInterstitial(new InterstitialManager.ResultCallback() {
                @Override
                public void onResult(boolean isAdShown) {
                    Intent intent = new Intent(BlendActivity.this, ShareMainActivity.class);
                    intent.putExtra("imagePath", file.getAbsolutePath());
                    startActivityForResult(intent, 1000);
                }
            });
        } catch (IOException e) {
            Log.e("io error", "run: " + e.getMessage());
            e.printStackTrace();
            // On a write error, the user is told and the method returns without opening the share
            // screen.
            Toast.makeText(context, R.string.save_failed, Toast.LENGTH_SHORT).show();
            return;
        }

        // Only a written file is scanned.
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
            }
        });
    }

    /**
     * Builds one overlay layer. An invisible copy of the resized photo gives the wrapping layout
     * its size, and a blended copy sits on top of it. Each call adds another layout to saveLayout
     * and repoints overlayImage, so earlier overlays stay on screen but no longer follow the
     * seekbars.
     */
    public void showBlendOverlay(Bitmap sourceBitmap) {
        sourceBitmap = BitmapUtils.resizeBitmap(sourceBitmap, screenWidth, screenHeight);
        RelativeLayout imageViewLayout = new RelativeLayout(getApplicationContext());
        ImageView baseImage = new ImageView(getApplicationContext());
        baseImage.setImageBitmap(sourceBitmap);
        baseImage.setVisibility(View.INVISIBLE);
        imageViewLayout.addView(baseImage);

        ImageView halfBlended = new ImageView(getApplicationContext());
        // With no listener, the setMax and setProgress calls below fire no change callback.
        alphaSeekBar.setOnSeekBarChangeListener(null);

        int sourceWidth = sourceBitmap.getWidth();
        int sourceHeight = sourceBitmap.getHeight();

        // The blend value starts at half of a third of the shorter side: a 1080 by 720 photo gives
        // max 240 and progress 120.
        if (sourceHeight < sourceWidth) {
            alphaSeekBar.setMax(sourceHeight / 3);
            alphaSeekBar.setProgress((sourceHeight / 3) / 2);
            blendProgress = (sourceHeight / 3) / 2;
        } else {
            alphaSeekBar.setMax(sourceWidth / 3);
            alphaSeekBar.setProgress((sourceWidth / 3) / 2);
            blendProgress = (sourceWidth / 3) / 2;
        }

        halfBlended.setImageBitmap(BitmapUtils.createBlendedBitmap(sourceBitmap, blendProgress));
        halfBlended.setContentDescription(blendProgress + "");
        // Both branches apply the same alpha of 125 out of 255, about half opacity.
        if (Build.VERSION.SDK_INT <= 16) {
            halfBlended.setAlpha(125);
        } else {
            halfBlended.setImageAlpha(125);
        }

        imageViewLayout.addView(halfBlended);
        // Touches on the stacked images reach OverlayTouchListener through this wrapping layout.
        imageViewLayout.setOnTouchListener(new OverlayTouchListener());
        saveLayout.addView(imageViewLayout);
        overlayImage = halfBlended;
    }

    /**
     * Fetches themePath into files/Background under its file name behind a modal progress dialog,
     * then loads the finished file into frameImage.
     */
    public void downloadBackground(final String themePath, final int themeId) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("Downloading..");
        progressDialog.show();

        FileDownloadListener downloadListener = new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // On failure, the dialog closes and the user is asked to retry.
                Log.e("TAG", "error: " + e.getMessage());
                progressDialog.dismiss();
                Toast.makeText(BlendActivity.this, "Please retry!", Toast.LENGTH_LONG).show();
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Percent of bytes so far: 512 of 2048 bytes gives 25.
                int cur = soFarBytes * 100 / totalBytes;
                progressDialog.setProgress(cur);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                progressDialog.dismiss();
                File bgImage = new File(task.getTargetFilePath());
                Picasso.get()
                        .load(bgImage)
                        .into(frameImage);
                Log.e("TAG", "completed: " + task.getTag() + "     " + task.getTargetFilePath());
            }
        };
        String fileName = getFileName(themePath);
        BaseDownloadTask baseDownloadTask = FileDownloader.getImpl().create(themePath);
        // The false flag marks this as a full file path rather than a folder.
        baseDownloadTask.setPath(getFilesDir().getAbsolutePath() + "/Background/" + fileName, false);
        baseDownloadTask.setTag(fileName);
        baseDownloadTask.setListener(downloadListener);

        // The task joins the queue, and start then runs the tasks queued for this listener; true
        // runs them one after another.
        baseDownloadTask.asInQueueTask().enqueue();
        FileDownloader.getImpl().start(downloadListener, true);
    }

    /**
     * Returns the text after the last slash, so bg/background1.jpg gives background1.jpg; with no
     * slash, the whole string comes back.
     */
    protected String getFileName(String url) {
        int index = url.lastIndexOf('/');
        String fileName = url.substring(index + 1);
        return fileName;
    }

    /**
     * Reads as many bytes as available() reports in a single read and decodes them with the
     * default charset; returns null if the asset can't be opened.
     */
    public String readAsset(String fileLocation) {
        try (InputStream is = getAssets().open(fileLocation)) {
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer, 0, buffer.length);
            return new String(buffer);
        } catch (IOException ex) {
            return null;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request 1000 is the share screen that saveBitmap opens. Result 2 closes this screen, and
        // 323 passes isShare and the category back to the caller under the same code.
        if (requestCode == 1000) {
            if (resultCode == 2) {
                finish();
            } else if (resultCode == 323) {
                Intent backIntent = new Intent();
                backIntent.putExtra("isShare", true);
                backIntent.putExtra("isCategory", intent.getIntExtra("isCategory", 0));
                setResult(323, backIntent);
                finish();
            }
        }

        // Picker results are handled only with RESULT_OK, and only the first selected path is
        // used.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
                List<String> selectionPaths = ImagePicker.getSelectedPaths(intent);
                Bitmap myBitmap = BitmapFactory.decodeFile(selectionPaths.get(0));
                // As in onCreate, a picture that can't be decoded adds no overlay.
                if (myBitmap != null) {
                    showBlendOverlay(myBitmap);
                }
            }
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens an exit dialog instead of closing the screen at once.
        ExitDialog exitDialog = new ExitDialog();
        exitDialog.build(this);
        exitDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's back arrow goes through the same exit dialog.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only borderSeekbar and opacitySeekbar are registered with this listener, in initViews.
        switch (seekBar.getId()) {
            case R.id.borderSeekbar:
                try {
                    // The value is reversed so that a higher progress fades the overlay; with a
                    // max of 255, progress 55 sets alpha 200.
                    int reverse = borderSeekBar.getMax() - progress;
                    if (Build.VERSION.SDK_INT <= 16) {
                        overlayImage.setAlpha(reverse);
                    } else {
                        overlayImage.setImageAlpha(reverse);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.opacitySeekbar:
                // A progress of 0 is raised to 1 before blending, and blendProgress and the
                // content description record the value actually used.
                if (progress == 0 && sourceBitmap != null) {
                    overlayImage.setImageBitmap(BitmapUtils.createBlendedBitmap(sourceBitmap, 1));
                    overlayImage.setContentDescription("1");
                    blendProgress = 1;
                } else {
                    if (sourceBitmap != null) {
                        opacitySeekBar.setEnabled(true);
                        overlayImage.setImageBitmap(BitmapUtils.createBlendedBitmap(sourceBitmap, progress));
                        overlayImage.setContentDescription(progress + "");
                        blendProgress = progress;
                    } else {
                        // Without sourceBitmap, the seekbar is disabled and the user gets a hint.
                        opacitySeekBar.setEnabled(false);
                        Toast.makeText(getApplicationContext(), "Please touch on image first.", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * These bundled backgrounds lead the background list, and the first one is shown when a photo
     * arrives by intent.
     */
    String[] defaultBackgrounds = {
            "bg/background1.jpg",
            "bg/background2.jpg",
            "bg/background3.jpg"
    };

    /**
     * Captures captureLayout through its drawing cache, rescales it and passes it to saveBitmap;
     * any exception is printed and nothing is saved.
     */
    class SaveClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            try {
                captureLayout.setDrawingCacheEnabled(true);
                Bitmap originalBitmap = captureLayout.getDrawingCache();

                int originalWidth = originalBitmap.getWidth();
                int originalHeight = originalBitmap.getHeight();
                int boundBoxSize = 1000;
                float bitmapRatio = (float) originalWidth / (float) originalHeight;
                // Small captures are scaled up so that their longer side is 1000 px
                if (originalWidth >= boundBoxSize) {
                    originalWidth = originalBitmap.getWidth();
                    originalHeight = originalBitmap.getHeight();
                } else if (originalBitmap.getWidth() < originalBitmap.getHeight()) {
                    originalWidth = Math.round(boundBoxSize * bitmapRatio);
                    originalHeight = boundBoxSize;
                } else {
                    originalHeight = Math.round(boundBoxSize / bitmapRatio);
                    originalWidth = boundBoxSize;
                }

                Matrix m = new Matrix();
                // The scale factors map the cache's size to the target size, and createBitmap with
                // filtering applies them.
                m.postScale((float) originalWidth / (float) originalBitmap.getWidth(), (float) originalHeight / (float) originalBitmap.getHeight());
                originalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), m, true);

                saveBitmap(BlendActivity.this, originalBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posted once from initViews, after a delay, to match saveLayout to the background image's
     * measured size.
     */
    class ResizeRunnable implements Runnable {

        @Override
        public void run() {
            saveLayout.setLayoutParams(new FrameLayout.LayoutParams(frameImage.getWidth(), frameImage.getHeight()));
        }
    }
}
