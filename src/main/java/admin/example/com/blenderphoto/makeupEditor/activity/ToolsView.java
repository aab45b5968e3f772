/*
 * Displays a bitmap fitted into the view's padded area with zoom, pan, a checkerboard backdrop and
 * an optional grid, and draws the item being edited over it with its handles. onDraw rebuilds
 * displayRect, srcRect, imageRect and scale from scalePercent and the pan offsets on every frame.
 * It then draws brush, line and polygon strokes in the image-editing modes, or a selection,
 * picture, text, shape or bubble item otherwise. onTouchEvent routes events to colour sampling,
 * onItemTouch or onLineTouch; these change offsets, handle indexes and zoom, then invalidate.
 * Several fields are static, so each constructor resets them, and editor must be set before any
 * draw or touch.
 */
package admin.example.com.blenderphoto.makeupEditor.activity;

import admin.example.com.blenderphoto.palette.AlphaColor;
import admin.example.com.blenderphoto.editor.shape.Effect;
import admin.example.com.blenderphoto.editor.shape.Effect.EffectType;
import admin.example.com.blenderphoto.editor.shape.SelectionEffect;
import admin.example.com.blenderphoto.bubble.ShapePaths;
import admin.example.com.blenderphoto.bubble.ShapeType;
import admin.example.com.blenderphoto.bubble.TextBubble;
import admin.example.com.blenderphoto.bubble.TextStyleEffect;
import admin.example.com.blenderphoto.effect.gradient.BrushEffect;
import admin.example.com.blenderphoto.effect.gradient.ControlPoints;
import admin.example.com.blenderphoto.effect.gradient.LineSegment;
import admin.example.com.blenderphoto.f.c.layer.PictureLayer;
import admin.example.com.blenderphoto.editor.util.BitmapUtil;
import admin.example.com.blenderphoto.editor.util.PathUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

public class ToolsView extends View {
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int contentWidth;
    private int contentHeight;
    /**
     * Pan of the gesture in progress, in screen pixels, folded into savedOffsetX/Y when a pointer
     * lifts. These fields are static, so all instances share them, and onDraw may shorten them to
     * keep the zoomed image within its pan limit.
     */
    public static float offsetX;
    public static float offsetY;
    /**
     * Pan committed by earlier gestures; onDraw adds the live offset to it and clamps the sum to
     * half the overflow of the zoomed image, and drawItem adds both to the item's screen center.
     */
    private float savedOffsetX;
    private float savedOffsetY;
    /**
     * Must be assigned before the first draw or touch, since onDraw, the touch handlers and
     * isBubbleEditing read its mode, selection state and colour fields directly.
     */
    public EditSession editor = null;
    /**
     * True only while scalePercent is above 100, as set by onDraw; onItemTouch checks it when a
     * touch lands inside displayRect.
     */
    private boolean isZoomed;

    public EffectType toolType = EffectType.None;
    /**
     * Static and shared across instances. The constructors set it to null, but initPaints then
     * assigns a fresh TextStyleEffect, so after construction it holds an item until setItem
     * replaces it.
     */
    public static TextStyleEffect pathItem = null;
    public static PictureLayer clipArt = null;
    private SelectionEffect selection = null;
    /**
     * Screen-space bounds of the item as last drawn; drawItem overwrites it every frame, and the
     * touch handlers use it for hit tests and as the center that resize and rotate gestures
     * measure from.
     */
    private RectF selectionRect = new RectF(0, 0, 0, 0);
    private boolean touchMoved = false;
    private BrushEffect lineItem = null;
    /**
     * Also 0 while the start handle of the current line is dragged and 1 for its end handle;
     * onLineTouch picks the code on pointer down and returns it to -2 on release.
     */
    private int lineHandle = -2; // -2 indicates unselected, -1 moves the whole line
    private PointF lineHandlePoint = null;
    /**
     * A value of 0 or more is the index of the control point being dragged; -3 is set after the
     * delete icon is tapped, so the remaining moves of that press change nothing.
     */
    private int polyHandle = -2; // -2 indicates unselected, -1 moves the whole shape, -3 ignores the drag
    private PointF polyHandlePoint = null;
    /**
     * Index of the control point whose delete icon drawEditContent shows; onLineTouch sets it on
     * each press to the touched point or the newest point.
     */
    private int polyIndex = -2; // -2 indicates unselected
    /**
     * Screen position of the delete icon, written by drawEditContent so the next pointer down can
     * hit-test it; cleared once the icon is used.
     */
    private PointF polyNewPoint = null;
    /**
     * 0 is the bubble's single tail point, 1 the start of its tail line and 2 the end; chosen on
     * the first pointer down and passed to TextBubble.moveHandle while dragging.
     */
    private int bubbleHandle = -1; // index of the touched bubble handle

    private Bitmap bitmap = null;
    private Bitmap effectBitmap = null;
    private Bitmap brushBitmap = null;
    public boolean gridEnabled = false;
    public boolean snapEnabled = false;
    public int gridSize = 50;
    public int gridColor = Color.BLACK;
    private final Paint gridPaint = new Paint();
    /**
     * Region of the bitmap, in bitmap pixels, that onDraw copies into displayRect; the whole
     * bitmap unless zoomed past 100 percent.
     */
    private Rect srcRect = null;
    /**
     * Screen rectangle the visible part of the bitmap is drawn into; the checkerboard, clipping,
     * tap tests and toImageCoords all rely on it.
     */
    private Rect displayRect = null;
    /**
     * Screen rectangle the whole scaled bitmap would cover. It equals displayRect at 100 percent
     * or below and reaches past the view when zoomed in, so its top-left is where bitmap pixel
     * (0,0) lands; the grid and snapping are laid out from it.
     */
    private RectF imageRect = null;
    /**
     * Zoom relative to the fitted size, kept within minScale..maxScale by setScale, so 200 shows
     * the image at twice its fitted width.
     */
    private float scalePercent = 100;
    private int minScale = 25;
    private int maxScale = 2000;
    /**
     * Screen pixels per bitmap pixel, recomputed by onDraw; a 2000-pixel-wide bitmap fitted into
     * 1000 pixels at 100 percent gives 0.5.
     */
    private float scale = 1;
    /**
     * Squared distance between the two pointers at the last zoom step; each move compares against
     * it to choose the direction of the next step.
     */
    private float scaleDistSq ; // for pinch-zoom
    private final Paint outlinePaint = new Paint();
    private final Paint dashPaint = new Paint();
    private final Paint backgroundPaint = new Paint();
    private final Paint checkerPaint = new Paint();
    private final Paint selectPaint = new Paint();
    private final Paint handlePaint = new Paint();
    private final Paint arrowPaint = new Paint();
    private final Paint binPaint = new Paint();
    private final Paint bitmapPaint = new Paint();
    /**
     * Hit squares of the outline's corner handle, refreshed by drawRotateHandle whenever it draws;
     * pointer-down positions are tested against them.
     */
    private RectF rotateHandleRect;
    private RectF deformHandleRect;
    private float handleRadius = 20;



    /**
     * Places a handle at the given angle and distance from (cx, cy), draws it, and stores its hit
     * square in the field the flag selects. For example cx 100, cy 100, radius 50 and angle 0 put
     * the handle at (150, 100); angles grow clockwise because screen y points down.
     */
    private void drawRotateHandle(Canvas canvas, float cx, float cy, float radius, double angleRadians, boolean isRotateHandle) {
        float x = (float) (cx + Math.cos(angleRadians) * radius);
        float y = (float) (cy + radius * Math.sin(angleRadians));
        drawHandle(canvas, x, y);

        RectF rect = handleRect(x, y);
        if (isRotateHandle) {
            rotateHandleRect = rect;
        } else {
            deformHandleRect = rect;
        }
    }

    /**
     * Set on each object-mode pointer down when the touch lies inside the selection grown by half;
     * item dragging and text resizing run only while it is true, and every release clears it.
     */
    boolean inBounds = false;
    PointF lastPoint = new PointF();
    PointF zoomMidpoint = new PointF();


