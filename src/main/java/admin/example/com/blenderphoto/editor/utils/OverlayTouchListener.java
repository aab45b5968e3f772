package admin.example.com.blenderphoto.editor.utils;

import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import admin.example.com.blenderphoto.backgroundblend.activity.BlendActivity;

/**
 * Touch listener of an overlay added by BlendActivity.showBlendOverlay (child 0: the photo, kept
 * invisible; child 1: its faded copy, whose content description is the fade width). A touch makes
 * the overlay the current one for the sliders; one finger drags it, two fingers scale it.
 */
public class OverlayTouchListener implements View.OnTouchListener {
    private float lastX, lastY, startSpan, startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                select((ViewGroup) view);
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpan = span(event);
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1 && startSpan > 0) {
                    float scale = startScale * span(event) / startSpan;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else {
                    view.setX(view.getX() + event.getRawX() - lastX);
                    view.setY(view.getY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                startSpan = 0;
                break;
        }
        return true;
    }

    private void select(ViewGroup overlay) {
        BlendActivity.sourceBitmap = ((BitmapDrawable) ((ImageView) overlay.getChildAt(0)).getDrawable()).getBitmap();
        BlendActivity.overlayImage = (ImageView) overlay.getChildAt(1);
        BlendActivity.opacitySeekBar.setEnabled(true);
        BlendActivity.opacitySeekBar.setMax(Math.min(BlendActivity.sourceBitmap.getWidth(), BlendActivity.sourceBitmap.getHeight()) / 3);
        BlendActivity.opacitySeekBar.setProgress(Integer.parseInt(BlendActivity.overlayImage.getContentDescription().toString()));
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
