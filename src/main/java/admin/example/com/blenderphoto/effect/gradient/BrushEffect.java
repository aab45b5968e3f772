/*
 * Draws user strokes over a bitmap. Pencil and brush types draw every stored shape as a smoothed
 * freehand path, the line type draws straight segments, and other types draw the single point list
 * in currentShape as an open polyline or a closed polygon. Touch handlers fill the shape list,
 * line list and currentShape through the add, set and move methods, and transformAll derives view
 * coordinates from the stored ones. drawStrokes renders either the stored (preview) or the
 * transformed coordinates, and filterBitmap uses it on a copy of the input. The private arrays are
 * allocated only in reset, so reset must run before shapes or lines are added.
 */
package admin.example.com.blenderphoto.effect.gradient;

import admin.example.com.blenderphoto.editor.shape.Effect;
import admin.example.com.blenderphoto.editor.util.BitmapUtil;
import admin.example.com.blenderphoto.editor.util.PaintFactory;
import admin.example.com.blenderphoto.palette.AlphaColor;
import admin.example.com.blenderphoto.palette.RandomColors;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

public class BrushEffect extends Effect {

    /**
     * Fixed-capacity store of freehand shapes; only the first shapeCount entries are live, and
     * addShape stops growing it at the 100 slots reset allocates.
     */
    private ControlPoints[] shapes;
    /**
     * Same scheme as shapes, filled by addLine; lineCount must be above zero before any method
     * that indexes lines[lineCount - 1].
     */
    private LineSegment[] lines;
    /**
     * Target of the point-editing methods and the only shape drawn for types that are neither
     * freehand nor line.
     */
    public ControlPoints currentShape;
    public int shapeCount, lineCount;
    /**
     * setOriginal recycles the previous originalBitmap before replacing it; setMask sets
     * maskBitmap only once, and filterBitmap then uses it as the stroke shader.
     */
    public Bitmap originalBitmap, maskBitmap;
    /**
     * strokePaint carries the bitmap shader and is used for all drawing except eraser previews,
     * which use eraserPaint.
     */
    protected Paint strokePaint, eraserPaint;
    private boolean isEraserMode(){
        return type == EffectType.Eraser;
    }

    /**
     * Freehand types keep many shapes, and drawStrokes draws each of them as a quadratic-smoothed
     * path.
     */
    private boolean usesFreehand(){
        return type == EffectType.Pencil || isBrushEffect();
    }