    /**
     * Pointer spread measured by onZoomTouch when a second finger lands; zoom mode starts only if
     * it is more than 10 pixels.
     */
    float oldDist = 1f;
    /**
     * Multiplies by the display density factor, so at density 2.0, 16 dp become 32 pixels.
     */
    private float dpToPx(float dp) {
        int dpi = getResources().getDisplayMetrics().densityDpi;
        float densityPixels = getResources().getDisplayMetrics().density;
        float actualPixels = dp * densityPixels;
        return actualPixels;
    }
    /**
     * Outlines selectionRect and places the corner handle. In selection mode an oval or rectangle,
     * chosen by the first boolean setting, is stroked through rotatePathAround with the solid
     * outline paint and then with the dashed paint; otherwise a rectangle is stroked with
     * selectPaint, rotated by angleDeg unless a bubble is being edited.
     */
    private void drawSelectionOutline(Canvas canvas, int angleDeg) {
        Path path = new Path();
        float w = selectionRect.width();
        float h = selectionRect.height();
        float cx = selectionRect.centerX();
        float cy = selectionRect.centerY();
        boolean isSelection =  editor.isSelection();
        Paint p;
        if (isSelection) {
            if (selection.boolSettings[0].checked) {
                path.addOval(selectionRect, Path.Direction.CW);
            } else {
                path.addRect(selectionRect, Path.Direction.CW);
            }

            canvas.drawPath(PathUtil.rotatePathAround(path, selectionRect, angleDeg), outlinePaint);
            p = dashPaint;
        } else {
            path.addRect(selectionRect, Path.Direction.CW);
            if (!isBubbleEditing()) {
                path.moveTo(cx, selectionRect.top); // draw a line to show rotation angle
                selectPaint.setColor(Color.parseColor("#ffffff"));
                path = PathUtil.rotatePathAround(path, selectionRect, angleDeg);
            }
            p = selectPaint;
        }
        canvas.drawPath(path, p);

        // The handle sits on the circle through the rectangle's corners. An angle of (angleDeg -
        // 180) degrees minus atan2(h, w) makes cosine give -w/2 and sine +h/2 at angleDeg 0, so an
        // unrotated outline gets its handle at the bottom-left corner, and it turns with angleDeg.
        double radiusRotateHandle = Math.sqrt(w*w + h*h)/2;
        double initRotateAngle = -Math.atan2(h, w);
        double angleDegree = (angleDeg-180)*Math.PI/180;
        double angleRotate = angleDegree + initRotateAngle;
        drawRotateHandle(canvas, cx, cy, (float)radiusRotateHandle, angleRotate, false);
    }

    /**
     * Draws the active object at its screen center, copies its bounds into selectionRect and
     * outlines them, then hands the object its center in bitmap pixels. width and height are the
     * bitmap size, so that center is the bitmap center shifted by the drag offsets divided by
     * scale; pan offsets move only the drawing, not the stored center.
     */
    private void drawItem(Canvas canvas, int width, int height) {

        // Committed drag plus the drag in progress; the screen center below also adds both pan
        // offsets, so the drawn object follows drag and pan alike.
        float dx = accumOffsetX + dragDeltaX;
        float dy = accumOffsetY + dragDeltaY;
        float centerX = displayRect.centerX() + dx + savedOffsetX + offsetX;
        float centerY = displayRect.centerY() + dy + savedOffsetY + offsetY;
        if (toolType == EffectType.Selection) {
            selection.setSelectionRect(centerX, centerY, scale);
            selectionRect = selection.selection;
            drawSelectionOutline(canvas, 0);
            // Example: a 1000x800 bitmap with dx 50, dy 0 and scale 0.5 gives a center of (600,
            // 400) in bitmap pixels.
            PointF center = new PointF(width / 2 + dx/scale, height / 2 + dy/scale);
            selection.setCenter(center);
        } else if (toolType== EffectType.FileInsert||toolType== EffectType.Sticker){
            clipArt.updateBounds(centerX, centerY, scale);
            clipArt.draw(canvas, false);
            selectionRect = clipArt.bounds;
            drawSelectionOutline(canvas, clipArt.getRotation());
            PointF center = new PointF(width / 2 + dx/scale, height / 2 + dy/scale);
            clipArt.setCenter(center);
        } else {
            if (toolType==EffectType.Text) {
                // For text, centerX is moved left by half the width of its path built at the
                // origin, so the text is centred on the computed point.
                Path path = pathItem.buildPath(0, 0, scale, false);
                centerX -= PathUtil.getBounds(path).width() / 2;
            }

            if (isBubbleEditing()) {
                // The bubble is laid out against the on-screen position of bitmap pixel (0,0):
                // displayRect's corner up to 100 percent, imageRect's corner when zoomed in. When
                // layoutAt returns false, resetAnchor is called with that same origin and scale.
                float originX = scalePercent <= 100 ? displayRect.left : imageRect.left;
                float originY = scalePercent <= 100 ? displayRect.top : imageRect.top;
                TextBubble bubble = (TextBubble) pathItem;
                if (!bubble.layoutAt(centerX, centerY, originX, originY, scale)) {
                    bubble.resetAnchor(originX, originY, scale);
                }
                bubble.drawAt(canvas, centerX, centerY, scale);
                bubble.drawTail(canvas, centerX, centerY, scale);
                selectionRect = bubble.getBounds(centerX, centerY,  scale);
                // Tail handles are drawn at the same points onItemTouch hit-tests: one for a tail
                // point, two for a tail line.
                if(bubble.hasTailPoint()) {
                    drawHandle(canvas, bubble.tailPoint.x, bubble.tailPoint.y);
                } else if (bubble.hasTailLine()) {
                    drawHandle(canvas, bubble.tailStart.x, bubble.tailStart.y);
                    drawHandle(canvas, bubble.tailEnd.x, bubble.tailEnd.y);
                }
            } else { // other path items
                pathItem.drawAt(canvas, centerX, centerY, scale);
                Path displayPath = pathItem.buildPath(centerX, centerY, scale, false);
                displayPath.computeBounds(selectionRect, true);
            }
            // The outline is rotated by the item's spread, the value the rotate gestures assign as
            // its angle.
            drawSelectionOutline(canvas, pathItem.getSpread());
            PointF center = new PointF(width / 2 + dx/scale, height / 2 + dy/scale);
            pathItem.setCenter(center);
        }
    }


    // a null rect draws over the canvas clip bounds, otherwise over displayRect with clipping
    private void drawCheckerboard(Canvas canvas, Rect rect, float length) {
        // Fills the area with the background colour, then paints every square whose column plus
        // row is odd. The counts add one so a partial square covers the far edge: a 100-pixel
        // width with 40-pixel squares gives 3 columns. Save and restore keep the clip from
        // affecting later drawing.
        boolean clip = (rect != null);
        Rect area = clip ? displayRect : canvas.getClipBounds();
        if (clip) {
            canvas.save();
            canvas.clipRect(area);
        }
        int left = area.left, top = area.top;
        int i, j, limH = (int)(area.width() / length) + 1, limV = (int)(area.height() / length) + 1;
        Paint p = backgroundPaint;
        canvas.drawRect(area, p);
        for (i = 0; i < limH; i++) {
            for (j = 0; j < limV; j++) {
                if ((i + j) % 2 == 1) {
                    float x = i * length + left, y = j * length + top;
                    canvas.drawRect(x, y, x + length, y + length, checkerPaint);
                }
            }
        }
        if (clip)
            canvas.restore();
    }



    /**
     * Midpoint of the first two pointers, written into p instead of a new object.
     */
    private void setMidpoint(PointF p, MotionEvent ev) {
        p.set((ev.getX(0) + ev.getX(1)) / 2, (ev.getY(0) + ev.getY(1)) / 2);
    }

    /**
     * Returns the grid intersection nearest to (x, y) in screen pixels by checking every
     * intersection laid out from imageRect's corner. Intersections with a negative coordinate are
     * skipped, and if all are skipped the result stays (0, 0). For example left 10, gridSize 50
     * and scale 2 give lines at 10, 110, 210, so x 130 snaps to 110.
     */
    private PointF snapToGrid(float x, float y) {
        float length = gridSize * scale;
        int limH = (int)(imageRect.width() / length) + 1, limV = (int)(imageRect.height() / length) + 1;
        PointF result = new PointF(0, 0);
        float minDistSq = -1, gridX, gridY, distSq;
        float[] diff = new float[2];
        for (int h = 0; h < limH; h++) {
            gridX = imageRect.left + h * length;
            for (int v = 0; v < limV; v++) {
                gridY = imageRect.top + v * length;
                if (gridX < 0 || gridY < 0)
                    continue;
                diff[0] = x - gridX;
                diff[1] = y - gridY;
                distSq = diff[0] * diff[0] + diff[1] * diff[1];
                // A minDistSq of -1 means nothing has been found yet, so the first candidate
                // checked is always taken.
                if (distSq < minDistSq || minDistSq == -1) {
                    result.x = gridX;
                    result.y = gridY;
                    minDistSq = distSq;
                }
            }
        }
        return result;
    }




    /**
     * Hit square of a handle, handleRadius plus 5 pixels on each side of the point; with a
     * 32-pixel radius it is 74 pixels wide, much larger than the drawn dot of a third of
     * handleRadius.
     */
    private RectF handleRect(float x, float y) {
        float r = handleRadius + 5;
        return new RectF(x - r, y - r, x + r, y + r);
    }

    private RectF handleRectAt(PointF p) {
        return handleRect(p.x, p.y);
    }

