package admin.example.com.blenderphoto.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import admin.example.com.blenderphoto.editor.shape.Effect.EffectType;

/**
 * A speech bubble: a rounded box of the shape's width and height, with a tail that ends at a
 * point (or, when flag 16 is set, a tail drawn as a line from tailStart to tailEnd). Its text style
 * is the inherited styleSettings. Points are in image coordinates.
 */
public class TextBubble extends ShapeItem {
    public static final String PLACEHOLDER_TEXT = "Your text";
    /**
     * Indexed by getCategoryIndex: 0 gives the round shape, 1 the box.
     */
    static final String[] CATEGORIES = {"Round", "Box"};

    public PointF tailPoint, tailStart, tailEnd;

    public TextBubble(Context context, EffectType type, Bitmap bitmap) {
        super(type, bitmap);
    }

    @Override
    public int getGroupSize(int group) {
        return 1;
    }

    @Override
    public String[] strokeJoin() {
        return CATEGORIES;
    }

    @Override
    public int getShapeCount() {
        return 1;
    }

    boolean tailAsLine() {
        // An unset flag 16 (null) means the tail is a point.
        return boolSettings[16] != null && boolSettings[16].checked;
    }

    public boolean hasTailPoint() {
        return !tailAsLine() && tailPoint != null;
    }

    public boolean hasTailLine() {
        return tailAsLine() && tailStart != null && tailEnd != null;
    }

    @Override
    public Path buildPath(float x, float y, float scale, boolean paintOrigin) {
        RectF box = getBounds(x, y, scale);
        // Round uses half the shorter side, giving fully round ends: a 200x80 box gets radius 40.
        // Box uses an eighth of the height: 10.
        float corner = getCategoryIndex() == 0 ? Math.min(box.width(), box.height()) / 2 : box.height() / 8;
        Path path = new Path();
        path.addRoundRect(box, corner, corner, Path.Direction.CW);
        return path;
    }

    /** The box centred on (centerX, centerY), in screen units at the given scale. */
    public RectF getBounds(float centerX, float centerY, float scale) {
        // Range 0 is the width and range 12 the height, halved for the extents. A width of 300 at
        // scale 0.5 gives a half-width of 75.
        float w = rangeSettings[0].getValue() * scale / 2, h = rangeSettings[12].getValue() * scale / 2;
        return new RectF(centerX - w, centerY - h, centerX + w, centerY + h);
    }

    /** Places the bubble; false when its tail has no place yet and must be anchored anew. */
    public boolean layoutAt(float centerX, float centerY, float originX, float originY, float scale) {
        // Only the current tail mode's points decide the result; the position arguments do not
        // change it.
        return tailAsLine() ? tailStart != null && tailEnd != null : tailPoint != null;
    }

    /** Puts the tail below the bubble's centre, in image coordinates. */
    public void resetAnchor(float originX, float originY, float scale) {
        // The point sits one full height below offset2. The line runs from half a height below to
        // that point.
        float x = offset2.x, y = offset2.y + rangeSettings[12].getValue();
        tailPoint = new PointF(x, y);
        tailStart = new PointF(x, offset2.y + rangeSettings[12].getValue() / 2f);
        tailEnd = new PointF(x, y);
    }

    public void drawTail(Canvas canvas, float centerX, float centerY, float scale) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(intSettings[0].getColor());
        // At least 2 pixels wide, however small the scale.
        paint.setStrokeWidth(Math.max(2, 6 * scale));
        // In line mode hasTailPoint is false, so at most one tail form is drawn.
        if (hasTailLine()) {
            canvas.drawLine(tailStart.x, tailStart.y, tailEnd.x, tailEnd.y, paint);
        } else if (hasTailPoint()) {
            Path tail = new Path();
            // The tail's base is a quarter of the scaled width: width 200 at scale 1 gives half =
            // 25.
            float half = rangeSettings[0].getValue() * scale / 8;
            tail.moveTo(centerX - half, centerY);
            tail.lineTo(centerX + half, centerY);
            tail.lineTo(tailPoint.x, tailPoint.y);
            tail.close();
            canvas.drawPath(tail, paint);
        }
    }

    /** Moves a handle: 0 the tail point, 1 the tail line's start, 2 its end. */
    public void moveHandle(PointF imagePoint, int handle) {
        // Copied, so later changes to the caller's point do not move the handle.
        PointF point = new PointF(imagePoint.x, imagePoint.y);
        // Any handle other than 0 or 1 moves the end.
        if (handle == 0) tailPoint = point;
        else if (handle == 1) tailStart = point;
        else tailEnd = point;
    }
}
