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
                // Pointer 0 is the first finger down.
                anchor(view, event, 0);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The pinch scales relative to the span and scale at the moment the second finger
                // lands.
                startSpan = span(event, view);
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_MOVE:
                // A startSpan of 0 means there is no pinch base (a finger was lifted, or both
                // touched one spot), so the move drags instead.
                if (event.getPointerCount() > 1 && startSpan > 0) {
                    // For example, scale 1.5 with fingers 200 apart at the start and now 300 apart
                    // gives 2.25.
                    float scale = startScale * span(event, view) / startSpan;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else {
                    float[] at = inParent(view, event, 0);
                    // Moves by the finger's shift in parent pixels since the last event.
                    view.setX(view.getX() + at[0] - lastX);
                    view.setY(view.getY() + at[1] - lastY);
                    lastX = at[0];
                    lastY = at[1];
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Ends the pinch, so the remaining fingers drag.
                startSpan = 0;
                // The drag goes on from the finger that stays, which becomes pointer 0.
                anchor(view, event, event.getActionIndex() == 0 ? 1 : 0);
                break;
        }
        return true;
    }

    /**
     * The fade width is read before setMax, whose clamping of the old progress re-fades the overlay
     * through BlendActivity's listener; setProgress then puts the overlay's own width back.
     */
    private void select(ViewGroup overlay) {
        ImageView faded = (ImageView) overlay.getChildAt(1);
        // The content description must hold the fade width as a whole number; anything else
        // throws.
        int fade = Integer.parseInt(faded.getContentDescription().toString());
        // Child 0 must hold a BitmapDrawable.
        BlendActivity.sourceBitmap = ((BitmapDrawable) ((ImageView) overlay.getChildAt(0)).getDrawable()).getBitmap();
        BlendActivity.overlayImage = faded;
        BlendActivity.opacitySeekBar.setEnabled(true);
        // The fade may reach a third of the photo's shorter side: 900 for a 2700x3000 photo.
        BlendActivity.opacitySeekBar.setMax(Math.min(BlendActivity.sourceBitmap.getWidth(), BlendActivity.sourceBitmap.getHeight()) / 3);
        BlendActivity.opacitySeekBar.setProgress(fade);
    }

    private void anchor(View view, MotionEvent event, int pointerIndex) {
        float[] at = inParent(view, event, pointerIndex);
        lastX = at[0];
        lastY = at[1];
    }

    /**
     * Where a finger is in the parent's pixels. The event's coordinates are the overlay's own, which
     * shrink as it grows, so they are taken through its scale and offset.
     */
    private static float[] inParent(View view, MotionEvent event, int pointerIndex) {
        float[] at = {event.getX(pointerIndex), event.getY(pointerIndex)};
        // The view matrix carries scale and translation about the pivot but not the layout
        // position, so left and top are added.
        view.getMatrix().mapPoints(at);
        at[0] += view.getLeft();
        at[1] += view.getTop();
        return at;
    }

    /** The distance between the first two fingers in the parent's pixels, whatever the overlay's scale. */
    private static float span(MotionEvent event, View view) {
        float[] first = inParent(view, event, 0);
        float[] second = inParent(view, event, 1);
        return (float) Math.hypot(first[0] - second[0], first[1] - second[1]);
    }
}