    /**
     * Multiplies the zoom by percentChange/100 through setScale's clamp, then scales the committed
     * drag offsets by the ratio actually applied so the item keeps its place on the resized image.
     * From 100 percent, zoomBy(106) gives 106 and an offset of 20 becomes 21.2; at the 2000 limit
     * the ratio is 1 and nothing moves.
     */
    public void zoomBy(int percentChange) {
        float percentBefore = scalePercent;
        setScale(percentChange * scalePercent / 100f);
        float percentAfter = scalePercent;
        accumOffsetX = accumOffsetX * percentAfter / percentBefore;
        accumOffsetY = accumOffsetY * percentAfter / percentBefore;
    }
    private float accumOffsetX = 0, accumOffsetY = 0;
    /**
     * Time of the last pointer down in milliseconds; onItemTouch treats a release within 150 ms as
     * a tap.
     */
    long touchDownTime = 0;
    /**
     * Makes item the active object for effectType; a null item changes nothing. The flag routes it
     * into pathItem, whose first range setting is reset and updated; otherwise the type picks
     * clipArt, selection or lineItem, and each cast throws ClassCastException for an item of
     * another class. syncSize then passes the bitmap size to the item.
     */
    public void setItem(Effect item, boolean usePathItem, EffectType effectType) {
        if (item != null) {
            toolType = effectType;
            if (usePathItem) {
                pathItem = (TextStyleEffect) item;
                pathItem.rangeSettings[0].reset();
                pathItem.rangeSettings[0].update();
            } else if (toolType== EffectType.FileInsert || toolType== EffectType.Sticker) {
                clipArt = (PictureLayer) item;
            } else if (toolType== EffectType.Selection) {
                selection = (SelectionEffect) item;
            } else {
                lineItem = (BrushEffect) item;
            }
            syncSize();
            invalidate();
        }
    }
    /**
     * Drag of the item in progress, in screen pixels, set while the first finger moves in
     * MOVEBUBBLE state; releases and second pointers add it to accumOffsetX/Y and zero it.
     */
    public static float dragDeltaX = 0.0f, dragDeltaY = 0.0f;
    private int handleColor = 0xff33b5e5;


