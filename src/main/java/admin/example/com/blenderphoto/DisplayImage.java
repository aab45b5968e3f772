/*
 * Shows a list of image paths full screen in a pager, opening at the "position" extra; the list
 * comes from the "arraylist" extra. Each button and its surrounding layout share one click
 * handler. Next and previous move the pager by one page. Delete removes the current path from the
 * list, refreshes the adapter and deletes the file. Share decodes the current picture, inserts it
 * into the media store and offers it through a chooser. Every action reads the pager's current
 * item fresh rather than trusting a stored index.
 */
package admin.example.com.blenderphoto;

import admin.example.com.blenderphoto.adapter2.FullscreenPagerAdapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.com.photoblender.R;

import ads.controller.AdBannerRouter;

import java.io.File;
import java.util.ArrayList;

public class DisplayImage extends AppCompatActivity implements View.OnClickListener
{
    ImageButton previousButton;
    ImageButton nextButton;
    ImageButton deleteButton;
    ImageButton shareButton;
    ViewPager pager;
    Bitmap currentBitmap;
    File currentFile;
    FullscreenPagerAdapter pagerAdapter;

    int currentIndex;
    LinearLayout previousLayout,nextLayout,deleteLayout,shareLayout;
    String sharedUri;

    /**
     * Stays null when the intent has no extras, but onCreate reads its size unconditionally, so
     * callers must always send the extras.
     */
    ArrayList<String> imagePaths;

    String currentPath;

    int position;
    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }

    /**
     * Both the icon and its wrapping layout map to the same case, so a tap on either acts the
     * same. At the first or last page, ViewPager keeps the requested index within its range, so
     * previous or next does nothing there.
     */
    public void onClick(View view)
    {
        Intent intent;
        switch(view.getId()){
            case R.id.nextLayout:
            case R.id.next:
                this.currentIndex = this.pager.getCurrentItem();
                this.pager.setCurrentItem(this.currentIndex + 1);
                return;

            case R.id.preivousLayout:
            case R.id.preivous:
                this.currentIndex = this.pager.getCurrentItem();
                this.pager.setCurrentItem(this.currentIndex - 1);
                return;

            case R.id.deletelayout:
            case R.id.delete:
                this.currentIndex = this.pager.getCurrentItem();
                this.currentPath = imagePaths.get(this.currentIndex);
                this.currentBitmap = BitmapFactory.decodeFile(this.currentPath);
                this.currentFile = new File(this.currentPath);
                // The path leaves the list before the file is deleted, so the page disappears even
                // when the file is missing or can't be removed.
                this.imagePaths.remove(this.currentIndex);
                this.pagerAdapter.notifyDataSetChanged();
                // Setting the adapter again moves the pager back to its first page, which is why
                // the saved index is applied again after a successful delete.
                this.pager.setAdapter(this.pagerAdapter);
                if (this.currentFile.exists())
                {
                    if (this.currentFile.delete()){

                        // With 5 images and index 2 deleted, 4 remain, and the pager stays at index 2,
                        // on the picture that slid in.
                        this.pager.setCurrentItem(this.currentIndex);
                        if (this.imagePaths.size() == 0)
                        {
                            // Leaves the screen once the final picture is gone, since an empty
                            // pager has nothing to show.
                            onBackPressed();
                        }
                    }
                    else
                    {
                        System.out.println("file not Deleted :" + this.currentPath);
                        return;
                    }
                }
                return;
            case R.id.sharelayout:
            case R.id.share:
                this.currentIndex = this.pager.getCurrentItem();
                this.currentPath = imagePaths.get(this.currentIndex);
                this.currentBitmap = BitmapFactory.decodeFile(this.currentPath);
                intent = new Intent(Intent.ACTION_SEND);
                // Each share adds a new copy of the decoded picture to the media store under the
                // title "title" and returns its content URI as a string.
                this.sharedUri = MediaStore.Images.Media.insertImage(getContentResolver(), this.currentBitmap, "title", null);
                // null when the picture can't be decoded or the media store refuses it.
                if (this.sharedUri == null)
                {
                    Toast.makeText(this, R.string.share_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri uri = Uri.parse(this.sharedUri);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(intent, "Share image using"));
                return;

        }

    }

    protected void onCreate(Bundle savedInstanceState)
    {

        // The soft input mode is set on the window before super.onCreate and setContentView run.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_image);

        RelativeLayout relativeLayout = findViewById(R.id.adContainer);
        AdBannerRouter.showBanner(this, relativeLayout);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(getResources().getColor(R.color.status_bar_color));
        }

        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Preview");
        Bundle bundle = getIntent().getExtras();

        if (bundle != null)
        {
            // The extra is read as a Serializable and cast to a raw ArrayList. It is expected to
            // hold path strings, because onClick reads its items as String.
            this.imagePaths = (ArrayList)getIntent().getSerializableExtra("arraylist");
            this.position = bundle.getInt("position");
        }
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_backcolor);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DisplayImage.this.onSupportNavigateUp();
            }
        });
        this.pager = findViewById(R.id.pager);
        this.previousButton = findViewById(R.id.preivous);
        this.nextButton = findViewById(R.id.next);
        this.deleteButton = findViewById(R.id.delete);
        this.shareButton = findViewById(R.id.share);
        nextLayout = findViewById(R.id.nextLayout);
        previousLayout = findViewById(R.id.preivousLayout);
        deleteLayout = findViewById(R.id.deletelayout);
        shareLayout = findViewById(R.id.sharelayout);
        Log.e("TAG", "onCreate: "+imagePaths.size() );
        this.pagerAdapter = new FullscreenPagerAdapter(this, this.imagePaths);
        this.pager.setAdapter(this.pagerAdapter);
        // The pager ignores the position until it has an adapter
        this.pager.setCurrentItem(this.position);
        this.nextButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        this.previousButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.nextLayout.setOnClickListener(this);
        this.deleteLayout.setOnClickListener(this);
        this.previousLayout.setOnClickListener(this);
        this.shareLayout.setOnClickListener(this);
    }
}
