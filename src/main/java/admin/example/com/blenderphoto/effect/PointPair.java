/*
 * Holds two android.graphics.Point objects built from four integer coordinates.
 */
package admin.example.com.blenderphoto.effect;

import android.graphics.Point;

public class PointPair {
    public Point first;
    public Point second;

    public PointPair(int x1, int y1, int x2, int y2) {
        first = new Point(x1, y1);
        second = new Point(x2, y2);
    }
}