    /**
     * Configures each paint once, renders the view in a software layer, and derives stroke widths
     * and the handle size from dp so they keep their physical size on any screen. Each constructor
     * calls it last, and it also gives pathItem a fresh TextStyleEffect.
     */
    private void initPaints() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        float strokeWidth = dpToPx(2);

        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(false);
        gridPaint.setStrokeWidth(dpToPx(1));
        gridPaint.setColor(AlphaColor.withAlpha(128, gridColor));

        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setAntiAlias(false);
        outlinePaint.setStrokeWidth(strokeWidth);
        outlinePaint.setColor(Color.BLACK);

        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setAntiAlias(false);
        dashPaint.setStrokeWidth(strokeWidth);
        dashPaint.setColor(Color.WHITE);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{strokeWidth*2, strokeWidth*3}, 0));

        selectPaint.setStyle(Paint.Style.STROKE);
        selectPaint.setAntiAlias(true);
        selectPaint.setStrokeWidth(strokeWidth);
        selectPaint.setColor(Color.parseColor("#ffffff"));

        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(false);
        backgroundPaint.setColor(0xff404040);

        checkerPaint.setStyle(Paint.Style.FILL);
        checkerPaint.setAntiAlias(false);
        checkerPaint.setColor(0xff606060);

        handlePaint.setColor(handleColor);
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setAntiAlias(true);

        // Colours with alpha 160 and 200 over the handle colour; drawArrowHandle replaces
        // arrowPaint's colour each time it draws.
        arrowPaint.setColor(AlphaColor.withAlpha(160, handleColor));
        arrowPaint.setStyle(Paint.Style.FILL);
        arrowPaint.setAntiAlias(true);

        binPaint.setColor(AlphaColor.withAlpha(200, handleColor));
        binPaint.setStyle(Paint.Style.FILL);
        binPaint.setAntiAlias(true);

        handleRadius = dpToPx(16);
        pathItem = new TextStyleEffect();
    }

    /**
     * Grows or shrinks src about its center by the factor, in place, and returns the same object,
     * so a caller that must keep the original passes a copy. A rectangle 100 wide with factor 1.5
     * moves each side out by 25, giving 150.
     */
    public RectF scaleRect(RectF src, float scale) {
        RectF rect = src;
        float x1 = rect.right, x0 = rect.left, delta;
        float y1 = rect.bottom, y0 = rect.top;

        delta = ((y1 - y0) * (scale - 1)) / 2;
        rect.top = y0 - delta;
        rect.bottom = y1 + delta;

        delta = ((x1 - x0) * (scale - 1)) / 2;
        rect.left = x0 - delta;
        rect.right = x1 + delta;
        return rect;
    }

    private void drawHandle(Canvas canvas, float x, float y) {
        canvas.drawCircle(x, y, handleRadius/3, handlePaint);
    }

    /**
     * True in OBJECT mode when pathItem exists and its darkTheme flag is set; the casts of
     * pathItem to TextBubble in this view sit behind this check.
     */
    private boolean isBubbleEditing() {
        return editor.mode == EditMode.OBJECT && pathItem != null && pathItem.darkTheme;
    }

    /**
     * Converts a screen point to bitmap pixels: subtract displayRect's corner, divide by scale,
     * and when zoomed past 100 add srcRect's corner, since displayRect then shows only that
     * region. At 100 percent, displayRect.left 40, x 140 and scale 0.5 give 200.
     */
    private PointF toImageCoords(float x, float y) {
        float x0 = x - displayRect.left;
        float y0 = y - displayRect.top;
        x0 /= scale;
        y0 /= scale;
        if(scalePercent > 100) {
            x0 += srcRect.left;
            y0 += srcRect.top;
        }
        return new PointF(x0, y0);
    }

    private void drawArrowHandle(Canvas canvas, float x, float y) {
        arrowPaint.setColor(Color.parseColor("#ffffff"));
        canvas.drawPath(ShapePaths.createShapePath(ShapeType.ArrowQuad, x - handleRadius, y - handleRadius, handleRadius*2, handleRadius*2, false, false), arrowPaint);
        canvas.drawCircle(x, y, handleRadius/3, handlePaint);
    }

    /**
     * Draws the bitmap and the brush, line or polygon strokes in the image-editing modes, plus
     * handles for the line or shape being edited. Brush masks are built here on first use because
     * they need displayRect's size, which onDraw has just computed.
     */
    private void drawEditContent(Canvas canvas) {

        // Line, polyline and polygon drawing is left unclipped, so their handles can be drawn
        // beyond the image; every other tool is clipped to displayRect.
        if (!(toolType== EffectType.Line||toolType== EffectType.Polyline||toolType== EffectType.Polygon))
            canvas.clipRect(displayRect);

        // For the effect brush the mask source is the unedited bitmap when the fourth boolean
        // setting is checked, else the effect image, scaled to displayRect's size; this runs only
        // while lineItem has no mask yet.
        if (toolType == EffectType.Effectbrush && lineItem.maskBitmap==null) {
            Bitmap bitmap;
            if (lineItem.boolSettings[3].checked){
                this.brushBitmap = Bitmap.createScaledBitmap(this.bitmap, displayRect.width(), displayRect.height(), true);
                bitmap=this.bitmap;
            } else {
                this.brushBitmap = Bitmap.createScaledBitmap(this.effectBitmap, displayRect.width(), displayRect.height(), true);
                bitmap=this.effectBitmap;
            }
            this.lineItem.setMask(bitmap, this.brushBitmap, displayRect.left, displayRect.top);
        }

        // The eraser gets a checkerboard tile four brush sizes square, built only while lineItem
        // has no original bitmap.
        if (toolType == EffectType.Eraser && lineItem.originalBitmap==null) {
            float brushSize = dpToPx(20);
            this.brushBitmap = BitmapUtil.createBlankBitmap((int)(brushSize * 4), (int)(brushSize * 4));
            Canvas brushCanvas = new Canvas(brushBitmap);
            drawCheckerboard(brushCanvas, null, brushSize);
            this.lineItem.setOriginal(this.brushBitmap, displayRect.left, displayRect.top);
        }

        // With the effect brush and its fourth setting checked the effect image is drawn
        // underneath; in every other case the plain bitmap is.
        Bitmap b = (toolType == EffectType.Effectbrush && lineItem != null && lineItem.boolSettings[3].checked) ? effectBitmap : bitmap;
        canvas.drawBitmap(b, srcRect, displayRect, bitmapPaint);
        if (gridEnabled) {
            drawGrid(canvas);
        }
        // Stroke points are added in bitmap pixels, so transformAll maps them to the screen from
        // the on-screen position of pixel (0,0): displayRect's corner up to 100 percent,
        // imageRect's corner when zoomed in.
        float originX = scalePercent <= 100 ? displayRect.left : imageRect.left;
        float originY = scalePercent <= 100 ? displayRect.top : imageRect.top;
        lineItem.transformAll(originX, originY, scale);
        lineItem.drawStrokes(canvas, false, scale);
        // draw handles for active line or shape
        if (lineItem.type == EffectType.Line) {
            // draw handles for line which will be committed if adding a new one pressed
            LineSegment line = lineItem.popLine();
            // The arrow handle drawn at lastLinePoint is the grab point onLineTouch tests to move
            // the whole line.
            if (line != null) {
                drawHandle(canvas, line.startX, line.startY);
                drawHandle(canvas, line.endX, line.endY);
                lineHandlePoint = lineItem.lastLinePoint();
                drawArrowHandle(canvas, lineHandlePoint.x, lineHandlePoint.y);
            }

        } else if (lineItem.type == EffectType.Polyline || lineItem.type == EffectType.Polygon) {
            ControlPoints cps = lineItem.currentShape;
            if (cps != null && cps.count > 0) {
                int i, count = cps.count;
                for (i = 0; i < count; i++) {
                    PointF pt = cps.scaledPoints[i];
                    drawHandle(canvas, pt.x, pt.y);
                }
                polyHandlePoint = lineItem.currentShapePoint();
                drawArrowHandle(canvas, polyHandlePoint.x, polyHandlePoint.y);
                // The delete icon sits three handle radii right of the selected point, and its
                // position is kept in polyNewPoint so the next pointer down can detect a tap on
                // it.
                int idx = polyIndex;
                if (idx >= 0) {
                    float x = cps.scaledPoints[idx].x + handleRadius * 3;
                    float y = cps.scaledPoints[idx].y;
                    drawDeleteIcon(canvas, x, y);
                    polyNewPoint = new PointF(x, y);
                }
            }
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        boolean isDragging = false;
        if(editor.mode == EditMode.COLLAGE)
            isDragging = touchMoved;

        super.onDraw(canvas);
        // Padding and content size are read once, on the first draw, while contentWidth is still
        // 0.
        if (contentWidth == 0) { // unset
            paddingLeft = getPaddingLeft();
            paddingTop = getPaddingTop();
            paddingRight = getPaddingRight();
            paddingBottom = getPaddingBottom();
            contentWidth = getWidth() - paddingLeft - paddingRight;
            contentHeight = getHeight() - paddingTop - paddingBottom;
        }
        // Nothing is drawn until setBitmap has supplied a bitmap.
        Bitmap bmp = bitmap;
        if (bmp == null) {
            return;
        }
        int bmpWidth = bmp.getWidth(), bmpHeight = bmp.getHeight();
        srcRect = new Rect(0, 0, bmpWidth, bmpHeight);
        Rect rect = BitmapUtil.fitRectOfBitmap(bmp, paddingLeft, paddingTop, contentWidth, contentHeight, true);
        // Collage mode, and the effect brush and colour accent tools, always draw at 100 percent
        // regardless of the zoom set.
        if (editor.mode == EditMode.COLLAGE) {
            scalePercent = 100;
        } else if (editor.mode == EditMode.EDIT_IMAGE || editor.mode == EditMode.EDIT_INSERTED_IMAGE) {
            if (toolType == EffectType.Effectbrush ||
                    toolType==EffectType.ColorAccent) {
                scalePercent = 100;
            }
        }
        int imageWidth = 0, imageHeight = 0, totalWidth = 0, totalHeight = 0;
        // At 100 percent the fitted rectangle is used as is, e.g. a 2000-pixel bitmap fitted to
        // 1000 gives scale 0.5. Otherwise the total size is the fitted size times the percentage,
        // the visible part is capped at the content size and centred, and scale is total width
        // over bitmap width: 200 percent of 1000 gives 2000 and scale 1.0.
        if (scalePercent == 100) {
            displayRect = rect;
            this.scale = (float) displayRect.width() / (float) bmpWidth;
        } else { // Zoomed
            totalWidth = (int) (scalePercent * rect.width() / 100);
            totalHeight = (int) (scalePercent * rect.height() / 100);
            imageWidth = Math.min(contentWidth, totalWidth);
            imageHeight = Math.min(contentHeight, totalHeight);
            displayRect = BitmapUtil.fitRect(imageWidth, imageHeight, paddingLeft, paddingTop, contentWidth, contentHeight, false);
            this.scale = (float) totalWidth / (float) bmpWidth;
        }
        // At or below 100 percent the image fits inside the view, so imageRect is just displayRect
        // and no pan limit is applied.
        if (scalePercent <= 100) {
            isZoomed = false;
            imageRect = new RectF(displayRect);
        } else {
            isZoomed = true;
            // The pan limit is half the overflow. When saved plus live offset passes it, the saved
            // part is clamped if the live part is zero, else the live part is cut so the sum
            // equals the limit. Example: total 2000, visible 1000, limit 500; saved 400 and live
            // 200 make 600, so live becomes 100.
            float maxPanX = Math.max(0, (totalWidth - imageWidth) / 2);
            float maxPanY = Math.max(0, (totalHeight - imageHeight) / 2);
            if (maxPanX == 0) {
                offsetX = savedOffsetX = 0;
            } else if (savedOffsetX + offsetX < -maxPanX) {
                if (offsetX == 0) savedOffsetX = -maxPanX;
                else offsetX = -maxPanX - savedOffsetX;
            } else if (savedOffsetX + offsetX > maxPanX) {
                if (offsetX == 0)  savedOffsetX = maxPanX;
                else offsetX = maxPanX - savedOffsetX;
            }
            if (maxPanY == 0) {
                offsetY = savedOffsetY = 0;
            } else if (savedOffsetY + offsetY < -maxPanY) {
                if (offsetY == 0) savedOffsetY = -maxPanY;
                else offsetY = -maxPanY - savedOffsetY;
            } else if (savedOffsetY + offsetY > maxPanY) {
                if (offsetY == 0) savedOffsetY = maxPanY;
                else offsetY = maxPanY - savedOffsetY;
            }
            // imageRect is the whole scaled image centred in the content area and shifted by the
            // pan, so it reaches past the view on both sides.
            float curLeft = (contentWidth - totalWidth) / 2 + (savedOffsetX + offsetX);
            float curTop = (contentHeight - totalHeight) / 2 + (savedOffsetY + offsetY);
            imageRect = new RectF(curLeft, curTop, curLeft + totalWidth, curTop + totalHeight);
            // srcRect picks the visible window in bitmap pixels: visible size divided by scale,
            // centred, moved opposite to the pan, then clamped inside the bitmap. With bitmap
            // 2000, scale 1 and visible 1000, the window starts at 500; a pan of +200 moves it to
            // 300.
            float scaledCanvasWidth = imageWidth / scale, scaledCanvasHeight = imageHeight / scale;
            float srcLeft = (bmpWidth - scaledCanvasWidth) / 2;
            if (maxPanX > 0)
                srcLeft -= (savedOffsetX + offsetX) / scale;
            if (srcLeft < 0)
                srcLeft = 0;
            if (srcLeft + scaledCanvasWidth > bmpWidth)
                srcLeft = bmpWidth - scaledCanvasWidth;
            float srcTop = (bmpHeight - scaledCanvasHeight) / 2;
            if (maxPanY > 0)
                srcTop -= (savedOffsetY + offsetY) / scale;
            if (srcTop < 0)
                srcTop = 0;
            if (srcTop + scaledCanvasHeight > bmpHeight)
                srcTop = bmpHeight - scaledCanvasHeight;
            srcRect = new Rect((int) srcLeft, (int) srcTop, (int) (srcLeft + scaledCanvasWidth), (int) (srcTop + scaledCanvasHeight));
        }
        bitmapPaint.setFilterBitmap(true);

        // Checkerboard squares are 20 dp and clipped to displayRect, so they show only through
        // transparent parts of the image.
        float checkerSize = dpToPx(20);
        drawCheckerboard(canvas, displayRect, checkerSize);

        // Exceptions from the edit content, grid and item drawing are logged rather than thrown,
        // so that part stops drawing for the frame while the rest of the view stays drawn.
        if (editor.mode == EditMode.EDIT_IMAGE || editor.mode == EditMode.EDIT_INSERTED_IMAGE) {
            try {
                drawEditContent(canvas);
            }catch (Exception e){
                Log.e("Erorrrrrr:toolsView",e.toString());
            }

        }
        else {
            // bmp cannot be null after the earlier return; only a recycled bitmap makes this fall
            // back to decoding the file at EditorState.fontName.
            Bitmap src = (bmp == null || bmp.isRecycled()) ?
                    BitmapFactory.decodeFile(EditorState.fontName) : bmp;
            canvas.drawBitmap(src, srcRect, displayRect, bitmapPaint);
            if (gridEnabled) {
                try {drawGrid(canvas);
                }catch (Exception e){
                    Log.e("Erorrrrrr:ToolsView",e.toString());
                }

            }
            // The item is drawn in OBJECT and INSERTED_IMAGE modes and whenever the editor reports
            // a selection; drawItem receives the bitmap size, not the view size.
            if (editor.mode == EditMode.OBJECT || editor.mode == EditMode.INSERTED_IMAGE || editor.isSelection()) {
                try {drawItem(canvas, bmpWidth, bmpHeight);
                }catch (Exception e){
                    Log.e("Erorrrrrr:ToolsView",e.toString());
                }


            }
        }
    }

    /**
     * Draws lines every gridSize bitmap pixels from imageRect's corner, starting at the first
     * interior line. The colour is reapplied each call so a changed gridColor shows at once. Width
     * 1000, gridSize 50 and scale 2 give 100-pixel spacing and lines at 100 through 1000.
     */
    private void drawGrid(Canvas canvas) {
        float length = gridSize * scale;
        int limH = (int)(imageRect.width() / length) + 1, limV = (int)(imageRect.height() / length) + 1;
        gridPaint.setColor(AlphaColor.withAlpha(128, gridColor));
        for (int h = 1; h < limH; h++) {
            float x = imageRect.left + h * length;
            canvas.drawLine(x, imageRect.top, x, imageRect.bottom, gridPaint);
        }
        for (int v = 1; v < limV; v++) {
            float y = imageRect.top + v * length;
            canvas.drawLine(imageRect.left, y, imageRect.right, y, gridPaint);
        }
    }
    /**
     * Screen positions where the first two pointers went down, indexed by pointer index; static
     * like currentX/Y, and cleared on release.
     */
    public static float[] startX = new float[2], startY = new float[2];

    /**
     * Draws a bin shape 1.6 handle radii square, centred on the point.
     */
    private void drawDeleteIcon(Canvas canvas, float x, float y) {
        float r = handleRadius;
        canvas.drawPath(ShapePaths.createShapePath(ShapeType.Bin, x-r*4/5, y-4*r/5, r*8/5, r*8/5, false, false), binPaint);
    }

    public interface SingleTapListener {
        void onTap();
    }

    public interface ActionUpListener {
        void onActionUp();
    }

    private ActionUpListener actionUpListener;

    public void setActionUpListener(ActionUpListener listener) {
        actionUpListener = listener;
    }

    /**
     * Chosen on pointer down in onItemTouch; the following move events branch on it.
     */
    public enum TouchState {NONE, DEFORM, MOVE, MOVEBUBBLE, MOVEIMAGE, SCALE, POINTER_DOWN, ROTATE}
    private TouchState touchState = TouchState.NONE;
    /**
     * Last reported pointer position in onLineTouch; only slot 0 is used.
     */
    private float[] lastX, lastY;
    public static float[] currentX = new float[2], currentY = new float[2];

    /**
     * Euclidean distance between pointers 0 and 1, so the event must hold at least two pointers.
     */
    private float pointerDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private PointF pointerDelta(MotionEvent event) {
        PointF p = new PointF();
        p.x = event.getX(0) - event.getX(1);
        p.y = event.getY(0) - event.getY(1);
        return p;
    }

    /**
     * Tracks a drag or pinch through touchMode: the first pointer down starts a drag, a second
     * pointer more than 10 pixels away starts zoom, and any release returns to none. During zoom
     * each move stores the pointer's position and, when the squared spread differs from the last
     * step, zooms by a fixed 6 percent step whatever the size of the change. It always returns
     * true.
     */
    public boolean onZoomTouch(MotionEvent event, int mode, int index, float touchX, float touchY, float trueX, float trueY) {

        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastPoint.set(event.getX(), event.getY());
                Log.d(logTag, "mode=DRAG");
                touchMode = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = pointerDistance(event);
                pointerDelta(event);
                Log.d(logTag, "oldDist=" + oldDist);

                if (oldDist > 10f) {
                    setMidpoint(zoomMidpoint, event);
                    touchMode = 2;
                    Log.d(logTag, "mode=ZOOM");
                }
                System.out.println("current time :" + System.currentTimeMillis());

                break;

            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    Log.e("DRAG","..............");
                } else if (touchMode == 2) {
                    Log.e("ZOOM","..............");
                    // pinch zooming
                    currentX[index] = touchX;
                    currentY[index] = touchY;
                    try {
                        float dx = (currentX[1] - currentX[0]);
                        float dy = (currentY[1] - currentY[0]);
                        float newDistSq = dx * dx + dy * dy;
                        // Squared distances are compared, so no square root is taken; a larger
                        // spread steps to 106 percent, a smaller one to 94.
                        if (newDistSq != scaleDistSq) {
                            boolean scaleUp = newDistSq > scaleDistSq;
                            zoomBy(scaleUp ? 106 : 94);
                            scaleDistSq = newDistSq;
                            invalidate();
                        }
                    } catch (Exception e) {
                        Log.e("Error.....", e.toString());
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                Log.d(logTag, "mode=NONE");
                touchMode = 0;
                break;

        }

        return true;
    }

    public TextStyleEffect getPathBase(){
        return pathItem;
    }

    /**
     * Handles touches on objects and selections. When the mode is neither OBJECT nor
     * INSERTED_IMAGE, or the editor reports a selection, the first block runs the pinch tracker
     * and handles pan and zoom; otherwise the second block drags, resizes, rotates or zooms the
     * active item. x and y may be grid-snapped, while screenX and screenY are the raw touch used
     * for hit tests.
     */
    public boolean onItemTouch(MotionEvent event, int action, int index, float x, float y, float screenX, float screenY){
        EditMode mode = editor.mode;
        // && binds tighter than ||, so an active selection enters this block in any mode.
        if (mode != EditMode.OBJECT && mode != EditMode.INSERTED_IMAGE || editor.isSelection()) {
            onZoomTouch(event, action, index, x, y, screenX, screenY);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN: {
                    touchDownTime = System.currentTimeMillis();
                    startX[index] = currentX[index] = x;
                    startY[index] = currentY[index] = y;
                    if (index == 0) {
                        bubbleHandle = -1;
                        if (isBubbleEditing()) {
                            TextBubble bubble = (TextBubble) pathItem;
                            if (bubble.hasTailPoint()) {
                                if (handleRectAt(bubble.tailPoint).contains(screenX, screenY)) {
                                    bubbleHandle = 0;
                                }
                            } else if (bubble.hasTailLine()) {
                                // The start handle is 1 and the end handle 2; the start wins where they
                                // overlap.
                                if (handleRectAt(bubble.tailStart).contains(screenX, screenY)) {
                                    bubbleHandle = 1;
                                } else if (handleRectAt(bubble.tailEnd).contains(screenX, screenY)) {
                                    bubbleHandle = 2;
                                }
                            }
                        }
                        // With no tail handle under the finger the hit tests below run and the
                        // state ends as POINTER_DOWN before returning; a touched tail handle gives
                        // MOVEBUBBLE instead.
                        if (bubbleHandle < 0) {
                            if (deformHandleRect.contains(screenX, screenY)) {
                                touchState = TouchState.DEFORM;
                            }
                            if (editor.isSelection() && rotateHandleRect.contains(screenX, screenY)) {
                                touchState = TouchState.ROTATE;
                            }
                            if (selectionRect.contains(screenX, screenY)) {
                                touchState = TouchState.MOVE;
                            }
                            if (isZoomed && displayRect.contains((int) screenX, (int) screenY)) {
                                touchState = TouchState.MOVEIMAGE;
                            }
                            touchState = TouchState.POINTER_DOWN;
                            return true;
                        }
                        touchState = TouchState.MOVEBUBBLE;
                    } else if (index != 1) {
                        touchState = TouchState.NONE;
                    } else {
                        // A second pointer during MOVE starts a pinch: the drag so far is
                        // committed into accumOffsetX/Y and the starting squared spread becomes
                        // the zoom baseline; in any other state it is ignored.
                        if (touchState != TouchState.MOVE) {
                            return true;
                        }
                        accumOffsetX += dragDeltaX;
                        accumOffsetY += dragDeltaY;
                        dragDeltaY = 0;
                        dragDeltaX = 0;
                        touchState = TouchState.SCALE;
                        float dx = startX[1] - startX[0];
                        float dy = startY[1] - startY[0];
                        scaleDistSq = dx * dx + dy * dy;
                    }
                    return true;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP: {
                    // Only a MOVEIMAGE gesture reaches the commit and reset below; any other
                    // release returns with its state unchanged.
                    if (touchState != TouchState.MOVEIMAGE) {
                        return true;
                    }
                    singleTapListener.onTap();
                    accumOffsetX += dragDeltaX;
                    accumOffsetY += dragDeltaY;
                    dragDeltaY = 0;
                    dragDeltaX = 0;
                    savedOffsetX += offsetX;
                    savedOffsetY += offsetY;
                    offsetY = 0;
                    offsetX = 0;
                    startX[1] = startX[0] = 0;
                    startY[1] = startY[0] = 0;
                    currentX[1] = currentX[0] = 0;
                    currentY[1] = currentY[0] = 0;
                    bubbleHandle = -1;
                    touchState = TouchState.NONE;
                    return true;
                }
                case MotionEvent.ACTION_MOVE: {
                    currentX[index] = x;
                    currentY[index] = y;
                    if (touchState == TouchState.MOVEBUBBLE) {
                        Log.e("TOUCH_STATE.MOVEBUBBLE", "..............");
                    }
                    if (touchState == TouchState.MOVE) {
                        Log.e("TOUCH_STATE.MOVE", "..............");
                    }
                    // Pinch steps here are 94 percent when the spread grew or held and 106 percent
                    // when it shrank.
                    if (touchState == TouchState.SCALE) {
                        Log.e("TOUCH_STATE.SCALE", "..............");
                        float dx = currentX[1] - currentX[0];
                        float dy = currentY[1] - currentY[0];
                        float newDistSq = dx * dx + dy * dy;
                        if (newDistSq != scaleDistSq) {
                            zoomBy(newDistSq >= scaleDistSq ? 94 : 106);
                            scaleDistSq = newDistSq;
                            invalidate();
                        }
                    }
                    return true;
                }
                default:
                    return super.onTouchEvent(event);
            }
        }

        // useClipArt is true for every tool except FileInsert, and notSelection for every tool
        // except Selection; the move branches choose between clipArt, pathItem and selection with
        // them.
        boolean useClipArt = toolType != EffectType.FileInsert;
        boolean notSelection = toolType != EffectType.Selection;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                touchDownTime = System.currentTimeMillis();
                startX[index] = currentX[index] = x;
                startY[index] = currentY[index] = y;
                // For the first pointer, no tail handle under it gives MOVEBUBBLE, the state that
                // drags the item; a touched tail handle ends as POINTER_DOWN, which drags that
                // handle for speech bubbles. A second pointer gives DEFORM for speech bubbles and
                // NONE for other tools.
                if (index == 0) {
                    bubbleHandle = -1;
                    if (isBubbleEditing()) {
                        TextBubble bubble = (TextBubble) pathItem;
                        if (bubble.hasTailPoint()) {
                            if (handleRectAt(bubble.tailPoint).contains(screenX, screenY)) {
                                bubbleHandle = 0;
                            }
                        } else if (bubble.hasTailLine()) {
                            // The start handle is 1 and the end handle 2; the start wins where they
                            // overlap.
                            if (handleRectAt(bubble.tailStart).contains(screenX, screenY)) {
                                bubbleHandle = 1;
                            } else if (handleRectAt(bubble.tailEnd).contains(screenX, screenY)) {
                                bubbleHandle = 2;
                            }
                        }
                    }
                    if (bubbleHandle < 0) {
                        touchState = TouchState.MOVEBUBBLE;
                    } else {
                        if (deformHandleRect.contains(screenX, screenY)) {
                            touchState = TouchState.DEFORM;
                        }
                        if (!isBubbleEditing() && !editor.isSelection() && rotateHandleRect.contains(screenX, screenY)) {
                            touchState = TouchState.ROTATE;
                        }
                        if (toolType == EffectType.SpeechBubble) {
                            touchState = TouchState.NONE;
                        } else if (selectionRect.contains(screenX, screenY)) {
                            touchState = TouchState.MOVE;
                        }
                        if (isZoomed && displayRect.contains((int) screenX, (int) screenY)) {
                            touchState = TouchState.MOVEIMAGE;
                        }
                        touchState = TouchState.POINTER_DOWN;
                    }
                } else if (index != 1) {
                    TouchState state = touchState;
                    if (state == TouchState.MOVE && state != TouchState.ROTATE) {
                        if (state == TouchState.MOVEIMAGE) {
                            savedOffsetX += offsetX;
                            savedOffsetY += offsetY;
                            offsetY = 0;
                            offsetX = 0;
                        }
                    } else {
                        accumOffsetX += dragDeltaX;
                        accumOffsetY += dragDeltaY;
                        dragDeltaY = 0;
                        dragDeltaX = 0;
                    }
                    touchState = TouchState.SCALE;
                    float dx = startX[1] - startX[0];
                    float dy = startY[1] - startY[0];
                    scaleDistSq = dx * dx + dy * dy;
                } else {
                    touchState = toolType == EffectType.SpeechBubble ? TouchState.DEFORM : TouchState.NONE;
                }
                // Later text resizing only applies if the touch fell inside the selection grown by
                // half, measured from this event's first pointer. A copy is grown, not the
                // selection itself.
                inBounds = scaleRect(new RectF(selectionRect), 1.5F).contains(event.getX(), event.getY());
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                // A tap is a press of 150 ms or less on the picture, below the top 40 dp, that
                // was not panning it.
                boolean doTap = touchState != TouchState.MOVEIMAGE;
                if (doTap) {
                    doTap = System.currentTimeMillis() - touchDownTime <= 150;
                }
                if (doTap) {
                    doTap = y > dpToPx(40) && displayRect.contains((int) x, (int) y);
                }
                if (doTap) {
                    if (singleTapListener != null) {
                        singleTapListener.onTap();
                    }
                }
                // Every release commits the drag and pan in progress into the accumulated and
                // saved offsets, then clears pointer positions, the tail handle, the state and
                // inBounds, so the next press starts from rest.
                accumOffsetX += dragDeltaX;
                accumOffsetY += dragDeltaY;
                dragDeltaY = 0;
                dragDeltaX = 0;
                savedOffsetX += offsetX;
                savedOffsetY += offsetY;
                offsetY = 0;
                offsetX = 0;
                startX[1] = startX[0] = 0;
                startY[1] = startY[0] = 0;
                currentX[1] = currentX[0] = 0;
                currentY[1] = currentY[0] = 0;
                bubbleHandle = -1;
                touchState = TouchState.NONE;
                inBounds = false;
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                currentX[index] = x;
                currentY[index] = y;
                try {
                    // Reached by first-pointer moves in any state except MOVEBUBBLE. dx and dy run
                    // from the selection's center to the finger; doubling that distance and
                    // projecting it on the item's angle gives the box the finger would be a corner
                    // of. Angle 0 with the finger 30 right and 40 below gives diameter 100, width
                    // 60 and height 80.
                    if (touchState != TouchState.MOVEBUBBLE && index == 0) {
                        float dx = currentX[0] - selectionRect.centerX();
                        float dy = currentY[0] - selectionRect.centerY();
                        double diameter = Math.sqrt(dx * dx + dy * dy) * 2.0;
                        if (clipArt != null) {
                            double angle = (useClipArt ? clipArt.getRotation() : notSelection ? 0 : pathItem.getSpread()) * Math.PI / 180.0
                                    - Math.atan2(dy, dx);
                            double scaledW = Math.abs(Math.cos(angle) * diameter);
                            double scaledH = Math.abs(Math.sin(angle) * diameter);
                            if (useClipArt) {
                                float px = event.getX(0) - event.getX(1);
                                // The two-finger angle comes from atan, between -90 and 90
                                // degrees; negatives gain 360, so deg ends between 0 and 90 or
                                // between 270 and 360.
                                int deg = (int) (Math.atan((event.getY(0) - event.getY(1)) / px) * 180.0 / Math.PI);
                                if (deg < 0) {
                                    deg += 360;
                                } else if (deg > 360) {
                                    deg -= 360;
                                }
                                // Fine scale mode multiplies the resize ratios by 0.2 here and by
                                // 0.4 in the matching block further down.
                                if (ColorMainActivity.fineScaleMode) {
                                    clipArt.setRotation(deg);
                                    clipArt.scaleBy(scaledW / selectionRect.width() * 0.2, scaledH / selectionRect.height() * 0.2);
                                } else {
                                    clipArt.setRotation(deg);
                                    clipArt.scaleBy(scaledW / selectionRect.width(), scaledH / selectionRect.height());
                                }
                                invalidate();
                                invalidate();
                            } else if (!notSelection) {
                                pathItem.scaleBy(scaledW / selectionRect.width(), scaledH / selectionRect.height());
                            } else if (selection != null) {
                                selection.scale(scaledW / selectionRect.width(), scaledH / selectionRect.height());
                            } else {
                                float px = event.getX(0) - event.getX(1);
                                int deg = (int) (Math.atan((event.getY(0) - event.getY(1)) / px) * 180.0 / Math.PI);
                                if (deg < 0) {
                                    deg += 360;
                                } else if (deg > 360) {
                                    deg -= 360;
                                }
                                if (ColorMainActivity.fineScaleMode) {
                                    clipArt.setRotation(deg);
                                    clipArt.scaleBy(scaledW / selectionRect.width() * 0.4, scaledH / selectionRect.height() * 0.4);
                                } else {
                                    clipArt.setRotation(deg);
                                    clipArt.scaleBy(scaledW / selectionRect.width(), scaledH / selectionRect.height());
                                }
                                invalidate();
                            }
                        }
                        invalidate();
                        if (pathItem != null) {
                            if (toolType != EffectType.SpeechBubble) {
                                if (ColorMainActivity.textEditing || ColorMainActivity.shapeGestureMode) {
                                    float px = event.getX(0) - event.getX(1);
                                    int deg = (int) (Math.atan((event.getY(0) - event.getY(1)) / px) * 180.0 / Math.PI);
                                    if (deg < 0) {
                                        deg += 360;
                                    } else if (deg > 360) {
                                        deg -= 360;
                                    }
                                    double angle = (notSelection ? 0 : pathItem.getSpread()) * Math.PI / 180.0 - Math.atan2(dy, dx);
                                    double scaledW = Math.abs(Math.cos(angle) * diameter);
                                    double scaledH = Math.abs(Math.sin(angle) * diameter);
                                    // Text changes its font size by the width ratio, only when the
                                    // press began inside the grown selection, and takes the
                                    // two-finger angle as its spread. Size 40 with a ratio of 60
                                    // over 50 becomes 48.
                                    if (toolType == EffectType.Text) {
                                        if (inBounds) {
                                            pathItem.setSize((int) (pathItem.getSize() * scaledW / selectionRect.width()));
                                            pathItem.setSpread(deg);
                                            invalidate();
                                        }
                                    } else {
                                        pathItem.setSpread(deg);
                                        pathItem.scaleBy(scaledW / selectionRect.width(), scaledH / selectionRect.height());
                                    }
                                    invalidate();
                                }
                            } else {
                                Log.e("this.touchState =", "" + touchState);
                                // For a speech bubble, DEFORM resizes it like the other shapes,
                                // and POINTER_DOWN moves the touched tail handle to the finger,
                                // converted to bitmap pixels.
                                if (touchState == TouchState.DEFORM) {
                                    Log.e("SpeechBubble Resize:", "............................");
                                    double angle = pathItem.getSpread() * Math.PI / 180.0 - Math.atan2(dy, dx);
                                    double scaledW = Math.abs(Math.cos(angle) * diameter);
                                    double scaledH = Math.abs(Math.sin(angle) * diameter);
                                    pathItem.scaleBy(scaledW / selectionRect.width(), scaledH / selectionRect.height());
                                } else if (touchState == TouchState.POINTER_DOWN) {
                                    Log.e("SpeechBubble: Move", "............................");
                                    ((TextBubble) pathItem).moveHandle(toImageCoords(x, y), bubbleHandle);
                                }
                                invalidate();
                            }
                        }
                    } else if (touchState != TouchState.MOVE && index == 0) {
                        if (!inBounds) {
                            return true;
                        }
                        dragDeltaX = currentX[0] - startX[0];
                        dragDeltaY = currentY[0] - startY[0];
                    } else if (touchState != TouchState.MOVEIMAGE && index == 0) {
                        offsetX = currentX[0] - startX[0];
                        offsetY = currentY[0] - startY[0];
                    } else if (touchState != TouchState.DEFORM && index == 0) {
                        float dx = currentX[0] - selectionRect.centerX();
                        float dy = currentY[0] - selectionRect.centerY();
                        double diameter = Math.sqrt(dx * dx + dy * dy) * 2.0;
                        double angle = (useClipArt ? clipArt.getRotation() : notSelection ? 0 : pathItem.getSpread()) * Math.PI / 180.0
                                - Math.atan2(dy, dx);
                        double scaledW = Math.abs(Math.cos(angle) * diameter);
                        double scaledH = Math.abs(Math.sin(angle) * diameter);
                        if (useClipArt) {
                            clipArt.scaleBy(scaledW / selectionRect.width(), scaledH / selectionRect.height());
                        } else if (notSelection) {
                            clipArt.scaleBy(scaledW / selectionRect.width(), scaledH / selectionRect.height());
                        }
                    } else if (touchState != TouchState.ROTATE && index == 0) {
                        // Angle from the selection's center to the finger plus 90 degrees, so
                        // straight up reads 0 and straight right 90. Values less than 5 degrees
                        // from 0, 90, 180 or 270 snap to that angle.
                        int deg = (int) (Math.atan2(currentY[0] - selectionRect.centerY(), currentX[0] - selectionRect.centerX()) * 180.0 / Math.PI
                                + 90.0);
                        if (deg < 0) {
                            deg += 360;
                        } else if (deg > 360) {
                            deg -= 360;
                        }
                        // snap to the nearest right angle
                        if (deg <= 355 && deg >= 5) {
                            if (deg > 85 && deg < 95) {
                                deg = 90;
                            } else if (deg > 175 && deg < 185) {
                                deg = 180;
                            } else if (deg > 265 && deg < 275) {
                                deg = 270;
                            }
                        } else {
                            deg = 0;
                        }
                        if (useClipArt) {
                            clipArt.setRotation(deg);
                        } else if (!notSelection) {
                            pathItem.setSpread(deg);
                        }
                    } else {
                        // Second-pointer moves end here; only the SCALE state zooms, with the same
                        // 94 and 106 percent steps as the first block.
                        if (touchState != TouchState.SCALE) {
                            return true;
                        }
                        float dx = currentX[1] - currentX[0];
                        float dy = currentY[1] - currentY[0];
                        float newDistSq = dx * dx + dy * dy;
                        if (newDistSq == scaleDistSq) {
                            return true;
                        }
                        zoomBy(newDistSq >= scaleDistSq ? 94 : 106);
                        scaleDistSq = newDistSq;
                    }
                    invalidate();
                } catch (Exception e) {
                    Log.e("Error.....", e.toString());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }


    int touchMode; // 0 none, 1 drag, 2 zoom
    public static  String logTag = "ZOOM";

    /**
     * Handles the first pointer in the image-editing modes. Freehand tools add points in bitmap
     * pixels on every move; the line tool drags the whole line, drags one end, or draws a new
     * line; polyline and polygon tools add, drag or delete control points or move the whole shape.
     * The chosen handle is held in lineHandle or polyHandle from down to up.
     */
    public boolean onLineTouch(MotionEvent event, int action, float trueX, float trueY, float screenX, float screenY) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                currentX[0] = lastX[0] = startX[0] = trueX;
                currentY[0] = lastY[0] = startY[0] = trueY;
                if (toolType == EffectType.Effectbrush || toolType == EffectType.Eraser
                        || toolType == EffectType.Pencil) {
                    // Each press starts a new stroke whose first point is the touch in bitmap
                    // pixels.
                    lineItem.addShape();
                    lineItem.addPolyPoint(toImageCoords(trueX, trueY));
                } else if (toolType == EffectType.Line) {
                    lineHandle = -2;
                    // The arrow handle is tested first, so where it overlaps an end handle the
                    // whole line moves; a press on no handle starts a new line.
                    if (lineHandlePoint != null && handleRectAt(lineHandlePoint).contains(screenX, screenY)) {
                        lineHandle = -1;
                    } else {
                        LineSegment line = lineItem.popLine();
                        if (line != null) {
                            if (handleRect(line.startX, line.startY).contains(screenX, screenY)) {
                                lineHandle = 0;
                            } else if (handleRect(line.endX, line.endY).contains(screenX, screenY)) {
                                lineHandle = 1;
                            }
                        }
                        if (lineHandle == -2) {
                            lineItem.addLine();
                        }
                    }
                } else if (toolType== EffectType.Polyline || toolType== EffectType.Polygon) {
                    // A press on the delete icon passes polyIndex to setShapeType, clears the icon
                    // and sets polyHandle to -3, so this press's moves change nothing.
                    if (polyIndex >= 0 && polyNewPoint != null) {
                        if (handleRectAt(polyNewPoint).contains(screenX, screenY)) {
                            lineItem.setShapeType(polyIndex);
                            polyIndex = -2;
                            polyHandle = -3;
                            polyNewPoint = null;
                            invalidate();
                            return true;
                        }
                    }
                    polyHandle = -2;
                    if (polyHandlePoint != null && handleRectAt(polyHandlePoint).contains(screenX, screenY)) {
                        polyHandle = -1;
                    } else {
                        ControlPoints cps = lineItem.currentShape;
                        if (cps != null && cps.count > 0) {
                            int i, count = cps.count;
                            for (i = 0; i < count; i++) {
                                PointF pt = cps.scaledPoints[i];
                                if (handleRectAt(pt).contains(screenX, screenY)) {
                                    polyHandle = i;
                                    break;
                                }
                            }
                        }
                    }
                    // When no handle was hit, a shape with two or more points first asks
                    // findPointIndex for a point at the press and moves it; otherwise a point is
                    // added. The first point is added twice, giving a second point that later
                    // moves drag through setCurrentPoint.
                    if (polyHandle == -2) {
                        PointF p = toImageCoords(trueX, trueY);
                        if (lineItem.currentShape.count > 1) {
                            int idx = lineItem.findPointIndex(p);
                            if (idx != -1) {
                                lineItem.moveCurrentPoint(p, idx);
                                polyHandle = idx;
                            }
                        }

                        if (polyHandle == -2) {
                            lineItem.addShapePoint(p);
                            if (lineItem.currentShape.count == 1) {
                                lineItem.addShapePoint(p);
                            }
                        }
                    }
                    // The point that shows the delete icon next: the touched handle, or the newest
                    // point when the arrow was hit or a point was added.
                    polyIndex = (polyHandle >= 0) ? polyHandle : lineItem.currentShape.count - 1;
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                currentX[0] = lastX[0] = trueX;
                currentY[0] = lastY[0] = trueY;
                if (toolType == EffectType.Effectbrush || toolType == EffectType.Eraser
                        || toolType == EffectType.Pencil) {
                    PointF p = toImageCoords(trueX, trueY);
                    lineItem.addPolyPoint(p);
                } else if (toolType == EffectType.Line) {
                    int l = lineHandle;
                    if (l == -1) {
                        lineItem.extendLine(
                                (currentX[0] - startX[0]) / scale,
                                (currentY[0] - startY[0]) / scale);
                        startX[0] = currentX[0];
                        startY[0] = currentY[0];
                    } else if (l != -2) {
                        PointF currentPoint = toImageCoords(trueX, trueY);
                        lineItem.setLinePoint(currentPoint, lineHandle);
                    } else {
                        // A new line stretches from the press point to the finger, both converted
                        // to bitmap pixels.
                        PointF startPoint = toImageCoords(startX[0], startY[0]);
                        PointF endPoint = toImageCoords(lastX[0], lastY[0]);
                        lineItem.setLineEnds(startPoint, endPoint);
                    }
                } else if (toolType== EffectType.Polyline || toolType== EffectType.Polygon) {
                    int idx = polyHandle;
                    if (idx == -1) {
                        lineItem.moveShape(
                                (currentX[0] - startX[0]) / scale,
                                (currentY[0] - startY[0]) / scale);
                        startX[0] = currentX[0];
                        startY[0] = currentY[0];
                    } else if (idx >= 0) {
                        PointF currentPoint = toImageCoords(trueX, trueY);
                        lineItem.setShapePoint(currentPoint, polyHandle);
                    } else if (idx != -3) {
                        PointF currentPoint = toImageCoords(trueX, trueY);
                        lineItem.setCurrentPoint(currentPoint);
                    }
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP: {
                // Release clears positions and handle choices, then notifies the action-up
                // listener if one is set.
                currentX[0] = lastX[0] = startX[0] = 0;
                currentY[0] = lastY[0] = startY[0] = 0;
                polyHandle = -2;
                lineHandle = -2;
                if (actionUpListener != null) {
                    actionUpListener.onActionUp();
                }
                return true;
            }
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Returns false with no brush item or when it holds no lines, shapes or points in progress;
     * otherwise resets the item, redraws and returns true.
     */
    public boolean commitLine() {
        if (this.lineItem == null) {
            return false;
        }
        if (lineItem.lineCount>0||lineItem.shapeCount>0||lineItem.currentShape.count>0) {
            lineItem.reset();
            invalidate();
            return true;
        } else
            return false;

    }

    /**
     * Clears every drag and pan offset and the first pointer's positions, and empties the brush
     * item's counts and current shape; the zoom level is left as it is.
     */
    public void resetOffsets() {
        dragDeltaX = 0;
        accumOffsetX = 0;
        dragDeltaY = 0;
        accumOffsetY = 0;
        offsetX = 0;
        savedOffsetX = 0;
        offsetY = 0;
        savedOffsetY = 0;
        startX[0] = lastX[0] = 0;
        startY[0] = lastY[0] = 0;
        if (lineItem != null) {
            lineItem.lineCount = 0;
            lineItem.shapeCount = 0;
            lineItem.currentShape = new ControlPoints();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a colour index set, each event samples the bitmap pixel under the pointer into
        // editor.colorValue, 0 when outside, then fires the tap listener. Otherwise the object
        // modes go to onItemTouch and the image-editing modes to onLineTouch for the first pointer
        // only; collage mode and anything left over fall to the base View.
        int action = event.getActionMasked();
        final int index = event.getActionIndex();

        // Pointer indexes 2 and above go to the base view, which keeps the two-slot position
        // arrays in range.
        if (index > 1)
            // only handle the first two fingers, else let parent handle
            return super.onTouchEvent(event);

        final float x = event.getX(index);
        final float y = event.getY(index);

        if (editor.colorIndex != -1) {
            editor.colorValue = 0;
            if (bitmap != null) {
                PointF p = toImageCoords(x, y);
                int px=(int)p.x,py=(int)p.y;
                if (px >= 0 && py >= 0 && px < bitmap.getWidth() && py < bitmap.getHeight()) {
                    editor.colorValue = bitmap.getPixel(px, py);
                }
            }
            if (singleTapListener != null) {
                singleTapListener.onTap();
            }
        } else {
            final PointF point = new PointF(x, y);
            // Snapping changes only the position used for editing; the raw x and y still go along
            // for handle hit tests.
            if (gridEnabled && snapEnabled) {
                point.set(snapToGrid(x, y));
            }
            EditMode mode = editor.mode;
            if (mode != EditMode.COLLAGE) {
                if (mode != EditMode.EDIT_IMAGE && mode != EditMode.EDIT_INSERTED_IMAGE) {
                    return onItemTouch(event, action, index, point.x, point.y, x, y);
                }
                if (index == 0) {
                    // Only make changes if first finger active
                    return onLineTouch(event, action, point.x, point.y, x, y);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Bitmap getEffectImg() {
        return effectBitmap;
    }

    /**
     * Shows a new bitmap from its full extent and passes its size to the current item; b must not
     * be null, since its size is read at once.
     */
    public void setBitmap(Bitmap b) {

        this.bitmap = b;
        this.srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        syncSize();
        invalidate();
    }

    /**
     * Replaces the effect image, recycling the previous effect and brush bitmaps first; null is
     * ignored, and the old bitmaps must not be used after the call.
     */
    public void setEffectImg(Bitmap bitmap) {
        if(bitmap!=null){
            BitmapUtil.recycleBitmap(effectBitmap);
            BitmapUtil.recycleBitmap(brushBitmap);
            this.effectBitmap=bitmap;
        }
    }

    /**
     * Resets the static state left by earlier instances, creates empty handle rectangles and
     * two-slot pointer arrays, then sets up the paints, which also creates the default pathItem.
     * The other two constructors do the same.
     */
    public ToolsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pathItem = null;
        clipArt = null;
        offsetX = 0;
        offsetY = 0;
        dragDeltaX = 0;
        dragDeltaY = 0;
        EditorState.getMaxImageSize();
        rotateHandleRect = new RectF(0,0,0,0);
        deformHandleRect = new RectF(0,0,0,0);
        startX = new float[2];
        startY = new float[2];
        lastX = new float[2];
        lastY = new float[2];
        currentX = new float[2];
        currentY = new float[2];
        initPaints();
    }

    public ToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathItem = null;
        clipArt = null;
        offsetX = 0;
        offsetY = 0;
        dragDeltaX = 0;
        dragDeltaY = 0;
        EditorState.getMaxImageSize();
        rotateHandleRect = new RectF(0,0,0,0);
        deformHandleRect = new RectF(0,0,0,0);

        startX = new float[2];
        startY = new float[2];
        lastX = new float[2];
        lastY = new float[2];
        currentX = new float[2];
        currentY = new float[2];
        initPaints();
    }
    public SurfaceHolder getSurfaceHolder(){
        return  null;
    }

    public ToolsView(Context context) {
        super(context);
        pathItem = null;
        clipArt = null;
        offsetX = 0;
        offsetY = 0;
        dragDeltaX = 0;
        dragDeltaY = 0;
        EditorState.getMaxImageSize();
        rotateHandleRect = new RectF(0,0,0,0);
        deformHandleRect = new RectF(0,0,0,0);
        startX = new float[2];
        startY = new float[2];
        lastX = new float[2];
        lastY = new float[2];
        currentX = new float[2];
        currentY = new float[2];
        initPaints();
    }
    /**
     * Sets pathItem's spread, which drawItem uses as the outline's rotation; clipArt is not
     * touched.
     */
    public void setAngleClipart(int spread){
        pathItem.setSpread(spread);
    }
    /**
     * Clamps the zoom percentage into 25..2000, so 3000 becomes 2000 and 10 becomes 25; it takes
     * effect on the next onDraw.
     */
    public void setScale(float scale) {
        scalePercent = Math.max(minScale, Math.min(maxScale, scale));
    }

    public BrushEffect getLineBase() {
        return lineItem;
    }

    /**
     * Makes effectBase the active non-path item, its own type choosing which slot receives it.
     */
    public void setFilter(Effect effectBase) {
        setItem(effectBase, false , effectBase.type);
    }

    public void setSingleTapListener(SingleTapListener l) {
        singleTapListener = l;
    }

    public void setOpenPictureListener(OpenPictureListener l) {
    }

    private SingleTapListener singleTapListener;

    public interface OpenPictureListener {
    }

    /**
     * Passes the bitmap's width and height to the active object, pathItem taking precedence over
     * clipArt; without a bitmap nothing happens.
     */
    public void syncSize() {
        if (this.bitmap == null)
            return;
        if (getPathBase() != null)
            getPathBase().onChange(bitmap.getWidth(), bitmap.getHeight());
        else if (clipArt!=null) {
            clipArt.onChange(bitmap.getWidth(), bitmap.getHeight());
        }
    }
}
