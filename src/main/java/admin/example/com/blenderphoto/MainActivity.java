package admin.example.com.blenderphoto;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import admin.example.com.blenderphoto.adapter2.MainScreenAdapter;
import admin.example.com.blenderphoto.i.ResponseShare;
import admin.example.com.blenderphoto.i.ShareItem;
import admin.example.com.blenderphoto.imagePicker.ImagePicker;
import admin.example.com.blenderphoto.picker.PickerFilters;
import app.ads.model.AdSettings;
import app.com.photoblender.R;
import app.resources.id.AppConstants;
import c.f.a.dialog.PlayStoreDialog;
import c.f.a.dialog.PolicyDialog;
import c.f.a.dialog.UpdateDialog;
import c.f.a.prefs.PrefsStore;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: the feature categories of assets/share/categories.json, whose ids are CropActivity's
 * "isWhich" (0 exposure blend, 1 colour editor, 2 background blend).
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Stored once the terms have been shown, so they appear only on the first start.
     */
    static final String POLICY_SHOWN_KEY = "PolicyShown";
    static final int REQUEST_PICK = 1;
    static final int REQUEST_CROP = 2;
    static final String CATEGORY_KEY = "category";
    /** The category whose picture is being picked; kept across recreation while the picker is open. */
    int category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Restores the category so that a picker result arriving after the activity was recreated
        // still reaches the right editor.
        if (savedInstanceState != null) {
            category = savedInstanceState.getInt(CATEGORY_KEY);
        }
        RecyclerView recyclerView = findViewById(R.id.rvCategories);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        MainScreenAdapter adapter = new MainScreenAdapter(this, loadCategories(this));
        // The item id is the category that is later passed to CropActivity as isWhich.
        adapter.setItemClickListener((position, v, item) -> openPicker(item.getItemId()));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btnCreations).setOnClickListener(v -> startActivity(new Intent(this, AllIMGGridActivity.class)));
        showStartDialogs();
    }

    /**
     * The terms on the first start; then, from the stored remote settings, the forced store redirect
     * when the app is switched off, else the update prompt when a newer version than the stored one is out.
     */
    void showStartDialogs() {
        PrefsStore prefsStore = new PrefsStore(this);
        if (!prefsStore.getBoolean(POLICY_SHOWN_KEY)) {
            PolicyDialog.show(this);
            // The flag is set as soon as the dialog is shown, whatever the user then does with it.
            prefsStore.putBoolean(POLICY_SHOWN_KEY, true);
        }
        AdSettings settings = prefsStore.getObject(AppConstants.SETTINGS_KEY, AdSettings.class);
        // No remote settings stored yet: neither the store dialog nor the update dialog is shown.
        if (settings == null) return;
        // A switched-off app gets the store redirect instead of the update prompt, never both.
        if (!settings.isAppStatus()) {
            new PlayStoreDialog().build(this, settings.getOtherUrl(), R.drawable.ic_launcher).show();
        } else if (settings.getAppVersion() > prefsStore.getInt(AppConstants.appVersionKey)) {
            new UpdateDialog().build(this, R.drawable.ic_launcher).show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CATEGORY_KEY, category);
    }

    void openPicker(int category) {
        // Kept before the picker starts, because onActivityResult reads it to choose the editor.
        this.category = category;
        ImagePicker.with(this).select(PickerFilters.images()).start(REQUEST_PICK);
    }

    /**
     * A picked picture goes to the crop screen of its category; a 323 back from a share screen opens
     * the picker for the category chosen there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
            // Only the first picked path is used.
            startActivityForResult(new Intent(this, CropActivity.class)
                    .putExtra("imagePath", ImagePicker.getSelectedPaths(data).get(0))
                    .putExtra("isWhich", category), REQUEST_CROP);
        } else if (requestCode == REQUEST_CROP && resultCode == 323) {
            // The share screen's 323 comes back through the crop screen. A missing isCategory
            // gives 0, the exposure blend.
            openPicker(data.getIntExtra("isCategory", 0));
        }
    }

    /**
     * Reads the category list; a missing asset gives an empty list.
     */
    public static List<ShareItem> loadCategories(Context context) {
        // try-with-resources closes the reader on both paths.
        try (Reader reader = new InputStreamReader(context.getAssets().open("share/categories.json"))) {
            return new Gson().fromJson(reader, ResponseShare.class).getResponse();
        } catch (IOException e) {
            // A missing or unreadable asset leaves the list, and the screen, empty.
            return new ArrayList<>();
        }
    }
}
