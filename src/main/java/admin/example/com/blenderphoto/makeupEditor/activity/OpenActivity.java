/*
 * Offers open choices and returns the one tapped as an ACTION extra: 1 for the view with id
 * firstFileOpen and 2 for firstFileCamera. Any other view id, or cancel, returns RESULT_CANCELED,
 * and every path finishes the activity.
 */
package admin.example.com.blenderphoto.makeupEditor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.com.photoblender.R;

public class OpenActivity extends androidx.appcompat.app.AppCompatActivity {
    public void onFilterClicked(View view) {
        handleSelection(view.getId());
    }

    public void onCancelClicked(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open);
    }

    public void handleSelection(int id) {
        // 0 means no recognized button and turns into a cancel below.
        int selection = 0;

        if (id == R.id.firstFileOpen) {
            selection = 1;
        }
        else if (id == R.id.firstFileCamera) {
            selection = 2;
        }

        if (selection == 0) {
            setResult(RESULT_CANCELED);
        }
        else {
            Intent data = new Intent();
            data.putExtra("ACTION", selection);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
