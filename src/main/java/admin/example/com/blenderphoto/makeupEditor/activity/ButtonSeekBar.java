/*
 * Lays out a seek bar followed by minus and plus buttons in one row, and makes the buttons nudge
 * the bar's progress with a step that grows under repeated presses. The seek bar holds the value:
 * the getters read it, and each click reads its current progress before stepping. plusStep and
 * minusStep are shared by the two click listeners, and a press on one button resets the other
 * button's step to 1.
 */
package admin.example.com.blenderphoto.makeupEditor.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ButtonSeekBar extends LinearLayout {
   /**
    * Current increments, starting at 1 and never above 5.
    */
   private int plusStep = 1;
    private int minusStep = 1;
    private int progress = 0;
    private Button minusButton, plusButton;
    private SeekBar seekBar;

    public ButtonSeekBar(Context context) {
        this(context, null);
    }

    public ButtonSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 32 dp in pixels, such as 64 px at density 2.0, used as both the width and the height of
        // each button.
        int length = (int) dpToPx(32);

        seekBar = new SeekBar(context);

        seekBar.getProgressDrawable().setColorFilter(
                Color.parseColor("#656666")
                , PorterDuff.Mode.SRC_IN);

        // Thumb tinting is guarded because getThumb needs API 16.
        if (Build.VERSION.SDK_INT >= 16)
            seekBar.getThumb().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);


        // The weights split the spare width 92/4/4 between the bar and the two buttons, on top of
        // the buttons' fixed 32 dp size.
        addView(seekBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.92f));

        minusButton = new Button(context);
        addView(minusButton, new LinearLayout.LayoutParams(length, length, 0.04f));
        minusButton.setText("-");
        minusButton.setPadding(0, 0, 0, 0);
        minusButton.setBackgroundColor(Color.TRANSPARENT);

        plusButton = new Button(context);
        addView(plusButton, new LinearLayout.LayoutParams(length, length, 0.04f));
        plusButton.setText("+");
        plusButton.setPadding(0, 0, 0, 0);
        plusButton.setBackgroundColor(Color.TRANSPARENT);

        // Default range 0 to 100, so the growing steps stay active until setMax lowers the range
        // to 20 or less.
        seekBar.setMax(100);

        plusButton.setOnClickListener(new PlusClickListener());
        minusButton.setOnClickListener(new MinusClickListener());
    }

    private float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    public int getMax() {
        return seekBar.getMax();
    }

    public int getProgress() {
        return seekBar.getProgress();
    }

    public void setMax(int value) {
        seekBar.setMax(value);
    }

    /**
     * The listener also hears button presses, since they go through seekBar.setProgress, with
     * fromUser false.
     */
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    public void setPostfixText(String postfixText) {
    }

    public void setProgress(int value) {
        this.progress = value;
        seekBar.setProgress(value);
    }



    class MinusClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            progress = seekBar.getProgress();
            // SeekBar keeps progress within its range, so a step below 0 stops at 0.
            seekBar.setProgress(progress - minusStep);


            // With max above 20, consecutive minus presses grow the step by one up to 5: from 50
            // the bar reads 49, 47, 44, 40, 35, 30. Bars with max 20 or less always step by 1.
            if (seekBar.getMax() > 20) {
                if (minusStep < 5) minusStep += 1;
                plusStep = 1;
            } else {
                plusStep = 1;
                minusStep = 1;
            }



        }

    }

    class PlusClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            progress = seekBar.getProgress();
            seekBar.setProgress(progress + plusStep);



            // Plus presses grow their step the same way, and minusStep is reset either way, so a
            // change of direction starts at 1.
            if (seekBar.getMax() > 20) {
                if (plusStep < 5) plusStep += 1;

            } else {
                plusStep = 1;
            }
            minusStep = 1;
        }

    }

}
