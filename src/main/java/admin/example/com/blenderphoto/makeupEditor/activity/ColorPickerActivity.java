/*
 * Shows a color picker in a small window near the bottom of the screen, seeded from the caller's
 * COLOR extra, and returns the chosen color to the caller. Confirm sends RESULT_OK with COLOR and
 * a PIPETTE extra of NO, and cancel sends RESULT_CANCELED. The black, white and swatch handlers
 * only move the picker to a color, which is returned only when confirm is pressed.
 */
package admin.example.com.blenderphoto.makeupEditor.activity;

import com.jaredrummler.android.colorpicker.ColorPickerView;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import app.com.photoblender.R;

public class ColorPickerActivity extends androidx.appcompat.app.AppCompatActivity {
    public Button confirmButton;
    ColorPickerView colorPicker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because requesting a window feature after the
        // content is set throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the window don't close it, so a stray tap can't dismiss the picker.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_color_picker);


        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With bottom gravity, y is an offset up from the bottom edge, here 140 px.
        layoutParams.y = 140;

        window.setAttributes(layoutParams);


        confirmButton = findViewById(R.id.button1);

        colorPicker=findViewById(R.id.colorPicker);
        // With no COLOR extra the picker starts at 0xFFFF0000.
        colorPicker.setColor(getIntent().getIntExtra("COLOR", 0xFFFF0000));


        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("PIPETTE", "NO");
                data.putExtra("COLOR", colorPicker.getColor());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private void selectColor(int color, boolean black) {
        colorPicker.setColor(color);
    }
    public void onOkClicked(View view) {
    }

    public void onCancelClicked(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    public void onColorClicked(View view) {
        // The tapped view's background must be a ColorDrawable or this cast throws; its color
        // becomes the picker's color.
        int color = ((ColorDrawable) view.getBackground()).getColor();
        selectColor(color, true);
    }

    public void onBlackClicked(View view) {
        selectColor(0xFF000000, true);
    }

    public void onWhiteClicked(View view) {
        selectColor(0xFFFFFFFF, true);
    }
}
