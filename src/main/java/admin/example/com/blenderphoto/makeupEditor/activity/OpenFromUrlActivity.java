/*
 * Asks for a URL and returns it to the caller as the URL extra with RESULT_OK. Blank input, a
 * missing text field or any exception while reading all return RESULT_CANCELED instead.
 */
package admin.example.com.blenderphoto.makeupEditor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.com.photoblender.R;

public class OpenFromUrlActivity extends Activity {
    public void onOkClicked(View view) {
        String url = "";

        try {
            EditText editText = this.findViewById(R.id.editTextURL);
            if (editText == null)
                url = "";
            else
                url = editText.getText().toString();

            // Blankness is tested on the trimmed text, but the untrimmed text is returned: "  "
            // cancels, while " a " comes back with its spaces.
            if (url.trim().length() > 0) {
                Intent data = new Intent();

                data.putExtra("URL", url);
                setResult(RESULT_OK, data);
            } else {
                setResult(RESULT_CANCELED);
            }
            finish();
        }catch (Exception e){
        setResult(RESULT_CANCELED);
        finish();
        }


    }


    public void onCancelClicked(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_from_url);
    }
}
