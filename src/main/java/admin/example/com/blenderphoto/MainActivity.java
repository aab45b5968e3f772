package admin.example.com.blenderphoto;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import admin.example.com.blenderphoto.adapter2.MainScreenAdapter;
import admin.example.com.blenderphoto.i.ResponseShare;
import admin.example.com.blenderphoto.i.ShareItem;
import app.com.photoblender.R;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RecyclerView recyclerView = findViewById(R.id.rvCategories);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MainScreenAdapter(this, loadCategories(this)));
    }

    /**
     * Reads the category list; a missing asset gives an empty list.
     */
    public static List<ShareItem> loadCategories(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("share/categories.json"))) {
            return new Gson().fromJson(reader, ResponseShare.class).getResponse();
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }
}
