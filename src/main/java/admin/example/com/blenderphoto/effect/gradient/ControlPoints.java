package admin.example.com.blenderphoto.effect.gradient;

import android.graphics.PointF;

/**
 * The points of one drawn shape: points in image coordinates, scaledPoints the same points on
 * screen (zoomed and moved by the display offset).
 */
public class ControlPoints {
    /** How near (in image units) a press must be to a point to pick it. */
    static final float PICK_DISTANCE = 30;

    /**
     * Number of slots in use; both arrays can be longer, and slots from count on are unused.
     */
    public int count;
    public PointF[] points = new PointF[8];
    public PointF[] scaledPoints = new PointF[8];
    /**
     * With zoom 1 and no offset, screen points equal image points until scaleAndTranslate runs.
     */
    private float offsetX, offsetY, zoom = 1;

    public void scaleAndTranslate(float offsetX, float offsetY, float zoom) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.zoom = zoom;
        for (int i = 0; i < count; i++) scale(i);
    }

    private void scale(int i) {
        // Example: image point (10, 20) at zoom 2 with offset (5, 0) lands at (25, 40) on screen.
        scaledPoints[i] = new PointF(points[i].x * zoom + offsetX, points[i].y * zoom + offsetY);
    }

    public void append(float x, float y) {
        insertAt(new PointF(x, y), count);
    }

    public void insertAt(PointF point, int index) {
        if (count == points.length) {
            // Both arrays double together when full, 8 then 16, so their slots stay paired.
            points = java.util.Arrays.copyOf(points, count * 2);
            scaledPoints = java.util.Arrays.copyOf(scaledPoints, count * 2);
        }
        System.arraycopy(points, index, points, index + 1, count - index);
        System.arraycopy(scaledPoints, index, scaledPoints, index + 1, count - index);
        // Stores a copy, so the caller can change its PointF later without moving this point.
        points[index] = new PointF(point.x, point.y);
        count++;
        scale(index);
    }

    /** The index of the point nearest to (x, y) within the pick distance, or -1. */
    public int nearestIndex(float x, float y) {
        int nearest = -1;
        // Starting at the pick distance leaves farther points unpicked; with <=, a tie goes to the
        // later index.
        float best = PICK_DISTANCE;
        for (int i = 0; i < count; i++) {
            float d = (float) Math.hypot(points[i].x - x, points[i].y - y);
            if (d <= best) {
                best = d;
                nearest = i;
            }
        }
        return nearest;
    }

    public void translate(float dx, float dy) {
        for (int i = 0; i < count; i++) {
            points[i].offset(dx, dy);
            scale(i);
        }
    }

    public void setPoint(PointF point, int index) {
        points[index] = new PointF(point.x, point.y);
        scale(index);
    }

    public void replaceLast(float x, float y) {
        if (count > 0) setPoint(new PointF(x, y), count - 1);
    }

    public void removeAt(int index) {
        System.arraycopy(points, index + 1, points, index, count - index - 1);
        System.arraycopy(scaledPoints, index + 1, scaledPoints, index, count - index - 1);
        count--;
    }

    /** The centre of the points on screen. */
    public PointF getCenter() {
        PointF center = new PointF();
        // Averages screen positions; with no points the loop never runs and the centre is (0, 0).
        for (int i = 0; i < count; i++) center.offset(scaledPoints[i].x / count, scaledPoints[i].y / count);
        return center;
    }
}
