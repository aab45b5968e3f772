package admin.example.com.blenderphoto.exposureblend.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.photoblender.R;

import c.f.a.prefs.PrefsStore;
import ads.controller.AdBannerRouter;
import ads.controller.InterstitialController;
import admin.example.com.blenderphoto.model.BackgroundConfig;
import admin.example.com.blenderphoto.model.BackgroundItem;
import admin.example.com.blenderphoto.adapter.MixedGridAdapter;
import admin.example.com.blenderphoto.adapter.PhotoGridAdapter;
import admin.example.com.blenderphoto.dialog.UnlockDialog;
import admin.example.com.blenderphoto.dialog.UnlockDialogListener;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class SelectExposureActivity extends AppCompatActivity {

    RecyclerView categoryList;
    private RecyclerView subcatGrid;
    /**
     * Order matters: index i here must match the branch for position i in the category click
     * handler and entry i of catalog.getConfigs().
     */
    String[] categoryThumbs = {"background/city/city1.jpg","background/mountain/mountain1.jpg",
            "background/naturalbg/natural1.jpg", "background/smoke/smoke1.jpg",
            "background/tree/tree1.jpg"};
    String[] cityImages = {"background/city/city1.jpg", "background/city/city2.jpg", "background/city/city3.jpg"};
    String[] smokeImages = {"background/smoke/smoke1.jpg", "background/smoke/smoke2.jpg", "background/smoke/smoke3.jpg"};
    String[] mountainImages = {"background/mountain/mountain1.jpg", "background/mountain/mountain2.jpg",
            "background/mountain/mountain3.jpg"};
    String[] naturalImages = {"background/naturalbg/natural1.jpg", "background/naturalbg/natural2.jpg",
            "background/naturalbg/natural3.jpg"};
    String[] treeImages = {"background/tree/tree1.jpg", "background/tree/tree2.jpg", "background/tree/tree3.jpg"};
    /**
     * Asset paths of the category now shown. The category click handler swaps this array before
     * calling selectCategory, which hands it to the new grid adapter and, for taps at positions 0
     * to 2, to the blend screen.
     */
    String[] subcategoryImages;
    private PhotoGridAdapter categoryAdapter;
    MixedGridAdapter subcatAdapter;
    private FrameLayout categoryLayout;
    /**
     * Config of the current category, replaced by selectCategory. The grid click handler and the
     * download and reward callbacks read this field when they run, not when they were created.
     */
    BackgroundConfig selectedItem;
    Activity activity;
    BackgroundItem catalog;
    /**
     * Replaced by a fresh InterstitialController after every rewarded-ad outcome, skipped or
     * finished, so each unlock attempt starts from a new instance.
     */
    InterstitialController rewardController;
    /**
     * Holds one boolean per category, keyed by getKey(), written as true once a rewarded ad
     * succeeds.
     */
    PrefsStore cacheStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_exposure);
        activity = this;
        cacheStore = new PrefsStore(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.status_bar_color));
        }
        rewardController = new InterstitialController(activity);
        categoryLayout = findViewById(R.id.categoryLayout);
        subcatGrid = findViewById(R.id.subcat_grid);
        AdBannerRouter.showBanner(this, findViewById(R.id.ads_container));
        categoryList = findViewById(R.id.recylerview);
        categoryList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        subcatGrid.setLayoutManager(new GridLayoutManager(this, 3));

        // catalog must be parsed before selectCategory(0) below, since that call indexes
        // catalog.getConfigs(); readAsset gives null if the asset cannot be read.
        String config = readAsset("databg/exposure.json");
        Gson gson = new Gson();
        catalog = gson.fromJson(config, BackgroundItem.class);

        // Seeds the grid with the city images so the first selectCategory(0) matches branch 0 of
        // the click handler.
        subcategoryImages = cityImages;
        selectCategory(0);

        ArrayList<String> urlList = new ArrayList<>();
        urlList.addAll(Arrays.asList(categoryThumbs));
        // The thumbnail list and catalog.getConfigs() are given together, so a clicked position
        // refers to the same category in both.
        categoryAdapter = new PhotoGridAdapter(this, urlList,catalog.getConfigs(), new PhotoGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The static selection is written before notifyDataSetChanged so that every
                // rebound row sees the new value.
                PhotoGridAdapter.selectedPosition = position;
                categoryAdapter.notifyDataSetChanged();

                subcatGrid.smoothScrollToPosition(position);
                categoryLayout.setVisibility(View.VISIBLE);
                // Positions 0 to 4 map to city, mountain, natural, smoke and tree, in
                // categoryThumbs order; any other position keeps the previous array.
                if (position == 0){
                    subcategoryImages = cityImages;
                }else if (position == 1){
                  subcategoryImages = mountainImages;
                }else if (position == 2){
                    subcategoryImages = naturalImages;
                }else if (position == 3){
                    subcategoryImages = smokeImages;
                }else if (position == 4){
                    subcategoryImages = treeImages;
                }
                // Runs after the array is chosen, because the adapter it builds takes
                // subcategoryImages as it stands at that moment.
                selectCategory(position);
            }
        });
        categoryList.setAdapter(categoryAdapter);
    }


    /**
     * False when there is no active network, and also when one exists but is not connected.
     */
    protected boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Downloads every URL of config into filesDir/<key>/ behind a non-cancelable progress dialog.
     * Once the last task completes, both config and selectedItem get the list of saved paths and
     * the grid is refreshed. pending holds the file names still expected, and downloaded holds the
     * saved paths in the order completions arrive.
     */
    public void downloadImages(final BackgroundConfig config){
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("Downloading..");
        progressDialog.show();
        final ArrayList<String> pending = new ArrayList<>();
        final ArrayList<String> downloaded = new ArrayList<>();
        FileDownloadListener downloadListener = new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // The tag is the file name set when the task was created, so this removes one
                // matching entry from pending.
                pending.remove(task.getTag());
                downloaded.add(task.getTargetFilePath());
                // Only the completion that empties pending publishes the list; earlier ones just
                // advance the bar.
                if (pending.size() == 0) {
                    config.setImages(downloaded);
                    selectedItem.setImages(downloaded);
                    progressDialog.dismiss();
                }
                // Percentage of URLs finished, in integer math: with 3 URLs, one completion gives
                // 100 / 3 = 33 and all three give 100.
                progressDialog.setProgress((downloaded.size() * 100) / config.getUrls().size());
                Log.e("TAG", "completed: " + task.getTag() + "  " + pending.size() + "   " + task.getTargetFilePath());
                if (pending.size() == 0)
                    subcatAdapter.notifyDataSetChanged();
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            // A failed task dismisses the dialog and asks for a retry. Files already saved stay in
            // the folder, and selectCategory lists them on the next visit.
            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                Log.e("TAG", "error: " + e.getMessage());
                progressDialog.dismiss();
                Toast.makeText(activity, "Please retry!", Toast.LENGTH_LONG).show();
            }
        };
        for (String url:config.getUrls()){
            String fileName = getFileName(url);
            pending.add(fileName);
            BaseDownloadTask downloadTask = FileDownloader.getImpl().create(url);
            // The false flag tells FileDownloader the path is a full file path, not a directory;
            // the folder name is the category key that selectCategory checks.
            downloadTask.setPath(getFilesDir().getAbsolutePath() + "/" + config.getKey() + "/" + fileName, false);
            downloadTask.setTag(fileName);
            downloadTask.setListener(downloadListener);
            downloadTask.asInQueueTask().enqueue();
            FileDownloader.getImpl().start(downloadListener,true);
        }
    }
    /**
     * Returns the text after the last '/', so ".../city/city4.jpg" gives "city4.jpg". A URL with
     * no '/' is returned whole, since lastIndexOf gives -1.
     */
    protected String getFileName(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
    /**
     * Returns the whole asset as a String decoded with the platform default charset, or null when
     * opening or reading throws IOException.
     */
    public String readAsset(String path){
        String content;
        // open asset file; it is closed when the read ends, however it ends
        try (InputStream is = this.getAssets().open(path)) {
            int fileSize = is.available();  // file size

            //create buffer with file size
            byte[] buffer = new byte[fileSize];
            is.read(buffer,0,buffer.length);
            content = new String(buffer);

        }catch (IOException e){
            return null;
        }
        return content;
    }

    /**
     * Makes catalog entry pos the current config and rebuilds the grid for it; pos must be a valid
     * index into catalog.getConfigs().
     */
    public void selectCategory(int pos) {
        selectedItem = catalog.getConfigs().get(pos);
        // If the category folder exists, images is rebuilt from the files actually on disk. An
        // interrupted download therefore leaves a list shorter than getUrls(), and the click
        // handler still treats the category as not downloaded.
        if (new File(getFilesDir().getAbsolutePath()+"/"+selectedItem.getKey()).exists()) {
            ArrayList<String> downloaded = new ArrayList<>();
            for (String url : selectedItem.getUrls()) {
                File file = new File(getFilesDir().getAbsolutePath() + "/" + selectedItem.getKey() + "/" + getFileName(url));
                if (file.exists())
                    downloaded.add(file.getAbsolutePath());
            }
            selectedItem.setImages(downloaded);
        }
        // A new adapter is built for each category, with the bundled asset paths, the config's
        // URLs and the config itself.
        subcatAdapter = new MixedGridAdapter(activity, subcategoryImages,selectedItem.getUrls(),selectedItem, new MixedGridAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The category counts as downloaded only when images exists and has one entry per
                // URL; for example, 4 of 6 files on disk fails this test.
                if (selectedItem.getImages() == null || selectedItem.getUrls().size() != selectedItem.getImages().size()) {
                    // Without a full download, positions 0 to 2 open the blend screen with the
                    // three bundled asset paths, and later positions need the download.
                    if (position > 2) {
                        // The preference is keyed by the category name returned by getKey() and records
                        // an earlier unlock, so the dialog is skipped.
                        if (cacheStore.getBoolean(selectedItem.getKey())) {
                            downloadImages(selectedItem);
                        }
                        else {
                            final UnlockDialog alert = new UnlockDialog();
                            // Shows the URL at the tapped position, so position must be below
                            // getUrls().size().
                            alert.show(activity,selectedItem.getUrls().get(position),true);
                            alert.setListener(new UnlockDialogListener() {
                                @Override
                                public void onUnlockClick() {

                                    // Without a network only a toast is shown and no ad is
                                    // requested.
                                    if (isNetworkAvailable())
                                        rewardController.showRewarded(new InterstitialController.RewardCallback() {
                                            @Override
                                            public void onSkipped() {
                                                rewardController = new InterstitialController(activity);
                                            }

                                            @Override
                                            public void onResult(boolean success) {
                                                rewardController = new InterstitialController(activity);
                                                if (success) {
                                                    // The flag is saved before the download starts, so
                                                    // later taps go straight to downloadImages even if
                                                    // this download fails.
                                                    cacheStore.putBoolean(selectedItem.getKey(), true);
                                                    downloadImages(selectedItem);
                                                }
                                            }
                                        });
                                    else
                                        Toast.makeText(SelectExposureActivity.this, "Check Your Internet Connection..", Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void onProClick() {
                                }
                            });
                            alert.reshow();
                        }
                    }
                    else {
                        ArrayList<String> pathList = new ArrayList<>();
                        pathList.addAll(Arrays.asList(subcategoryImages));
                        Intent intent = new Intent(activity, ExposureBlendActivity.class);
                        intent.putStringArrayListExtra("list", pathList);
                        // The activity must have been started with extras holding imagePath, which
                        // is passed on to the blend screen.
                        intent.putExtra("imagePath", getIntent().getExtras().getString("imagePath"));
                        // false goes with bundled asset paths; the downloaded branch below sends
                        // true with file paths.
                        intent.putExtra("isOnline",false);
                        // Request code 200 is the one onActivityResult checks.
                        startActivityForResult(intent, 200);
                    }
                }else {
                    Intent intent = new Intent(activity, ExposureBlendActivity.class);
                    intent.putStringArrayListExtra("list", selectedItem.getImages());
                    intent.putExtra("imagePath", getIntent().getExtras().getString("imagePath"));
                    intent.putExtra("isOnline",true);
                    startActivityForResult(intent, 200);
                }

            }
        });
        subcatGrid.setAdapter(subcatAdapter);
    }

    /**
     * For request 200, result code 2 closes this screen. Code 323 closes it after returning
     * isShare true and the child's isCategory value (default 0) to the caller with the same code
     * 323; data must be non-null in that case. Other codes leave the screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200){
            if (resultCode == 2){
                finish();
            }
            else if (resultCode == 323){
                Intent intent = new Intent();
                intent.putExtra("isShare",true);
                intent.putExtra("isCategory",data.getIntExtra("isCategory",0));
                setResult(323,intent);
                finish();
            }

        }
    }

}
