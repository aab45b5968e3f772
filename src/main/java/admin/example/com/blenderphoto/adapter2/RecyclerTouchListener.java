/*
 * Turns raw touches on a RecyclerView into item click and long-press callbacks using a
 * GestureDetector. onInterceptTouchEvent feeds events to the detector, and because single-tap-up
 * returns true, the event completing a tap is what fires onClick for the child under the finger.
 * Long presses are reported from the detector's own callback, which finds the child under the
 * press position.
 */
package admin.example.com.blenderphoto.adapter2;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener 
{
    GestureDetector gestureDetector;
    private ClickListener listener;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener listener) 
    {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
        {
            public boolean onSingleTapUp(MotionEvent e)
            {
                // Returning true makes the detector's onTouchEvent return true for the tap-up
                // event, which is the signal onInterceptTouchEvent waits for.
                return true;
            }

            public void onLongPress(MotionEvent motionEvent)
            {
                // A press over empty space between children yields null, and no callback fires.
                View view = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                if (!(view == null || listener == null))
                {
                    // The position comes from recyclerView.getChildPosition for the pressed child view.
                    listener.onLongClick(view, recyclerView.getChildPosition(view));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e)
    {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The null checks run first, so events over empty space or with no listener never reach
        // the detector; only a touch the detector reports as handled fires onClick.
        if (!(child == null || this.listener == null || !this.gestureDetector.onTouchEvent(e)))
        {
            this.listener.onClick(child, rv.getChildPosition(child));
            // Returning true intercepts the tap so the RecyclerView does not also handle it.
            return true;
        }
        return false;
    }

    /**
     * Left empty because clicks are resolved entirely in onInterceptTouchEvent.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e)
    {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept)
    {

    }

    public interface ClickListener
    {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }
}
