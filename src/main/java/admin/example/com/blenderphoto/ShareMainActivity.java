/*
 * Builds two lists in onCreate: share targets along the top and feature categories below. A tapped
 * target goes to share, which turns its position into a send intent. A tapped category or the Home
 * button ends the screen with a result code for the caller.
 */
package admin.example.com.blenderphoto;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import admin.example.com.blenderphoto.adapter2.MainScreenAdapter;
import admin.example.com.blenderphoto.adapter2.RecyclerTouchListener;
import admin.example.com.blenderphoto.adapter2.ShareOptionsAdapter;
import app.com.photoblender.R;

import java.io.File;

/**
 * Shows a saved picture ("imagePath") and shares it. Home answers 2; a feature from the list answers
 * 323 with "isCategory" = its id, which the editors pass up to the launcher.
 */
public class ShareMainActivity extends AppCompatActivity {
    /** Target package by ShareOptionsAdapter position: other, save, Instagram, WhatsApp, Facebook, Messenger, Twitter, e-mail. */
    static final String[] PACKAGES = {null, null, "com.instagram.android", "com.whatsapp", "com.facebook.katana",
            "com.facebook.orca", "com.twitter.android", null};
    /**
     * These positions in PACKAGES get their own handling: SAVE only reports the path, and EMAIL
     * adds a subject and a mailto selector.
     */
    static final int SAVE = 1, EMAIL = 7;

    String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        imagePath = getIntent().getStringExtra("imagePath");
        ((ImageView) findViewById(R.id.ivSaved)).setImageBitmap(BitmapFactory.decodeFile(imagePath));

        RecyclerView targets = findViewById(R.id.rvShare);
        targets.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        targets.setAdapter(new ShareOptionsAdapter(this));
        // Long presses do nothing; only a tap shares.
        targets.addOnItemTouchListener(new RecyclerTouchListener(this, targets, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position indexes PACKAGES directly, so the adapter's item order must match
                // the array.
                share(position);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        RecyclerView features = findViewById(R.id.rvFeatures);
        features.setLayoutManager(new LinearLayoutManager(this));
        MainScreenAdapter featureAdapter = new MainScreenAdapter(this, MainActivity.loadCategories(this));
        featureAdapter.setItemClickListener((position, v, item) -> {
            // MainActivity.onActivityResult reads 323 and "isCategory" to reopen the picker for
            // this category.
            setResult(323, new Intent().putExtra("isCategory", item.getItemId()));
            finish();
        });
        features.setAdapter(featureAdapter);

        findViewById(R.id.btnHome).setOnClickListener(v -> {
            // Result 2 carries no data intent; the code alone tells the caller to go home.
            setResult(2);
            finish();
        });
    }

    void share(int position) {
        if (position == SAVE) {
            // Nothing is written here, because the picture already sits at imagePath; saving only
            // shows where it is.
            Toast.makeText(this, getString(R.string.saved_to, imagePath), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/*");
        send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        if (position == EMAIL) {
            send.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            // The selector limits the chooser to apps that handle mailto, so only e-mail apps are
            // offered while the image stays attached.
            send.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
        }
        // A fixed package sends straight to that app. For example, position 3 targets
        // com.whatsapp.
        if (PACKAGES[position] != null) {
            send.setPackage(PACKAGES[position]);
        }
        try {
            // Null positions (other, e-mail) go through a chooser. If a fixed app is not
            // installed, startActivity throws ActivityNotFoundException and a toast says so.
            startActivity(PACKAGES[position] == null ? Intent.createChooser(send, getString(R.string.share_with)) : send);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.app_not_installed, Toast.LENGTH_SHORT).show();
        }
    }
}
