/*
 * Screen that blends a photo with a chosen overlay picture on the GPU and saves the result.
 * onCreate decodes the photo and wires the thumbnail list, the blend-mode spinner and the save
 * button. A thumbnail click loads `picture`, and both that click and a mode change call blend(),
 * which rebuilds `blended` from `photo`, `mode` and `picture`. save() writes `blended`, or the
 * untouched photo, as PNG, shows an interstitial, then opens the share screen and passes its
 * result codes back to the caller.
 */
package admin.example.com.blenderphoto.exposureblend.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import admin.example.com.blenderphoto.CropActivity;
import admin.example.com.blenderphoto.ShareMainActivity;
import admin.example.com.blenderphoto.adapter.FileThumbAdapter;
import admin.example.com.blenderphoto.editor.util.ImageFiles;
import admin.example.com.blenderphoto.filter.FilterFactory;
import ads.controller.AdBannerRouter;
import ads.controller.InterstitialManager;
import app.com.photoblender.R;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Blends the photo ("imagePath") with a picture of "list" (asset paths, or files when "isOnline") in
 * the chosen blend mode, and saves the result into the "My creations" folder.
 */
public class ExposureBlendActivity extends AppCompatActivity {
    ArrayList<String> pictures;
    boolean isOnline;
    Bitmap photo;
    Bitmap picture;
    Bitmap blended;
    FilterFactory.BlendMode mode = FilterFactory.BlendMode.BLEND_SCREEN;
    ImageView preview;
    InterstitialManager interstitialManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exposure_blend);
        AdBannerRouter.showBanner(this, findViewById(R.id.adContainer));
        interstitialManager = new InterstitialManager(this);
        pictures = getIntent().getStringArrayListExtra("list");
        isOnline = getIntent().getBooleanExtra("isOnline", false);
        // The photo is decoded once here, and every blend starts again from this bitmap, so
        // repeated blends never stack on each other.
        photo = CropActivity.decodeSampledBitmap(getIntent().getStringExtra("imagePath"), 1080);
        preview = findViewById(R.id.ivBlend);
        preview.setImageBitmap(photo);

        RecyclerView pictureList = findViewById(R.id.rvPictures);
        pictureList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        pictureList.setAdapter(new FileThumbAdapter(this, isOnline, pictures, (v, position) -> {
            picture = loadPicture(pictures.get(position));
            blend();
        }));

        Spinner modes = findViewById(R.id.spBlendMode);
        modes.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, FilterFactory.BlendMode.values()));
        // Spinner positions follow the order of BlendMode.values(), so the ordinal selects the
        // default mode. The spinner's first selection callback reaches blend(), which returns at
        // once until a picture is chosen.
        modes.setSelection(mode.ordinal());
        modes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mode = FilterFactory.BlendMode.values()[position];
                blend();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(v -> save());
    }

    /**
     * Online pictures come from the file system and the others from the app's assets. An
     * unreadable asset gives null, and BitmapFactory also returns null for data it cannot decode;
     * either way `picture` stays null and blend() does nothing.
     */
    Bitmap loadPicture(String path) {
        if (isOnline) return BitmapFactory.decodeFile(path);
        try (InputStream in = getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** GPUImage renders with OpenGL ES, so it is made only here, once a picture has been chosen. */
    void blend() {
        if (picture == null) return;
        GPUImage gpuImage = new GPUImage(this);
        gpuImage.setImage(photo);
        gpuImage.setFilter(FilterFactory.createFilter(this, mode, picture));
        // A new GPUImage is built on each call, so each result applies exactly one filter to the
        // original photo.
        blended = gpuImage.getBitmapWithFilterApplied();
        preview.setImageBitmap(blended);
    }

    void save() {
        File file = ImageFiles.getImageFile("", Bitmap.CompressFormat.PNG);
        // Falling back to `photo` means a save before any blend still writes the decoded photo.
        try (FileOutputStream out = new FileOutputStream(file)) {
            (blended != null ? blended : photo).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, R.string.save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // The share screen is started from the interstitial callback whatever its flag, so it
        // opens whether or not an ad appeared. Request 1000 routes its answer to onActivityResult.
        interstitialManager.showInterstitial(shown -> startActivityForResult(
                new Intent(this, ShareMainActivity.class).putExtra("imagePath", file.getAbsolutePath()), 1000));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1000) return;
        // Result codes 2 and 323 from the share screen are passed on and close this screen; 323
        // also carries isShare and the isCategory it received. Any other code keeps the user here.
        if (resultCode == 2) {
            setResult(2);
            finish();
        } else if (resultCode == 323) {
            setResult(323, new Intent().putExtra("isShare", true).putExtra("isCategory", data.getIntExtra("isCategory", 0)));
            finish();
        }
    }
}