    @Override
    public Bitmap filterBitmap(Bitmap bm) {
        try {

            // A mask, once set, replaces the shader on strokePaint so strokes paint the mask
            // image.
            if(maskBitmap != null) PaintFactory.setBitmapShader(strokePaint, maskBitmap);

            // Drawing goes onto a copy, so the input stays unchanged; preview true selects stored
            // coordinates, and zoom 1 keeps the stroke width at its setting.
            Bitmap b = BitmapUtil.copyBitmap(bm);
            Canvas c = new Canvas(b);
            drawStrokes(c, true, 1f);
            // Eraser output is redrawn onto a new same-size bitmap made by createBitmapOfSize with
            // black, and the intermediate copy is recycled.
            if (!isEraserMode()) return b;
            Bitmap b2 = BitmapUtil.createBitmapOfSize(b, Color.BLACK, true);
            Canvas c2 = new Canvas(b2);
            Paint p = null;
            c2.drawBitmap(b, 0, 0, p);
            BitmapUtil.recycleBitmap(b);

            return b2;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Shifts both stored ends of the newest line; view coordinates change only after the next
     * transformAll.
     */
    public void extendLine(float x, float y){
        lines[lineCount - 1].translate(x, y);
    }

    /**
     * Each shape and line, plus currentShape, recomputes view coordinates from stored ones; for a
     * line that is stored*zoom + offset, e.g. stored x 10, zoom 2, ox 5 gives 25.
     */
    public void transformAll(float ox, float oy, float zoom){

        if(shapeCount > 0) for(int i = 0;i < shapeCount;i++){

            ControlPoints c = shapes[i];
            c.scaleAndTranslate(ox, oy, zoom);
        }

        if(lineCount > 0) for(int i = 0;i < lineCount;i++){

            LineSegment l = lines[i];
            l.transform(ox, oy, zoom);
        }

        // currentShape is not in the shapes array, so it needs its own transform.
        currentShape.scaleAndTranslate(ox, oy, zoom);
    }

    /**
     * A null bitmap is ignored and keeps the old shader; otherwise the old bitmap is recycled, so
     * callers must not use it again.
     */
    public void setOriginal(Bitmap o, float xOffset, float yOffset){
        if(o != null){
            BitmapUtil.recycleBitmap(originalBitmap);
            PaintFactory.setBitmapShaderOffset(strokePaint, o, xOffset, yOffset);
            originalBitmap = o;
        }
    }

    /**
     * Only the first call with both bitmaps takes effect; later calls are ignored while a mask is
     * held.
     */
    public void setMask(Bitmap msk, Bitmap o, float xOffset, float yOffset) {
        if(maskBitmap == null && msk != null && o != null) {
            PaintFactory.setBitmapShaderOffset(strokePaint, o, xOffset, yOffset);
            maskBitmap = msk;
        }
    }

    /**
     * preview selects stored points and line origins; otherwise scaledPoints and the transformed
     * line ends are drawn, and zoom scales the stroke width.
     */
    public void drawStrokes(Canvas c, boolean preview, float zoom){

        try {
            if(usesFreehand() && shapeCount == 0) return;

            if(type == EffectType.Line && lineCount == 0) return;

            // Width setting times zoom, e.g. 10 at zoom 2 draws 20 pixels wide.
            float sw = zoom*rangeSettings[0].getValue();
            int opacity = rangeSettings[1].getValue();
            // Fill applies only to pencil and polygon types, even when the fill flag is checked
            // for others.
            boolean rounded = boolSettings[0].checked, outline = boolSettings[1].checked,
                fill = boolSettings[2].checked && (type == EffectType.Pencil || type == EffectType.Polygon);
            Paint p2 = null;

            // Eraser previews set width and cap on eraserPaint only; strokePaint keeps its
            // previous color and width.
            if(preview && isEraserMode()){
                eraserPaint.setStrokeWidth(sw);
                eraserPaint.setStrokeCap(rounded ? Paint.Cap.ROUND : Paint.Cap.SQUARE);
            } else {

                strokePaint.setStrokeWidth(sw);
                strokePaint.setStrokeCap(rounded ? Paint.Cap.ROUND : Paint.Cap.SQUARE);
                strokePaint.setStrokeJoin(rounded || usesFreehand() ? Paint.Join.ROUND : Paint.Join.MITER);
                // Opacity is a percentage turned into 0 to 255 alpha with integer math, e.g. 50
                // gives 127.
                strokePaint.setColor(opacity == 100 ? intSettings[0].getColor() : AlphaColor.withAlpha(
                        255 * opacity / 100, intSettings[0].getColor()));
                if(fill){
                    p2 = new Paint();
                    p2.setStyle(Paint.Style.FILL);
                    p2.setAntiAlias(true);
                    p2.setColor(opacity == 100 ? intSettings[1].getColor() : AlphaColor.withAlpha(
                            255 * opacity / 100, intSettings[1].getColor()));
                }
            }

            // Choice 1 gives long dashes (2 widths on, 3 off) and 2 short ones (1 on, 2 off), e.g.
            // width 4 gives 8/12 or 4/8; 0 and any other value stay solid.
            int t = choiceSettings[0].getSelected();
            DashPathEffect dp = null;
            if (t > 0) {

                if (t == 1) dp = new DashPathEffect(new float[]{sw * 2, sw * 3}, 0);
                else if (t == 2) dp = new DashPathEffect(new float[]{sw, sw * 2}, 0);
            }
            // Set even when null so a dash from an earlier call is cleared; eraserPaint never gets
            // it.
            strokePaint.setPathEffect(dp);

            if(usesFreehand()) for (int a = 0; a < shapeCount; a++)  {

                PointF[] points;
                ControlPoints cp = shapes[a];
                int ln = cp.count;

                if(preview)  points = cp.points;
                else points = cp.scaledPoints;
                Path qPath = new Path(); // used for smooth draw or fill
                // Even-odd filling leaves regions where a freehand path crosses itself unfilled.
                qPath.setFillType(Path.FillType.EVEN_ODD);
                qPath.moveTo(points[0].x, points[0].y);
                // Each point is a control point curving to the midpoint with the next one, so the
                // path ends at the midpoint of the last two points rather than on the last point.
                for (int i = 0; i < ln - 1; i++) qPath.quadTo(points[i].x, points[i].y,
                        (points[i].x + points[i + 1].x) / 2, (points[i].y +
                                points[i + 1].y) / 2);
                if(!isEraserMode()){
                    if(p2 != null) {
                        // Closing before filling means an outline drawn afterwards also shows the
                        // closing segment.
                        qPath.close();
                        c.drawPath(qPath, p2);
                    }
                    // The outline is drawn when there is no fill, or in addition to the fill when
                    // the outline flag is set.
                    if(p2 == null || outline) c.drawPath(qPath, strokePaint);
                } else if(preview) c.drawPath(qPath, eraserPaint);
                else  c.drawPath(qPath, strokePaint);
            } else if(type == EffectType.Line) for(int i = 0;i < lineCount;i++){

                float qx1, qy1, qx2, qy2;
                if(preview){

                    qx1 = lines[i].originStartX;
                    qy1 = lines[i].originStartY;
                    qx2 = lines[i].originEndX;
                    qy2 = lines[i].originEndY;
                } else {

                    qx1 = lines[i].startX;
                    qy1 = lines[i].startY;
                    qx2 = lines[i].endX;
                    qy2 = lines[i].endY;
                }
                c.drawLine(qx1, qy1, qx2, qy2, strokePaint);
            } else {

                PointF[] points;
                // Only currentShape is drawn here; entries in shapes are ignored for these types.
                ControlPoints cp = currentShape;
                int ln = cp.count;

                if(preview) points = cp.points;
                else points = cp.scaledPoints;

                Path linePath = new Path();
                linePath.setFillType(Path.FillType.WINDING);
                linePath.moveTo(points[0].x, points[0].y);
                for (int i = 1; i < ln; i++) linePath.lineTo(points[i].x, points[i].y);
                // Polygons close back to the first point; other types stay an open polyline.
                if(type == EffectType.Polygon) linePath.close();
                if(p2 != null) c.drawPath(linePath, p2);
                if(p2 == null || outline) c.drawPath(linePath, strokePaint);
            }
        }catch (Exception e){

            // Errors are swallowed, so whatever was drawn before the failure stays on the canvas.
            return;
        }
    }

    public void addShapePoint(PointF p){
        currentShape.append(p.x, p.y);
    }

    public void moveCurrentPoint(PointF p, int loc){
        currentShape.insertAt(p, loc);
    }

    public void setLineEnds(PointF p1, PointF p2){
        // Tag 1 makes near-vertical or near-horizontal snapping align to the first point.
        lines[lineCount - 1].setEndpoints(p1.x, p1.y, p2.x, p2.y, 1);
    }

    /**
     * Only the stroke and fill colors are rerolled; width, opacity and dash style stay as set.
     */
    @Override
    public void randomize(boolean newDraw){
        intSettings[0].setColor(RandomColors.randomColor(random));
        intSettings[1].setColor(RandomColors.randomColor(random));
    }

    public int findPointIndex(PointF p){
        return currentShape.nearestIndex(p.x, p.y);
    }

    public void setLinePoint(PointF p, int loc){
        lines[lineCount - 1].moveEndpoint(p, loc);
    }

    public void moveShape(float x, float y){
        currentShape.translate(x, y);
    }

    /**
     * Appends to the last entry in shapes, not to currentShape.
     */
    public void addPolyPoint(PointF p){
        // A point with no shape started yet starts one.
        if(shapeCount == 0) addShape();
        shapes[shapeCount - 1].append(p.x, p.y);
    }

    public void setShapePoint(PointF p, int loc){
        currentShape.setPoint(p, loc);
    }

    public void setCurrentPoint(PointF p){
        currentShape.replaceLast(p.x, p.y);
    }

    public void setShapeType(int loc){
        currentShape.removeAt(loc);
    }

    /**
     * Further calls are ignored once all 100 slots are used.
     */
    public void addLine(){
        if(lineCount < lines.length){
            lines[lineCount] = new LineSegment();
            lineCount++;
        }
    }

    public void addShape(){
        if(shapeCount < shapes.length){
            shapes[shapeCount] = new ControlPoints();
            shapeCount++;
        }
    }

    /**
     * Discards every shape and line and starts a new empty currentShape.
     */
    public void reset(){
        shapeCount = 0;
        shapes = new ControlPoints[100];
        lineCount = 0;
        lines = new LineSegment[100];
        currentShape = new ControlPoints();
    }

    /**
     * Returns the newest line without removing it, or null when none exist.
     */
    public LineSegment popLine(){

        if(lineCount > 0) return lines[lineCount - 1];
        else return null;
    }

    /**
     * Uses view coordinates, so it reflects the last transformAll.
     */
    public PointF lastLinePoint(){
        return lines[lineCount - 1].getMidpoint();
    }

    public PointF currentShapePoint(){
        return currentShape.getCenter();
    }
}
