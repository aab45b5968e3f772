/*
 * Shows the pictures in the app-named folder under the public Pictures directory as a two-column
 * grid. The order is the reverse of the order in which the folder lists them. onCreate builds the
 * views, fills imagePaths once and hands that list to the grid adapter. onResume then clears and
 * refills the same list and notifies the adapter, so the grid catches up with files added or
 * deleted while another screen was open. A text view replaces the grid's content whenever no path
 * is found.
 */
package admin.example.com.blenderphoto;

import admin.example.com.blenderphoto.adapter2.CategoryGridAdapter;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.photoblender.R;

import ads.controller.AdBannerRouter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class AllIMGGridActivity extends AppCompatActivity
{
    /**
     * Created once and never reassigned: later loads clear and refill this same instance, which is
     * the list given to the adapter in onCreate.
     */
    private ArrayList<String> imagePaths;
    RecyclerView gridView;
    File[] imageFiles;
    CategoryGridAdapter imageAdapter;
    TextView emptyText;

    public AllIMGGridActivity()
    {

        this.imagePaths = new ArrayList<>();

    }

    @Override
    public boolean onSupportNavigateUp()
    {

        onBackPressed();
        return true;

    }
    /**
     * Appends to imagePaths without clearing it, so callers must clear first. For example, if the
     * folder lists a, b, c into an empty list, the list becomes c, b, a. A missing folder or a
     * failed listing leaves the list unchanged.
     */
    public void loadImages()
    {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
        if(folder.isDirectory()){
            imageFiles = folder.listFiles();
            // null when the folder can't be listed, e.g. without the storage permission.
            if (imageFiles != null) {
                for (File file : imageFiles)
                        imagePaths.add(file.getAbsolutePath());
            }
        }
        // Reverses the whole list, so any entries already present before this call would be
        // reordered as well.
        Collections.reverse(imagePaths);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(getResources().getColor(R.color.status_bar_color));
        }
        setContentView(R.layout.activity_grid);

        final Toolbar toolbar = this.findViewById(R.id.toolbar);
        toolbar.setTitle("My Creation");
        this.setSupportActionBar(toolbar);

        RelativeLayout adContainer = findViewById(R.id.adContainer);

        AdBannerRouter.showBanner(this,adContainer);

        toolbar.setNavigationIcon(R.drawable.icon_backcolor);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AllIMGGridActivity.this.onSupportNavigateUp();
            }
        });
        this.gridView = this.findViewById(R.id.grid_Downloaded);
        this.emptyText = this.findViewById(R.id.no_updte);
        this.gridView.setLayoutManager(new GridLayoutManager(this, 2));
        this.emptyText.setVisibility(View.GONE);
        this.loadImages();
        // Only switches the empty text on here; it was hidden just above.
        if (this.imagePaths.size() == 0)
            this.emptyText.setVisibility(View.VISIBLE);
        this.imageAdapter = new CategoryGridAdapter(this, this.imagePaths);
        this.gridView.setAdapter(this.imageAdapter);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // onResume runs right after onCreate, which has already loaded the paths once, so without
        // this clear every picture would appear twice on the first show.
        this.imagePaths.clear();
        this.loadImages();
        this.imageAdapter.notifyDataSetChanged();
        this.gridView.setAdapter(this.imageAdapter);
        // Sets the visibility both ways, so the text disappears again once pictures exist and
        // reappears after the last one is removed.
        this.emptyText.setVisibility(this.imagePaths.size() == 0 ? View.VISIBLE : View.GONE);
    }
}
