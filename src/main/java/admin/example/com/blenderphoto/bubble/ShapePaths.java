/*
 * Turns a ShapeType and a box given by left, top, width and height into an android.graphics.Path
 * for drawing. createShapePath is the entry point. Heart goes to PathUtil.createFittedPath with a
 * CommandPath built from two literal strings. Circles1, Rectangle and Ellipse come straight from
 * Path's oval and rect helpers, and Pacman and the rounded types get null. Every other type asks
 * buildPoints for a vertex array, joins it with straight lines and passes it through
 * PathUtil.mirrorPath. buildPoints places vertices at fixed fractions of the box or on ellipses
 * about its centre, then rotates them when needsRotation says so.
 */
package admin.example.com.blenderphoto.bubble;

import admin.example.com.blenderphoto.editor.util.MathUtil;
import admin.example.com.blenderphoto.editor.util.PathUtil;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

/**
 * Holds only static methods and no fields, so each result depends on the arguments alone;
 * buildPoints allocates a fresh PointF array on every call.
 */
public class ShapePaths {
    /**
     * True for Capsule and the five RoundedRectangle types. createShapePath checks this before it
     * would reach buildPoints and returns null for these types, so callers get null for them and
     * need to handle it.
     */
    public static boolean isRounded(ShapeType type) {
        return type == ShapeType.Capsule || type == ShapeType.RoundedRectangle1 || type == ShapeType.RoundedRectangle2 || type == ShapeType.RoundedRectangle3 || type == ShapeType.RoundedRectangle4 || type == ShapeType.RoundedRectangle5;
    }

    /**
     * Returns false when the angle is exactly 0.0 or 360.0. It also returns false at exactly 180.0
     * for Rectangle, Cross1, Rhombus, Octagon, Star4_1 and Star4_2: their vertex sets in
     * buildPoints are symmetric about the box centre, so a half-turn lands each outline on itself.
     * The comparison is exact double equality, so 180.0000001, 720.0 or -360.0 all return true and
     * lead to a rotation. Every other type is rotated at 180.0.
     */
    public static boolean needsRotation(ShapeType type, double angle) {
        return (angle == 0.0d || angle == 360.0d || ((type == ShapeType.Rectangle || type == ShapeType.Cross1 || type == ShapeType.Rhombus || type == ShapeType.Octagon || type == ShapeType.Star4_1 || type == ShapeType.Star4_2) && angle == 180.0d)) ? false : true;
    }

    /**
     * left and top are the box's upper-left corner, so a shape spans left to left + width and top
     * to top + height. mirrorH and mirrorV are used only by the Heart and polygon branches. The
     * oval and rectangle branches return before any mirroring, and those outlines look the same
     * when flipped across their box's centre lines. The result can be null, as described below.
     */
    public static Path createShapePath(ShapeType shapeType, float left, float top, float width, float height, boolean mirrorH, boolean mirrorV) {
        Path path1;
        // Heart is not built from vertices. A CommandPath made from two literal strings is handed
        // to PathUtil.createFittedPath together with the box centre and the full width and height.
        // The centre is computed here: left 10, top 20, width 100 and height 60 give (60, 50).
        if (shapeType == ShapeType.Heart) {
            return PathUtil.createFittedPath(new CommandPath("3040|5248|2892|5206|2475|4874|1787|4255|1035|3583|553|3062|341|2692|113|2309|0|1937|0|1576|0|1260|86|977|259|727|418|492|640|310|927|179|1189|60|1456|0|1727|0|2356|0|2793|259|3040|777|3288|259|3725|0|4353|0|4625|0|4892|60|5154|179|5441|310|5663|492|5821|727|5994|977|6081|1260|6081|1576|6081|1937|5971|2307|5751|2686|5531|3065|5048|3591|4301|4262|3604|4891|3184|5220|3040|5248", "033333333333333333333333333333333333333333|n163"), left + (width / 2.0f), top + (height / 2.0f), width, height, mirrorH, mirrorV, false);
        }
        // Circles1 and Ellipse take identical branches: an oval inscribed in the box, drawn
        // clockwise. A non-square box therefore gives an ellipse for Circles1 too. The RectF is
        // built as (left, top, width + left, height + top), the corner form RectF expects.
        if (shapeType == ShapeType.Circles1) {
            path1 = new Path();
            path1.addOval(new RectF(left, top, width + left, height + top), Path.Direction.CW);
            return path1;
        } else if (shapeType == ShapeType.Rectangle) {
            path1 = new Path();
            path1.addRect(left, top, left + width, top + height, Path.Direction.CW);
            return path1;
        } else if (shapeType == ShapeType.Ellipse) {
            path1 = new Path();
            path1.addOval(new RectF(left, top, width + left, height + top), Path.Direction.CW);
            return path1;
        } else if (shapeType == ShapeType.Pacman || isRounded(shapeType)) {
            return null;
        } else {
            // Rotation 0.0 is passed, so needsRotation inside buildPoints returns false and the
            // vertices come back unrotated, in absolute box coordinates.
            PointF[] P = buildPoints(shapeType, left, top, width, height, 0.0d);
            // A null array means buildPoints has no case for the type, and a length of 0 or 1
            // cannot form a segment. Both cases give a null Path, so callers must check the result
            // before drawing.
            if (P == null || P.length < 2 || P.length < 2) {
                return null;
            }
            Path output = new Path();
            // WINDING is Android's non-zero rule: a point is filled when the outline circles it a
            // non-zero net number of times. It matters for vertex lists whose edges cross, such as
            // SandGlass, Cross6, Squares3 or Block1, where it decides which overlapping regions
            // are painted.
            output.setFillType(Path.FillType.WINDING);
            Log.e("points[0]==null", ("" + (P[0] == null)));
            int b = 1;
            // The outline starts from index 0, and each later vertex is joined in array order.
            output.moveTo(P[0].x, P[0].y);
            while (b < P.length) {
                output.lineTo(P[b].x, P[b].y);
                b++;
            }
            // Closing joins the last vertex back to the first. With exactly two points, as Bezier1
            // gives, the path stays one open segment. Three or more points make a closed polygon
            // whose final edge is implicit, so the vertex lists do not repeat their first point at
            // the end.
            if (P.length > 2) {
                output.close();
            }
            // The flags are applied to the finished path, not to the vertex array, so buildPoints
            // never sees them.
            PathUtil.mirrorPath(output, mirrorH, mirrorV);
            return output;
        }
    }

    /**
     * Returns the polygon's vertices in absolute coordinates and in drawing order, or null when
     * the switch has no case for shapeType. Most cases place vertices at fixed fractions of the
     * box. The star, block-cross, ellipse, hexagon, pentagon and octagon cases use trigonometry
     * about the box centre. Angles grow from the positive x axis toward positive y, which is
     * clockwise on screen because Android's canvas y axis points down. rotate is in degrees.
     */
    private static PointF[] buildPoints(ShapeType shapeType, float $left, float $top, float $width, float $height, double rotate) {
        PointF[] points = null;
        // These are shared fractions of the box used by many cases. $rx and $ry are half sizes, a1
        // and b1 thirds, $a2 and b2 quarters, and the Inverted values mark three quarters. Width
        // 200 gives $rx 100, a1 about 66.67, $a2 50 and $a2Inverted 150. Several cases below
        // reassign $a2, b2, a1 or b1 to other fractions. The Inverted values were computed first,
        // so they stay at three quarters even then.
        float $rx = $width / 2.0f;
        float a1 = $width / 3.0f;
        float $a2 = $width / 4.0f;
        float $a2Inverted = $width - $a2;
        float $ry = $height / 2.0f;
        float b1 = $height / 3.0f;
        float b2 = $height / 4.0f;
        float b2Inverted = $height - b2;
        // Converts degrees to radians for the rotation step after the switch, the only place
        // radians is read. rotate 90 gives about 1.5708 and rotate 45 about 0.7854.
        double radians = 3.141592653589793d * rotate / 180.0d;
        // centerX and centerY are offsets from the box corner, not absolute coordinates. Every use
        // adds $left or $top to them.
        float centerX = $rx;
        float centerY = $ry;
        // A type with no case here leaves points null, and createShapePath then returns null for
        // it.
        switch (shapeType) {
            case Bin:
                // Bin is laid out on a 48 by 48 grid scaled to the box, so a 96 by 96 box gives a
                // scale of 2 on both axes. The topmost piece spans grid x 17 to 30 (34 to 60). A
                // wider band runs from x 4 to 43 between y 3 and 10. The body narrows to x 8 to 39
                // and tapers into the bottom corners. The bottom edge uses $top + $height
                // directly, which equals 48 grid units.
                float scalex = $width / 48.0f;
                float scaley = $height / 48.0f;
                points = new PointF[14];
                points[0] = new PointF($left + (4.0f * scalex), $top + (3.0f * scaley));
                points[1] = new PointF($left + (14.0f * scalex), $top + (3.0f * scaley));
                points[2] = new PointF($left + (17.0f * scalex), $top);
                points[3] = new PointF($left + (30.0f * scalex), $top);
                points[4] = new PointF($left + (33.0f * scalex), $top + (3.0f * scaley));
                points[5] = new PointF($left + (43.0f * scalex), $top + (3.0f * scaley));
                points[6] = new PointF($left + (43.0f * scalex), $top + (10.0f * scaley));
                points[7] = new PointF($left + (39.0f * scalex), $top + (10.0f * scaley));
                points[8] = new PointF($left + (39.0f * scalex), $top + (46.0f * scaley));
                points[9] = new PointF($left + (37.0f * scalex), $top + $height);
                points[10] = new PointF($left + (10.0f * scalex), $top + $height);
                points[11] = new PointF($left + (8.0f * scalex), $top + (46.0f * scaley));
                points[12] = new PointF($left + (8.0f * scalex), $top + (10.0f * scaley));
                points[13] = new PointF($left + (4.0f * scalex), $top + (10.0f * scaley));
                break;
            case ArrowRight:
                // ArrowRight has a shaft from the left edge between the quarter and three-quarter
                // heights, and a head whose base is at half width with its tip at mid-right. A 200
                // by 100 box gives a shaft from y 25 to 75, a head base at x 100 and the tip at
                // (200, 50), all offset by $left and $top.
                points = new PointF[]{new PointF($left, $top + b2), new PointF($left + $rx, $top + b2), new PointF($left + $rx, $top), new PointF($left + $width, $top + $ry), new PointF($left + $rx, $top + $height), new PointF($left + $rx, $top + b2Inverted), new PointF($left, $top + b2Inverted)};
                break;
            case ArrowLeft:
                // Uses the same seven vertices as ArrowRight reflected left to right. The shaft
                // ends at the right edge and the tip sits at ($left, $top + $ry).
                points = new PointF[7];
                points[0] = new PointF($left + $width, $top + b2);
                points[1] = new PointF($left + $rx, $top + b2);
                points[2] = new PointF($left + $rx, $top);
                points[3] = new PointF($left, $top + $ry);
                points[4] = new PointF($left + $rx, $top + $height);
                points[5] = new PointF($left + $rx, $top + b2Inverted);
                points[6] = new PointF($left + $width, $top + b2Inverted);
                break;
            case ArrowUp:
                // ArrowUp and ArrowDown swap the roles of the axes. The shaft runs between $a2 and
                // $a2Inverted across the width, the head base lies at half height, and the tip is
                // at mid-top for up or mid-bottom for down. Width 80 gives a shaft from x 20 to
                // 60.
                points = new PointF[]{new PointF($left + $a2, $top + $height), new PointF($left + $a2, $top + $ry), new PointF($left + 0.0f, $top + $ry), new PointF($left + $rx, $top + 0.0f), new PointF($left + $width, $top + $ry), new PointF($left + $a2Inverted, $top + $ry), new PointF($left + $a2Inverted, $top + $height)};
                break;
            case ArrowDown:
                points = new PointF[]{new PointF($left + $a2Inverted, $top), new PointF($left + $a2Inverted, $top + $ry), new PointF($left + $width, $top + $ry), new PointF($left + $rx, $top + $height), new PointF($left + 0.0f, $top + $ry), new PointF($left + $a2, $top + $ry), new PointF($left + $a2, $top)};
                break;
            case ArrowRightLeft:
                // Puts heads at both ends, each a quarter of the width deep, joined by a shaft
                // between the quarter and three-quarter heights. The ten vertices go from the left
                // tip over the top to the right tip and back along the bottom.
                points = new PointF[]{new PointF($left + 0.0f, $top + $ry), new PointF($left + $a2, $top + 0.0f), new PointF($left + $a2, $top + b2), new PointF($left + $a2Inverted, $top + b2), new PointF($left + $a2Inverted, $top + 0.0f), new PointF($left + $width, $top + $ry), new PointF($left + $a2Inverted, $top + $height), new PointF($left + $a2Inverted, $top + b2Inverted), new PointF($left + $a2, $top + b2Inverted), new PointF($left + $a2, $top + $height)};
                break;
            case ArrowUpDown:
                // The vertical twin of ArrowRightLeft: tips at mid-top and mid-bottom, heads a
                // quarter of the height deep, and a shaft between the quarter and three-quarter
                // widths.
                points = new PointF[]{new PointF($left + $rx, $top + 0.0f), new PointF($left + $width, $top + b2), new PointF($left + $a2Inverted, $top + b2), new PointF($left + $a2Inverted, $top + b2Inverted), new PointF($left + $width, $top + b2Inverted), new PointF($left + $rx, $top + $height), new PointF($left + 0.0f, $top + b2Inverted), new PointF($left + $a2, $top + b2Inverted), new PointF($left + $a2, $top + b2), new PointF($left + 0.0f, $top + b2)};
                break;
            case ArrowQuad:
                // Four heads on a grid of fifths and tenths, walked clockwise from the top tip
                // with six vertices per arm. In a 100 by 100 box the top head spans x 30 to 70 at
                // y 20, and the shafts are 20 wide (x 40 to 60 and y 40 to 60). The side head
                // bases sit at x 80 and x 20 and span y 30 to 70.
                points = new PointF[]{
                        new PointF($left + $rx, $top + 0.0f),
                        new PointF($left + (($width * 7.0f) / 10.0f), $top + ($height / 5.0f)),
                        new PointF($left + (($width * 3.0f) / 5.0f), $top + ($height / 5.0f)),
                        new PointF($left + (($width * 3.0f) / 5.0f), $top + ((2.0f * $height) / 5.0f)),
                        new PointF($left + ((4.0f * $width) / 5.0f), $top + ((2.0f * $height) / 5.0f)),
                        new PointF($left + ((4.0f * $width) / 5.0f), $top + ((3.0f * $height) / 10.0f)),
                        new PointF($left + $width, $top + $ry),
                        new PointF($left + ((4.0f * $width) / 5.0f), $top + (($height * 7.0f) / 10.0f)),
                        new PointF($left + ((4.0f * $width) / 5.0f), $top + ((3.0f * $height) / 5.0f)),
                        new PointF($left + (($width * 3.0f) / 5.0f), $top + ((3.0f * $height) / 5.0f)),
                        new PointF($left + (($width * 3.0f) / 5.0f), $top + ((4.0f * $height) / 5.0f)),
                        new PointF($left + (($width * 7.0f) / 10.0f), $top + ((4.0f * $height) / 5.0f)),
                        new PointF($left + $rx, $top + $height),
                        new PointF($left + (($width * 3.0f) / 10.0f), $top + ((4.0f * $height) / 5.0f)),
                        new PointF($left + (($width * 2.0f) / 5.0f), $top + ((4.0f * $height) / 5.0f)),
                        new PointF($left + (($width * 2.0f) / 5.0f), $top + ((3.0f * $height) / 5.0f)),
                        new PointF($left + ($width / 5.0f), $top + ((3.0f * $height) / 5.0f)),
                        new PointF($left + ($width / 5.0f), $top + (($height * 7.0f) / 10.0f)),
                        new PointF($left + 0.0f, $top + $ry),
                        new PointF($left + ($width / 5.0f), $top + ((3.0f * $height) / 10.0f)),
                        new PointF($left + ($width / 5.0f), $top + ((2.0f * $height) / 5.0f)),
                        new PointF($left + (($width * 2.0f) / 5.0f), $top + ((2.0f * $height) / 5.0f)),
                        new PointF($left + (($width * 2.0f) / 5.0f), $top + ($height / 5.0f)),
                        new PointF($left + (($width * 3.0f) / 10.0f), $top + ($height / 5.0f))};
                break;
            case ArrowNotched:
                // ArrowRight plus an eighth vertex that cuts a notch into the tail. The notch
                // depth is b2, a quarter of the height, used as an x offset, so it scales with
                // height and not width. A 300 by 100 box puts the notch point at x $left + 25.
                points = new PointF[]{new PointF($left, $top + b2), new PointF($left + $rx, $top + b2), new PointF($left + $rx, $top), new PointF($left + $width, $top + $ry), new PointF($left + $rx, $top + $height), new PointF($left + $rx, $top + b2Inverted), new PointF($left, $top + b2Inverted), new PointF($left + b2, $top + $ry)};
                break;
            case ArrowPentagon:
                // ArrowPentagon is a box whose right side becomes a point: the top and bottom
                // edges stop at three-quarter width and meet at mid-right. ArrowChevron below adds
                // a sixth vertex that indents the left side by a quarter width.
                points = new PointF[5];
                points[0] = new PointF($left, $top);
                points[1] = new PointF($left + $a2Inverted, $top);
                points[2] = new PointF($left + $width, $top + $ry);
                points[3] = new PointF($left + $a2Inverted, $top + $height);
                points[4] = new PointF($left, $top + $height);
                break;
            case ArrowChevron:
                points = new PointF[]{new PointF($left, $top), new PointF($left + $a2Inverted, $top), new PointF($left + $width, $top + $ry), new PointF($left + $a2Inverted, $top + $height), new PointF($left, $top + $height), new PointF($left + $a2, $top + $ry)};
                break;
            case Banner1:
                // Banner1 and Banner2 keep the full top and bottom edges and cut a V into each
                // side at mid-height. The V is a quarter of the width deep for Banner1 and an
                // eighth for Banner2. Width 160 gives notch points at x 40 and 120, or at 20 and
                // 140.
                points = new PointF[]{new PointF($left, $top), new PointF($left + $width, $top), new PointF($left + $a2Inverted, $top + $ry), new PointF($left + $width, $top + $height), new PointF($left, $top + $height), new PointF($left + $a2, $top + $ry)};
                break;
            case Banner2:
                points = new PointF[]{new PointF($left, $top), new PointF($left + $width, $top), new PointF($left + (7.0f * $width) / 8.0f, $top + $ry), new PointF($left + $width, $top + $height), new PointF($left, $top + $height), new PointF($left + ($width / 8.0f), $top + $ry)};
                break;
            // createShapePath joins the Bezier point lists with straight lineTo segments. Bezier1
            // has two points and stays an open diagonal from bottom-left to top-right. The longer
            // lists are closed back to their first point, so Bezier4, for example, ends up as the
            // outline of the whole box.
            case Bezier1:
                points = new PointF[]{new PointF($left, $top + $height), new PointF($left + $width, $top)};
                break;
            case Bezier2:
                points = new PointF[]{new PointF($left, $top + $height), new PointF($left + $rx, $top + $height), new PointF($left + $rx, $top), new PointF($left + $width, $top)};
                break;
            case Bezier3:
                points = new PointF[]{new PointF($left, $top + $height), new PointF($left, $top + $ry), new PointF($left + $rx, $top), new PointF($left + $width, $top)};
                break;
            case Bezier4:
                points = new PointF[]{new PointF($left, $top + $height), new PointF($left, $top), new PointF($left + $width, $top), new PointF($left + $width, $top + $height)};
                break;
            case Bezier5:
                points = new PointF[]{new PointF($left, $top + $height), new PointF($left, $top + $ry), new PointF($left + $rx, $top), new PointF($left + $width, $top), new PointF($left + $width, $top + $height)};
                break;
            case Bezier6:
                points = new PointF[]{new PointF($left, $top + $height), new PointF($left, $top + $ry), new PointF($left, $top), new PointF($left + $width, $top), new PointF($left + $width, $top + $ry), new PointF($left + $width, $top + $height)};
                break;
            case Bezier7:
                // Seven points that climb from bottom-left through (3/8 width, 3/4 height) to the
                // top edge at the quarter, half and three-quarter marks. They then come down
                // symmetrically through (5/8, 3/4) to bottom-right.
                points = new PointF[]{new PointF($left, $top + $height), new PointF($left + ((3.0f * $width) / 8.0f), $top + ($height * 3.0f) / 4.0f), new PointF($left + $a2, $top), new PointF($left + $rx, $top), new PointF($left + $a2Inverted, $top), new PointF($left + ((5.0f * $width) / 8.0f), $top + ($height * 3.0f) / 4.0f), new PointF($left + $width, $top + $height)};
                break;
            case Bezier8:
                // Eight points on eighths of the height. An upper zigzag runs from (0, h/4)
                // through (w/4, 0) and (3w/4, 3h/8) to (w, h/8). A lower one runs back from (w,
                // 6h/8) through (3w/4, h) and (w/4, 5h/8) to (0, 7h/8).
                points = new PointF[]{new PointF($left, $top + b2), new PointF($left + $a2, $top), new PointF($left + $a2Inverted, $top + (3.0f * $height) / 8.0f), new PointF($left + $width, $top + ($height / 8.0f)), new PointF($left + $width, $top + ((6.0f * $height) / 8.0f)), new PointF($left + $a2Inverted, $top + $height), new PointF($left + $a2, $top + ((5.0f * $height) / 8.0f)), new PointF($left, $top + ((7.0f * $height) / 8.0f))};
                break;
            case XFactor:
                // Twelve vertices. The top and bottom edges each have a V reaching a fifth of the
                // height in at mid-width, and the sides each have one reaching a quarter of the
                // width in at mid-height. A 100 by 100 box gives the inner points (50, 20), (75,
                // 50), (50, 80) and (25, 50).
                points = new PointF[12];
                points[0] = new PointF($left, $top);
                points[1] = new PointF($left + (2.0f * $width) / 5.0f, $top);
                points[2] = new PointF($left + $rx, $top + ($height / 5.0f));
                points[3] = new PointF($left + (3.0f * $width) / 5.0f, $top);
                points[4] = new PointF($left + $width, $top);
                points[5] = new PointF($left + $a2Inverted, $top + $ry);
                points[6] = new PointF($left + $width, $top + $height);
                points[7] = new PointF($left + (3.0f * $width) / 5.0f, $top + $height);
                points[8] = new PointF($left + $rx, $top + ((4.0f * $height) / 5.0f));
                points[9] = new PointF($left + (2.0f * $width) / 5.0f, $top + $height);
                points[10] = new PointF($left, $top + $height);
                points[11] = new PointF($left + $a2, $top + $ry);
                break;
            case BlockCross6_1:
            case BlockCross6_2:
            case BlockCross8_1:
            case BlockCross8_2:
            case BlockCross16_1:
            case BlockCross16_2:
            case BlockCross24_1:
            case BlockCross24_2:
            case BlockCross32_1:
            case BlockCross32_2: {
                // sides is the number of arms. $a2 and b2 set the inner radius r2 and, through r1,
                // how far the arms reach. BlockCross6_2 and BlockCross8_2 switch them to fifths,
                // BlockCross24_2 and BlockCross32_2 to eighths, and BlockCross16_1 to thirds. The
                // remaining types keep quarters.
                int sides;
                if (shapeType == ShapeType.BlockCross6_1) {
                    sides = 6;
                } else if (shapeType == ShapeType.BlockCross6_2) {
                    sides = 6;
                    $a2 = $width / 5.0f;
                    b2 = $height / 5.0f;
                } else if (shapeType == ShapeType.BlockCross8_1) {
                    sides = 8;
                } else if (shapeType == ShapeType.BlockCross8_2) {
                    sides = 8;
                    $a2 = $width / 5.0f;
                    b2 = $height / 5.0f;
                } else if (shapeType == ShapeType.BlockCross16_1) {
                    sides = 16;
                    $a2 = a1;
                    b2 = b1;
                } else if (shapeType == ShapeType.BlockCross16_2) {
                    sides = 16;
                } else if (shapeType == ShapeType.BlockCross24_1) {
                    sides = 24;
                } else if (shapeType == ShapeType.BlockCross24_2) {
                    sides = 24;
                    $a2 = $width / 8.0f;
                    b2 = $height / 8.0f;
                } else if (shapeType == ShapeType.BlockCross32_1) {
                    sides = 32;
                } else if (shapeType == ShapeType.BlockCross32_2) {
                    sides = 32;
                    $a2 = $width / 8.0f;
                    b2 = $height / 8.0f;
                } else {
                    sides = 8;
                }
                // Each arm uses three vertices, one on the inner circle and two at its outer end,
                // so BlockCross8_1 gives 24 points.
                points = new PointF[(sides * 3)];
                float count = sides;
                float a$ = 3.1415927f / count;
                // r1 is added beyond the inner circle when placing the outer vertices. r2 is the
                // inner circle's radius. Both use the smaller axis, so the figure stays circular
                // in a non-square box, unlike the star cases, which use separate x and y radii. A
                // 200 by 200 box with BlockCross8_1 gives r1 = min(100 - 50, 100 - 50) = 50 and r2
                // = 50. BlockCross8_2 gives $a2 = 40, so r1 = 60 and r2 = 40.
                float r1 = Math.min($rx - $a2, $ry - b2);
                float r2 = Math.min($a2, b2);
                // a$ is half the angular step between arms (pi / sides). x and y locate the
                // inner-circle point a$ away from an arm's axis. For 8 sides and r2 = 50, a$ is
                // 22.5 degrees, x is about 46.19 and y is about 19.13.
                float x = (float) Math.cos(a$) * r2;
                float y = (float) Math.sin(a$) * r2;
                float hh = MathUtil.hypot(x + r1, y);
                // hh is MathUtil.hypot of (x + r1, y), and as is the arccos of (x + r1) / hh. The
                // two outer vertices of each arm are then placed at distance hh and at angles tip
                // - as and tip + as. With the numbers above, x + r1 is about 96.19.
                float as = (float) Math.acos((x + r1) / hh);
                for (int i = 0; i < sides; i++) {
                    float alpha = i * 2 * 3.1415927f / count;
                    float cx = $left + centerX;
                    float cy = $top + centerY;
                    float tip = alpha + a$;
                    // For arm i the inner point sits at alpha = i * 2pi / sides on circle r2, and
                    // tip, the arm's axis, is a$ further on. For i = 0 with 8 sides and r2 = 50,
                    // the inner point is (cx + 50, cy) and the axis points at 22.5 degrees.
                    points[i * 3] = new PointF((float) Math.cos(alpha) * r2 + cx, (float) Math.sin(alpha) * r2 + cy);
                    points[(i * 3) + 1] = new PointF((float) Math.cos(tip - as) * hh + cx, (float) Math.sin(tip - as) * hh + cy);
                    points[(i * 3) + 2] = new PointF(cx + (float) Math.cos(tip + as) * hh, cy + (float) Math.sin(tip + as) * hh);
                }
                break;
            }
            case Cross1:
                // A plus sign on a grid of thirds: each arm is a third of the box wide and reaches
                // the box edge. A 90 by 90 box puts arm bounds at 30 and 60 on both axes. The
                // twelve vertices start at the top-left of the upper arm and run clockwise.
                points = new PointF[]{new PointF($left + a1, $top), new PointF($left + (a1 * 2.0f), $top), new PointF($left + (a1 * 2.0f), $top + b1), new PointF($left + $width, $top + b1), new PointF($left + $width, $top + (b1 * 2.0f)), new PointF($left + (a1 * 2.0f), $top + (b1 * 2.0f)), new PointF($left + (a1 * 2.0f), $top + $height), new PointF($left + a1, $top + $height), new PointF($left + a1, $top + (b1 * 2.0f)), new PointF($left, $top + (b1 * 2.0f)), new PointF($left, $top + b1), new PointF($left + a1, $top + b1)};
                break;
            case Cross2:
                // Like Cross1 but on eighths, with each arm ending in a point at the middle of a
                // box edge. The arm sides sit at 3/8 and 5/8, and the shoulders are an eighth in
                // from each edge. An 80 by 80 box gives arm sides at x 30 and 50 and the top
                // shoulders at y 10.
                points = new PointF[]{new PointF($left + ((3.0f * $width) / 8.0f), $top + ($height / 8.0f)), new PointF($left + $rx, $top), new PointF($left + ((5.0f * $width) / 8.0f), $top + ($height / 8.0f)), new PointF($left + ((5.0f * $width) / 8.0f), $top + ((3.0f * $height) / 8.0f)), new PointF($left + $width - ($width / 8.0f), $top + ((3.0f * $height) / 8.0f)), new PointF($left + $width, $top + $ry), new PointF($left + $width - ($width / 8.0f), $top + ((5.0f * $height) / 8.0f)), new PointF($left + ((5.0f * $width) / 8.0f), $top + ((5.0f * $height) / 8.0f)), new PointF($left + ((5.0f * $width) / 8.0f), $top + $height - ($height / 8.0f)), new PointF($left + $rx, $top + $height), new PointF($left + ((3.0f * $width) / 8.0f), $top + $height - ($height / 8.0f)), new PointF($left + ((3.0f * $width) / 8.0f), $top + ((5.0f * $height) / 8.0f)), new PointF($left + ($width / 8.0f), $top + ((5.0f * $height) / 8.0f)), new PointF($left, $top + $ry), new PointF($left + ($width / 8.0f), $top + ((3.0f * $height) / 8.0f)), new PointF($left + ((3.0f * $width) / 8.0f), $top + ((3.0f * $height) / 8.0f))};
                break;
            case Cross3:
                // Four tapered arms, each spanning a quarter-to-three-quarter stretch of one box
                // side, narrowing toward the centre. Their inner corners are a sixteenth of the
                // box away from the centre on each axis. A 160 by 160 box gives arm ends from 40
                // to 120 and inner corners at 70 and 90.
                float a2_out = $width / 16.0f;
                float b2_out = $height / 16.0f;
                points = new PointF[]{new PointF($left + $a2, $top), new PointF($left + $a2Inverted, $top), new PointF($left + $rx + a2_out, $top + $ry - b2_out), new PointF($left + $width, $top + b2), new PointF($left + $width, $top + b2Inverted), new PointF($left + $rx + a2_out, $top + $ry + b2_out), new PointF($left + $a2Inverted, $top + $height), new PointF($left + $a2, $top + $height), new PointF($left + $rx - a2_out, $top + $ry + b2_out), new PointF($left, $top + b2Inverted), new PointF($left, $top + b2), new PointF($left + $rx - a2_out, $top + $ry - b2_out)};
                break;
            case Cross4:
            case Cross5:
                // Cross4 and Cross5 share a grid of sevenths. a12, a22, a13, a23, a24 and a25 are
                // 1/7 to 6/7 of the width in that order, and the b values do the same for height.
                // Width 70 gives 10, 20, 30, 40, 50 and 60.
                float a12 = $width / 7.0f;
                float a22 = (2.0f * $width) / 7.0f;
                float a13 = (3.0f * $width) / 7.0f;
                float a23 = (4.0f * $width) / 7.0f;
                float a24 = (5.0f * $width) / 7.0f;
                float a25 = (6.0f * $width) / 7.0f;
                float b12 = $height / 7.0f;
                float b22 = (2.0f * $height) / 7.0f;
                float b13 = (3.0f * $height) / 7.0f;
                float b23 = (4.0f * $height) / 7.0f;
                float b24 = (5.0f * $height) / 7.0f;
                float b25 = (6.0f * $height) / 7.0f;
                // Cross5 takes this 28-vertex branch because the test is for anything but Cross4,
                // and Cross4 takes the 36-vertex branch below. Both draw a cross whose arms are
                // stems capped by a bar from 2/7 to 5/7 across. Cross4 has eight more vertices
                // that add small steps between neighbouring arms.
                if (shapeType != ShapeType.Cross4) {
                    points = new PointF[28];
                    points[0] = new PointF($left + a22, $top);
                    points[1] = new PointF($left + a24, $top);
                    points[2] = new PointF($left + a24, $top + b12);
                    points[3] = new PointF($left + a23, $top + b12);
                    points[4] = new PointF($left + a23, $top + b13);
                    points[5] = new PointF($left + a25, $top + b13);
                    points[6] = new PointF($left + a25, $top + b22);
                    points[7] = new PointF($left + $width, $top + b22);
                    points[8] = new PointF($left + $width, $top + b24);
                    points[9] = new PointF($left + a25, $top + b24);
                    points[10] = new PointF($left + a25, $top + b23);
                    points[11] = new PointF($left + a23, $top + b23);
                    points[12] = new PointF($left + a23, $top + b25);
                    points[13] = new PointF($left + a24, $top + b25);
                    points[14] = new PointF($left + a24, $top + $height);
                    points[15] = new PointF($left + a22, $top + $height);
                    points[16] = new PointF($left + a22, $top + b25);
                    points[17] = new PointF($left + a13, $top + b25);
                    points[18] = new PointF($left + a13, $top + b23);
                    points[19] = new PointF($left + a12, $top + b23);
                    points[20] = new PointF($left + a12, $top + b24);
                    points[21] = new PointF($left, $top + b24);
                    points[22] = new PointF($left, $top + b22);
                    points[23] = new PointF($left + a12, $top + b22);
                    points[24] = new PointF($left + a12, $top + b13);
                    points[25] = new PointF($left + a13, $top + b13);
                    points[26] = new PointF($left + a13, $top + b12);
                    points[27] = new PointF($left + a22, $top + b12);
                    break;
                } else {
                    points = new PointF[36];
                    points[0] = new PointF($left + a22, $top);
                    points[1] = new PointF($left + a24, $top);
                    points[2] = new PointF($left + a24, $top + b12);
                    points[3] = new PointF($left + a23, $top + b12);
                    points[4] = new PointF($left + a23, $top + b22);
                    points[5] = new PointF($left + a24, $top + b22);
                    points[6] = new PointF($left + a24, $top + b13);
                    points[7] = new PointF($left + a25, $top + b13);
                    points[8] = new PointF($left + a25, $top + b22);
                    points[9] = new PointF($left + $width, $top + b22);
                    points[10] = new PointF($left + $width, $top + b24);
                    points[11] = new PointF($left + a25, $top + b24);
                    points[12] = new PointF($left + a25, $top + b23);
                    points[13] = new PointF($left + a24, $top + b23);
                    points[14] = new PointF($left + a24, $top + b24);
                    points[15] = new PointF($left + a23, $top + b24);
                    points[16] = new PointF($left + a23, $top + b25);
                    points[17] = new PointF($left + a24, $top + b25);
                    points[18] = new PointF($left + a24, $top + $height);
                    points[19] = new PointF($left + a22, $top + $height);
                    points[20] = new PointF($left + a22, $top + b25);
                    points[21] = new PointF($left + a13, $top + b25);
                    points[22] = new PointF($left + a13, $top + b24);
                    points[23] = new PointF($left + a22, $top + b24);
                    points[24] = new PointF($left + a22, $top + b23);
                    points[25] = new PointF($left + a12, $top + b23);
                    points[26] = new PointF($left + a12, $top + b24);
                    points[27] = new PointF($left, $top + b24);
                    points[28] = new PointF($left, $top + b22);
                    points[29] = new PointF($left + a12, $top + b22);
                    points[30] = new PointF($left + a12, $top + b13);
                    points[31] = new PointF($left + a22, $top + b13);
                    points[32] = new PointF($left + a22, $top + b22);
                    points[33] = new PointF($left + a13, $top + b22);
                    points[34] = new PointF($left + a13, $top + b12);
                    points[35] = new PointF($left + a22, $top + b12);
                    break;
                }
            case Cross6:
                // Eight vertices on quarter marks whose order jumps across the box, from the top
                // edge to the left edge, then the bottom edge and the right edge. The edges
                // therefore cross near the centre, and which parts are filled follows the WINDING
                // rule set in createShapePath.
                points = new PointF[]{new PointF($left + $a2, $top), new PointF($left + $a2Inverted, $top), new PointF($left, $top + b2Inverted), new PointF($left, $top + b2), new PointF($left + $a2Inverted, $top + $height), new PointF($left + $a2, $top + $height), new PointF($left + $width, $top + b2), new PointF($left + $width, $top + b2Inverted)};
                break;
            case Cross7: {
                // Draws four triangles, one in each quadrant, each with a corner at the box
                // centre. The outline returns to the centre after every two outer corners, and the
                // closing edge runs from the last centre visit back to the top-middle start. The
                // array has 12 entries but only 9 distinct points.
                points = new PointF[12];
                points[0] = new PointF($left + $rx, $top);
                points[1] = new PointF($left + $width, $top);
                points[2] = new PointF($left + $rx, $top + $ry);
                points[3] = new PointF($left + $width, $top + $ry);
                points[4] = new PointF($left + $width, $top + $height);
                // the centre point is shared, not copied
                points[5] = points[2];
                points[6] = new PointF($left + $rx, $top + $height);
                points[7] = new PointF($left, $top + $height);
                points[8] = points[2];
                points[9] = new PointF($left, $top + $ry);
                points[10] = new PointF($left, $top);
                points[11] = points[2];
                break;
            }
            case Cross8: {
                // Follows the same pattern as Cross7 on quarter marks. Each of the four blades
                // adds three outer vertices before returning to the centre at points[3], 16
                // entries in all.
                points = new PointF[16];
                points[0] = new PointF($left + $rx, $top);
                points[1] = new PointF($left + $a2Inverted, $top);
                points[2] = new PointF($left + $a2Inverted, $top + b2);
                points[3] = new PointF($left + $rx, $top + $ry);
                points[4] = new PointF($left + $width, $top + $ry);
                points[5] = new PointF($left + $width, $top + b2Inverted);
                points[6] = new PointF($left + $a2Inverted, $top + b2Inverted);
                // the centre point is shared, not copied
                points[7] = points[3];
                points[8] = new PointF($left + $rx, $top + $height);
                points[9] = new PointF($left + $a2, $top + $height);
                points[10] = new PointF($left + $a2, $top + b2Inverted);
                points[11] = points[3];
                points[12] = new PointF($left, $top + $ry);
                points[13] = new PointF($left, $top + b2);
                points[14] = new PointF($left + $a2, $top + b2);
                points[15] = points[3];
                break;
            }
            case Crown1:
                // Crown1 rises on the box sides to a third of the height and dips to points at
                // (quarter width, half height) and (three-quarter width, half height). Its middle
                // peak is an eighth below the top at mid-width. Crown2 has the same upper outline,
                // but its base corners move in by a quarter width, giving slanted sides.
                points = new PointF[]{new PointF($left, $top + $height), new PointF($left, $top + b1), new PointF($left + $a2, $top + $ry), new PointF($left + $rx, $top + ($height / 8.0f)), new PointF($left + $a2Inverted, $top + $ry), new PointF($left + $width, $top + b1), new PointF($left + $width, $top + $height)};
                break;
            case Crown2:
                points = new PointF[7];
                points[0] = new PointF($left + $a2, $top + $height);
                points[1] = new PointF($left, $top + b1);
                points[2] = new PointF($left + $a2, $top + $ry);
                points[3] = new PointF($left + $rx, $top + ($height / 8.0f));
                points[4] = new PointF($left + $a2Inverted, $top + $ry);
                points[5] = new PointF($left + $width, $top + b1);
                points[6] = new PointF(($left + $width) - $a2, $top + $height);
                break;
            case Dart:
                // a15 is an eighth of the width. The back corners sit at that inset on the top and
                // bottom edges, the tip is an eighth in from the right at mid-height, and the
                // notch is at a15 + $a2, three eighths across. Width 80 gives corners at x 10, the
                // tip at 70 and the notch at 30.
                float a15 = $width / 8.0f;
                points = new PointF[]{new PointF($left + a15, $top), new PointF(($left + $width) - a15, $top + $ry), new PointF($left + a15, $top + $height), new PointF(a15 + $left + $a2, $top + $ry)};
                break;
            case Ellipse:
                // One vertex per whole degree, 360 in all, on the ellipse with radii $rx and $ry
                // about the box centre. Angle 0 is mid-right, and with y growing downward angle 90
                // lands at ($left + $rx, $top + $height), the bottom middle. The angle passes
                // through a float cast before it is used, so it carries only float precision.
                points = new PointF[360];
                for (int i = 0; i < 360; i++) {
                    double angle = (float) (i * 3.141592653589793d / 180.0d);
                    points[i] = new PointF($left + $rx + ((float) Math.cos(angle) * $rx), $top + $ry + ((float) Math.sin(angle) * $ry));
                }
                break;
            case Hexagon:
                // a16 is how far the top and bottom edges are inset from each side. The constant
                // is 30 degrees in radians, so the top edge length is width / (2 cos 30°), which
                // is width / √3, and a16 is half of what remains. Width 100 gives 100 / 1.7321 ≈
                // 57.74, so a16 ≈ 21.13 and the top edge runs from 21.13 to 78.87. The side
                // vertices sit at mid-height on the box edges.
                float a16 = ($width - (float) ($width / (Math.cos(0.5235987755982988d) * 2.0d))) / 2.0f;
                points = new PointF[]{new PointF($left + a16, $top), new PointF(($left + $width) - a16, $top), new PointF($left + $width, $top + $ry), new PointF(($left + $width) - a16, $top + $height), new PointF($left + a16, $top + $height), new PointF($left, $top + $ry)};
                break;
            case Kite:
                // The top vertex is at mid-top and the side corners are on the box edges at a
                // quarter of the height. The bottom is at mid-bottom, so the lower part is three
                // times as tall as the upper part.
                points = new PointF[]{new PointF($left + $rx, $top), new PointF($left + $width, $top + b2), new PointF($left + $rx, $top + $height), new PointF($left, $top + b2)};
                break;
            case Rectangle:
            case Lasso:
            case Text:
                // Rectangle, Lasso and Text share the four box corners, listed clockwise from
                // top-left.
                points = new PointF[4];
                points[0] = new PointF($left, $top);
                points[1] = new PointF($left + $width, $top);
                points[2] = new PointF($left + $width, $top + $height);
                points[3] = new PointF($left, $top + $height);
                break;
            case Lightning:
                // Seven vertices on fifths and tenths of the box. A 100 by 100 box gives (40, 0),
                // (80, 0), (50, 40), (70, 40), (20, 100), (40, 50) and (20, 50), offset by $left
                // and $top.
                float a4 = (2.0f * $width) / 5.0f;
                float b4 = (2.0f * $height) / 5.0f;
                float a5 = (8.0f * $width) / 10.0f;
                float a5Lower = (7.0f * $width) / 10.0f;
                float a6 = $width / 5.0f;
                points = new PointF[]{new PointF($left + a4, $top), new PointF($left + a5, $top), new PointF($left + $rx, $top + b4), new PointF($left + a5Lower, $top + b4), new PointF($left + a6, $top + $height), new PointF($left + a4, $top + $ry), new PointF($left + a6, $top + $ry)};
                break;
            case Rhombus:
                // Places vertices at the midpoints of the four box edges, starting mid-left and
                // going clockwise.
                points = new PointF[]{new PointF($left, $top + $ry), new PointF($left + $rx, $top), new PointF($left + $width, $top + $ry), new PointF($left + $rx, $top + $height)};
                break;
            case Pentagon: {
                // The constants are 18 and 54 degrees in radians. The int casts truncate each
                // offset to a whole unit, which for positive sizes pulls vertices toward the
                // centre. A 200 by 200 box gives a7 = (int) 95.11 = 95, b7 = (int) 30.90 = 30, a8
                // = (int) 58.78 = 58 and b8 = (int) 80.90 = 80. The top is at (cx, $top), the next
                // vertices at (cx + 95, cy - 30) and (cx + 58, cy + 80), then mirrored.
                int a7 = (int) (Math.cos(0.3141592653589793d) * $rx);
                int b7 = (int) (Math.sin(0.3141592653589793d) * $ry);
                int a8 = (int) ($rx * Math.cos(0.9424777960769379d));
                int b8 = (int) ($ry * Math.sin(0.9424777960769379d));
                float cx = $left + $rx;
                float cy = $top + $ry;
                points = new PointF[]{new PointF(cx, $top), new PointF(cx + a7, cy - b7), new PointF(cx + a8, cy + b8), new PointF(cx - a8, cy + b8), new PointF(cx - a7, cy - b7)};
                break;
            }
            case Octagon: {
                // cutX and cutY are the corner cuts. The middle of each side keeps a length of
                // size / (√2 + 1), and the rest is split between its two ends. A square box of 100
                // gives 100 / 2.4142 ≈ 41.42 and a cut of ≈ 29.29. The diagonal edges are then
                // 29.29 × √2 ≈ 41.42 long, so a square box gives eight equal sides.
                float cutX = (float) (($width - $width / (Math.sqrt(2.0d) + 1.0d)) / 2.0d);
                float cutY = (float) (($height - $height / (Math.sqrt(2.0d) + 1.0d)) / 2.0d);
                points = new PointF[]{new PointF($left + cutX, $top), new PointF(($left + $width) - cutX, $top), new PointF($left + $width, $top + cutY), new PointF($left + $width, ($top + $height) - cutY), new PointF(($left + $width) - cutX, $top + $height), new PointF($left + cutX, $top + $height), new PointF($left, ($top + $height) - cutY), new PointF($left, $top + cutY)};
                break;
            }
            case RightTriangleBottom:
                // Each right triangle keeps two box edges and puts its right angle at one box
                // corner. That corner is bottom-left for RightTriangleBottom, top-left for
                // RightTriangleLeft, bottom-right for RightTriangleRight and top-right for
                // RightTriangleTop.
                points = new PointF[]{new PointF($left, $top), new PointF($left + $width, $top + $height), new PointF($left, $top + $height)};
                break;
            case RightTriangleLeft:
                points = new PointF[3];
                points[0] = new PointF($left, $top);
                points[1] = new PointF($left + $width, $top);
                points[2] = new PointF($left, $top + $height);
                break;
            case RightTriangleRight:
                points = new PointF[]{new PointF($left + $width, $top), new PointF($left + $width, $top + $height), new PointF($left, $top + $height)};
                break;
            case RightTriangleTop:
                points = new PointF[3];
                points[0] = new PointF($left, $top);
                points[1] = new PointF($left + $width, $top);
                points[2] = new PointF($left + $width, $top + $height);
                break;
            case SandGlass:
                // The corners come in the order top-left, top-right, bottom-left, bottom-right.
                // The edge from top-right to bottom-left and the closing edge from bottom-right
                // back to top-left cross at the box centre, so the outline forms two triangles
                // meeting there.
                points = new PointF[]{new PointF($left, $top), new PointF($left + $width, $top), new PointF($left, $top + $height), new PointF($left + $width, $top + $height)};
                break;
            case Spiral1:
                // Walks a grid of fifths. From (2/5, 2/5) it runs out to the right edge, around
                // all four box sides, then back inward one fifth inside that lap to (2/5, 3/5).
                // Closing adds the short edge up to the start. A 100 by 100 box gives a first
                // vertex of (40, 40) and a last of (40, 60).
                points = new PointF[12];
                points[0] = new PointF($left + (2.0f * $width) / 5.0f, $top + (2.0f * $height) / 5.0f);
                points[1] = new PointF($left + $width, $top + (2.0f * $height) / 5.0f);
                points[2] = new PointF($left + $width, $top + $height);
                points[3] = new PointF($left, $top + $height);
                points[4] = new PointF($left, $top);
                points[5] = new PointF($left + $width, $top);
                points[6] = new PointF($left + $width, $top + $height / 5.0f);
                points[7] = new PointF($left + $width / 5.0f, $top + $height / 5.0f);
                points[8] = new PointF($left + $width / 5.0f, $top + (4.0f * $height) / 5.0f);
                points[9] = new PointF($left + (4.0f * $width) / 5.0f, $top + (4.0f * $height) / 5.0f);
                points[10] = new PointF($left + (4.0f * $width) / 5.0f, $top + (3.0f * $height) / 5.0f);
                points[11] = new PointF($left + (2.0f * $width) / 5.0f, $top + (3.0f * $height) / 5.0f);
                break;
            case Spiral2:
                // Uses the same walk on sevenths with an extra inner turn. It starts at (2/7,
                // 2/7), loops a small inner square out to the box sides, then comes back one
                // seventh inside and ends at (2/7, 3/7), one step below the start.
                points = new PointF[16];
                points[0] = new PointF($left + (2.0f * $width) / 7.0f, $top + (2.0f * $height) / 7.0f);
                points[1] = new PointF($left + (5.0f * $width) / 7.0f, $top + (2.0f * $height) / 7.0f);
                points[2] = new PointF($left + (5.0f * $width) / 7.0f, $top + (5.0f * $height) / 7.0f);
                points[3] = new PointF($left, $top + (5.0f * $height) / 7.0f);
                points[4] = new PointF($left, $top);
                points[5] = new PointF($left + $width, $top);
                points[6] = new PointF($left + $width, $top + $height);
                points[7] = new PointF($left, $top + $height);
                points[8] = new PointF($left, $top + (6.0f * $height) / 7.0f);
                points[9] = new PointF($left + (6.0f * $width) / 7.0f, $top + (6.0f * $height) / 7.0f);
                points[10] = new PointF($left + (6.0f * $width) / 7.0f, $top + $height / 7.0f);
                points[11] = new PointF($left + $width / 7.0f, $top + $height / 7.0f);
                points[12] = new PointF($left + $width / 7.0f, $top + (4.0f * $height) / 7.0f);
                points[13] = new PointF($left + (4.0f * $width) / 7.0f, $top + (4.0f * $height) / 7.0f);
                points[14] = new PointF($left + (4.0f * $width) / 7.0f, $top + (3.0f * $height) / 7.0f);
                points[15] = new PointF($left + (2.0f * $width) / 7.0f, $top + (3.0f * $height) / 7.0f);
                break;
            case Spiral3:
                // Ninths with one more turn than Spiral2, 20 vertices from (4/9, 4/9) to (4/9,
                // 5/9). The outer lap still follows the box edges.
                points = new PointF[20];
                points[0] = new PointF($left + (4.0f * $width) / 9.0f, $top + (4.0f * $height) / 9.0f);
                points[1] = new PointF($left + (7.0f * $width) / 9.0f, $top + (4.0f * $height) / 9.0f);
                points[2] = new PointF($left + (7.0f * $width) / 9.0f, $top + (7.0f * $height) / 9.0f);
                points[3] = new PointF($left + (2.0f * $width) / 9.0f, $top + (7.0f * $height) / 9.0f);
                points[4] = new PointF($left + (2.0f * $width) / 9.0f, $top + (2.0f * $height) / 9.0f);
                points[5] = new PointF($left + $width, $top + (2.0f * $height) / 9.0f);
                points[6] = new PointF($left + $width, $top + $height);
                points[7] = new PointF($left, $top + $height);
                points[8] = new PointF($left, $top);
                points[9] = new PointF($left + $width, $top);
                points[10] = new PointF($left + $width, $top + $height / 9.0f);
                points[11] = new PointF($left + $width / 9.0f, $top + $height / 9.0f);
                points[12] = new PointF($left + $width / 9.0f, $top + (8.0f * $height) / 9.0f);
                points[13] = new PointF($left + (8.0f * $width) / 9.0f, $top + (8.0f * $height) / 9.0f);
                points[14] = new PointF($left + (8.0f * $width) / 9.0f, $top + (3.0f * $height) / 9.0f);
                points[15] = new PointF($left + (3.0f * $width) / 9.0f, $top + (3.0f * $height) / 9.0f);
                points[16] = new PointF($left + (3.0f * $width) / 9.0f, $top + (6.0f * $height) / 9.0f);
                points[17] = new PointF($left + (6.0f * $width) / 9.0f, $top + (6.0f * $height) / 9.0f);
                points[18] = new PointF($left + (6.0f * $width) / 9.0f, $top + (5.0f * $height) / 9.0f);
                points[19] = new PointF($left + (4.0f * $width) / 9.0f, $top + (5.0f * $height) / 9.0f);
                break;
            case Spiral4:
                // Elevenths, 24 vertices from (4/11, 4/11) to (4/11, 5/11). Each spiral adds four
                // vertices per extra turn over the previous one.
                points = new PointF[24];
                points[0] = new PointF($left + (4.0f * $width) / 11.0f, $top + (4.0f * $height) / 11.0f);
                points[1] = new PointF($left + (7.0f * $width) / 11.0f, $top + (4.0f * $height) / 11.0f);
                points[2] = new PointF($left + (7.0f * $width) / 11.0f, $top + (7.0f * $height) / 11.0f);
                points[3] = new PointF($left + (2.0f * $width) / 11.0f, $top + (7.0f * $height) / 11.0f);
                points[4] = new PointF($left + (2.0f * $width) / 11.0f, $top + (2.0f * $height) / 11.0f);
                points[5] = new PointF($left + (9.0f * $width) / 11.0f, $top + (2.0f * $height) / 11.0f);
                points[6] = new PointF($left + (9.0f * $width) / 11.0f, $top + (9.0f * $height) / 11.0f);
                points[7] = new PointF($left, $top + (9.0f * $height) / 11.0f);
                points[8] = new PointF($left, $top);
                points[9] = new PointF($left + $width, $top);
                points[10] = new PointF($left + $width, $top + $height);
                points[11] = new PointF($left, $top + $height);
                points[12] = new PointF($left, $top + (10.0f * $height) / 11.0f);
                points[13] = new PointF($left + (10.0f * $width) / 11.0f, $top + (10.0f * $height) / 11.0f);
                points[14] = new PointF($left + (10.0f * $width) / 11.0f, $top + $height / 11.0f);
                points[15] = new PointF($left + $width / 11.0f, $top + $height / 11.0f);
                points[16] = new PointF($left + $width / 11.0f, $top + (8.0f * $height) / 11.0f);
                points[17] = new PointF($left + (8.0f * $width) / 11.0f, $top + (8.0f * $height) / 11.0f);
                points[18] = new PointF($left + (8.0f * $width) / 11.0f, $top + (3.0f * $height) / 11.0f);
                points[19] = new PointF($left + (3.0f * $width) / 11.0f, $top + (3.0f * $height) / 11.0f);
                points[20] = new PointF($left + (3.0f * $width) / 11.0f, $top + (6.0f * $height) / 11.0f);
                points[21] = new PointF($left + (6.0f * $width) / 11.0f, $top + (6.0f * $height) / 11.0f);
                points[22] = new PointF($left + (6.0f * $width) / 11.0f, $top + (5.0f * $height) / 11.0f);
                points[23] = new PointF($left + (4.0f * $width) / 11.0f, $top + (5.0f * $height) / 11.0f);
                break;
            case Star6_Alternating:
            case Star8_Alternating:
            case Star16_Alternating:
            case Star24_Alternating:
            case Star32_Alternating: {
                // Sets the inner radii $a2 and b2 for each type: sixths for Star6_Alternating, the
                // original quarters for Star8_Alternating, and eighths for 16, 24 and 32. sides2
                // inner vertices alternate with sides2 tips, hence the sides2 * 2 array.
                int sides2;
                if (shapeType == ShapeType.Star6_Alternating) {
                    $a2 = $width / 6.0f;
                    b2 = $height / 6.0f;
                    sides2 = 6;
                } else if (shapeType == ShapeType.Star8_Alternating) {
                    sides2 = 8;
                } else if (shapeType == ShapeType.Star16_Alternating) {
                    sides2 = 16;
                    $a2 = $width / 8.0f;
                    b2 = $height / 8.0f;
                } else if (shapeType == ShapeType.Star24_Alternating) {
                    sides2 = 24;
                    $a2 = $width / 8.0f;
                    b2 = $height / 8.0f;
                } else if (shapeType != ShapeType.Star32_Alternating) {
                    $a2 = $width / 6.0f;
                    b2 = $height / 6.0f;
                    sides2 = 4;
                } else {
                    sides2 = 32;
                    $a2 = $width / 8.0f;
                    b2 = $height / 8.0f;
                }
                points = new PointF[(sides2 * 2)];
                for (int i2 = 0; i2 < sides2; i2++) {
                    float count2 = sides2;
                    int index = i2 * 2;
                    // a is i2 * 2pi / sides2, and the tip angle a9 is half a step later. For 8
                    // sides and i2 = 1, a is 45 degrees and a9 is 67.5 degrees.
                    float a = index * 3.1415927f / count2;
                    float cx = $left + $rx;
                    float cy = $top + $ry;
                    points[index] = new PointF((float) Math.cos(a) * $a2 + cx, (float) Math.sin(a) * b2 + cy);
                    // odd points sit halfway between the inner and outer radius
                    boolean even = i2 % 2 == 0;
                    // With Star16_Alternating in a 200 by 200 box, $a2 = 25. Tips after even i2
                    // reach radius 100, and those after odd i2 stop at (100 - 25) / 2 + 25 = 62.5.
                    float rx = even ? $rx : ($rx - $a2) / 2.0f + $a2;
                    double a9 = a + 3.1415927f / count2;
                    float ry = even ? $ry : ($ry - b2) / 2.0f + b2;
                    points[index + 1] = new PointF(cx + (float) Math.cos(a9) * rx, ry * (float) Math.sin(a9) + cy);
                }
                break;
            }
            case Star3_1:
            case Star3_2:
            case Star4_1:
            case Star4_2:
            case Star5_2:
            case Star7_1:
            case Star7_2:
            case Star8:
            case Star16_1:
            case Star16_2:
            case Star24_1:
            case Star24_2:
            case Star32_1:
            case Star32_2: {
                // a1 and b1 become the inner radii for this star group, replacing the thirds set
                // at the top. The tips are always on the full box ellipse ($rx, $ry). Star16_1
                // keeps the thirds, and Star3_1, handled by the final else, uses sixths.
                int sides3;
                if (shapeType == ShapeType.Star3_2) {
                    a1 = $width / 8.0f;
                    b1 = $height / 8.0f;
                    sides3 = 3;
                } else if (shapeType == ShapeType.Star4_1) {
                    a1 = $a2;
                    b1 = b2;
                    sides3 = 4;
                } else if (shapeType == ShapeType.Star4_2) {
                    a1 = $width / 6.0f;
                    b1 = $height / 6.0f;
                    sides3 = 4;
                } else if (shapeType == ShapeType.Star5_2) {
                    a1 = $a2;
                    b1 = b2;
                    sides3 = 5;
                } else if (shapeType == ShapeType.Star7_1) {
                    a1 = $a2;
                    b1 = b2;
                    sides3 = 7;
                } else if (shapeType == ShapeType.Star7_2) {
                    a1 = $width / 5.0f;
                    b1 = $height / 5.0f;
                    sides3 = 7;
                } else if (shapeType == ShapeType.Star8) {
                    a1 = $a2;
                    b1 = b2;
                    sides3 = 8;
                } else if (shapeType == ShapeType.Star16_1) {
                    sides3 = 16;
                } else if (shapeType == ShapeType.Star16_2) {
                    sides3 = 16;
                    a1 = $width / 8.0f;
                    b1 = $height / 8.0f;
                } else if (shapeType == ShapeType.Star24_1) {
                    sides3 = 24;
                    a1 = ($width * 3.0f) / 8.0f;
                    b1 = ($height * 3.0f) / 8.0f;
                } else if (shapeType == ShapeType.Star24_2) {
                    sides3 = 24;
                    a1 = $width / 8.0f;
                    b1 = $height / 8.0f;
                } else if (shapeType == ShapeType.Star32_1) {
                    sides3 = 32;
                    a1 = ($width * 2.0f) / 5.0f;
                    b1 = ($height * 2.0f) / 5.0f;
                } else if (shapeType == ShapeType.Star32_2) {
                    sides3 = 32;
                    a1 = $width / 8.0f;
                    b1 = $height / 8.0f;
                } else {
                    a1 = $width / 6.0f;
                    b1 = $height / 6.0f;
                    sides3 = 3;
                }
                // sides3 inner vertices alternate with sides3 tips. For Star5_2 in a 200 by 200
                // box, a1 = 50, so the first inner vertex is (cx + 50, cy) at angle 0 and the
                // first tip is at 36 degrees on radius 100.
                points = new PointF[(sides3 * 2)];
                for (int i3 = 0; i3 < sides3; i3++) {
                    float count3 = sides3;
                    int index = i3 * 2;
                    float a10 = index * 3.1415927f / count3;
                    float cx = $left + $rx;
                    float cy = $top + $ry;
                    points[index] = new PointF((float) Math.cos(a10) * a1 + cx, (float) Math.sin(a10) * b1 + cy);
                    double a11 = a10 + 3.1415927f / count3;
                    points[index + 1] = new PointF(cx + (float) Math.cos(a11) * $rx, cy + (float) Math.sin(a11) * $ry);
                }
                break;
            }
            case Star5_1: {
                // The constants are 18 and 36 degrees in radians. ell_a1 and ell_b1 are the box
                // half sizes divided by cos 18°, and the centre sits ell_b1 below the top. The top
                // tip is on the top edge, the side tips on the box sides at cy - y1, and the lower
                // tips on the bottom edge. A 100 by 100 box gives ell_a1 = ell_b1 ≈ 52.57, y1 ≈
                // 16.25 and x1 ≈ 30.90.
                float ell_a1 = $width / ((float) Math.cos(0.3141592653589793d) * 2.0f);
                float ell_b1 = $height / ((float) Math.cos(0.3141592653589793d) * 2.0f);
                Math.sin(0.3141592653589793d);
                float y1 = (float) Math.sin(0.3141592653589793d) * ell_b1;
                float x1 = ell_a1 * (float) Math.sin(0.6283185307179586d);
                Math.sin(0.6283185307179586d);
                // filter1 is the golden ratio plus one, about 2.618, and divides the tip offsets
                // to place the inner vertices. With the numbers above, innerX ≈ 11.80 and sideX =
                // 50 / 2.618 ≈ 19.10. The side inner vertices sit ≈ 6.21 below cy, and the bottom
                // inner vertex ≈ 20.08 below cy.
                float filter1 = (((float) Math.sqrt(5.0d)) + 1.0f) / 2.0f + 1.0f;
                float cx = $left + $rx;
                float cy = $top + ell_b1;
                float innerX = x1 / filter1;
                float sideX = $rx / filter1;
                float shoulderY = cy + y1 / filter1;
                points = new PointF[]{new PointF(cx, $top), new PointF(cx + innerX, cy - y1), new PointF($left + $width, cy - y1), new PointF(cx + sideX, shoulderY), new PointF(cx + x1, $top + $height), new PointF(cx, cy + ell_b1 / filter1), new PointF(cx - x1, $top + $height), new PointF(cx - sideX, shoulderY), new PointF($left, cy - y1), new PointF(cx - innerX, cy - y1)};
                break;
            }
            case Star6:
                // Six tips on thirds and quarters, with inner vertices at a1 and 2 * a1 across and
                // at the sixth marks at mid-height. A 120 by 120 box gives tips (60, 0), (120,
                // 30), (120, 90), (60, 120), (0, 90) and (0, 30), and inner vertices (80, 30),
                // (100, 60), (80, 90), (40, 90), (20, 60) and (40, 30).
                points = new PointF[]{new PointF($left + $rx, $top), new PointF($left + (a1 * 2.0f), $top + b2), new PointF($left + $width, $top + b2), new PointF($left + (5.0f * $width) / 6.0f, $top + $ry), new PointF($left + $width, $top + b2Inverted), new PointF($left + (a1 * 2.0f), $top + b2Inverted), new PointF($left + $rx, $top + $height), new PointF($left + a1, $top + b2Inverted), new PointF($left, $top + b2Inverted), new PointF($left + ($width / 6.0f), $top + $ry), new PointF($left, $top + b2), new PointF($left + a1, $top + b2)};
                break;
            case Squares3:
                // Twelve vertices that trace a left bar a quarter wide, a bottom bar a quarter
                // tall, a right bar and a top bar, each crossing earlier edges. What is painted
                // where the bars overlap follows the WINDING rule.
                points = new PointF[]{new PointF($left, $top), new PointF($left + $a2, $top), new PointF($left + $a2, $top + $height), new PointF($left, $top + $height), new PointF($left, $top + b2Inverted), new PointF($left + $width, $top + b2Inverted), new PointF($left + $width, $top + $height), new PointF($left + $a2Inverted, $top + $height), new PointF($left + $a2Inverted, $top), new PointF($left + $width, $top), new PointF($left + $width, $top + b2), new PointF($left, $top + b2)};
                break;
            case TriangleBottom:
                // Each isosceles triangle keeps its base on the box side in its name and puts the
                // apex at the middle of the opposite side. TriangleBottom, for example, has its
                // base along the bottom edge and its apex at mid-top.
                points = new PointF[]{new PointF($left, $top + $height), new PointF($left + $rx, $top), new PointF($left + $width, $top + $height)};
                break;
            case TriangleLeft:
                points = new PointF[]{new PointF($left, $top), new PointF($left + $width, $top + $ry), new PointF($left, $top + $height)};
                break;
            case TriangleRight:
                points = new PointF[]{new PointF($left + $width, $top), new PointF($left + $width, $top + $height), new PointF($left, $top + $ry)};
                break;
            case TriangleTop:
                points = new PointF[3];
                points[0] = new PointF($left, $top);
                points[1] = new PointF($left + $width, $top);
                points[2] = new PointF($left + $rx, $top + $height);
                break;
            case Block1:
                // The Block cases are axis-aligned outlines on halves, thirds and quarters. In
                // Block1, the edge from mid-right to mid-left crosses the earlier vertical edge at
                // the box centre, so the outline forms the top-left and bottom-right quadrants
                // touching there.
                points = new PointF[6];
                points[0] = new PointF($left, $top);
                points[1] = new PointF($left + $rx, $top);
                points[2] = new PointF($left + $rx, $top + $height);
                points[3] = new PointF($left + $width, $top + $height);
                points[4] = new PointF($left + $width, $top + $ry);
                points[5] = new PointF($left, $top + $ry);
                break;
            // An L shape: the full-width bottom half plus the top-left quadrant.
            case Block2:
                points = new PointF[6];
                points[0] = new PointF($left, $top);
                points[1] = new PointF($left + $rx, $top);
                points[2] = new PointF($left + $rx, $top + $ry);
                points[3] = new PointF($left + $width, $top + $ry);
                points[4] = new PointF($left + $width, $top + $height);
                points[5] = new PointF($left, $top + $height);
                break;
            // The same L as Block2 on thirds: a left column a third wide over the full height,
            // joined to a bottom band starting two thirds down. Block4 uses quarters, giving a
            // narrower column and a shorter band.
            case Block3:
                points = new PointF[6];
                points[0] = new PointF($left, $top);
                points[1] = new PointF($left + a1, $top);
                points[2] = new PointF($left + a1, $top + (b1 * 2.0f));
                points[3] = new PointF($left + $width, $top + (b1 * 2.0f));
                points[4] = new PointF($left + $width, $top + $height);
                points[5] = new PointF($left, $top + $height);
                break;
            case Block4:
                points = new PointF[6];
                points[0] = new PointF($left, $top);
                points[1] = new PointF($left + $a2, $top);
                points[2] = new PointF($left + $a2, $top + b2Inverted);
                points[3] = new PointF($left + $width, $top + b2Inverted);
                points[4] = new PointF($left + $width, $top + $height);
                points[5] = new PointF($left, $top + $height);
                break;
            // A full-width top band a third tall with a middle square a third wide below it.
            // Block6 extends that middle column to the bottom edge, giving a T shape.
            case Block5:
                points = new PointF[8];
                points[0] = new PointF($left, $top);
                points[1] = new PointF($left + $width, $top);
                points[2] = new PointF($left + $width, $top + b1);
                points[3] = new PointF($left + (a1 * 2.0f), $top + b1);
                points[4] = new PointF($left + (a1 * 2.0f), $top + (b1 * 2.0f));
                points[5] = new PointF($left + a1, $top + (b1 * 2.0f));
                points[6] = new PointF($left + a1, $top + b1);
                points[7] = new PointF($left, $top + b1);
                break;
            case Block6:
                points = new PointF[8];
                points[0] = new PointF($left, $top);
                points[1] = new PointF($left + $width, $top);
                points[2] = new PointF($left + $width, $top + b1);
                points[3] = new PointF($left + (a1 * 2.0f), $top + b1);
                points[4] = new PointF($left + (a1 * 2.0f), $top + $height);
                points[5] = new PointF($left + a1, $top + $height);
                points[6] = new PointF($left + a1, $top + b1);
                points[7] = new PointF($left, $top + b1);
                break;
            // A left column a third wide that steps right to two thirds of the width for the
            // bottom third of the height.
            case Block7:
                points = new PointF[6];
                points[0] = new PointF($left, $top);
                points[1] = new PointF($left + a1, $top);
                points[2] = new PointF($left + a1, $top + (b1 * 2.0f));
                points[3] = new PointF($left + (a1 * 2.0f), $top + (b1 * 2.0f));
                points[4] = new PointF($left + (a1 * 2.0f), $top + $height);
                points[5] = new PointF($left, $top + $height);
                break;
            // A top-left block a third wide and two thirds tall, offset against a middle column
            // from a third down to the bottom, so the two overlap between one and two thirds of
            // the height.
            case Block8:
                points = new PointF[8];
                points[0] = new PointF($left, $top);
                points[1] = new PointF($left + a1, $top);
                points[2] = new PointF($left + a1, $top + b1);
                points[3] = new PointF($left + (a1 * 2.0f), $top + b1);
                points[4] = new PointF($left + (a1 * 2.0f), $top + $height);
                points[5] = new PointF($left + a1, $top + $height);
                points[6] = new PointF($left + a1, $top + (b1 * 2.0f));
                points[7] = new PointF($left, $top + (b1 * 2.0f));
                break;
            // The full box with a slot a third wide cut up from the bottom edge, in the middle
            // third, to a third below the top.
            case Block9:
                points = new PointF[8];
                points[0] = new PointF($left, $top);
                points[1] = new PointF($left + $width, $top);
                points[2] = new PointF($left + $width, $top + $height);
                points[3] = new PointF($left + (a1 * 2.0f), $top + $height);
                points[4] = new PointF($left + (a1 * 2.0f), $top + b1);
                points[5] = new PointF($left + a1, $top + b1);
                points[6] = new PointF($left + a1, $top + $height);
                points[7] = new PointF($left, $top + $height);
                break;
            // Slots a third wide cut into the middle third from both the top and bottom edges,
            // each a third of the height deep, leaving two side columns joined by a middle band.
            case Block10:
                points = new PointF[12];
                points[0] = new PointF($left, $top);
                points[1] = new PointF($left + a1, $top);
                points[2] = new PointF($left + a1, $top + b1);
                points[3] = new PointF($left + (a1 * 2.0f), $top + b1);
                points[4] = new PointF($left + (a1 * 2.0f), $top);
                points[5] = new PointF($left + $width, $top);
                points[6] = new PointF($left + $width, $top + $height);
                points[7] = new PointF($left + (a1 * 2.0f), $top + $height);
                points[8] = new PointF($left + (a1 * 2.0f), $top + (b1 * 2.0f));
                points[9] = new PointF($left + a1, $top + (b1 * 2.0f));
                points[10] = new PointF($left + a1, $top + $height);
                points[11] = new PointF($left, $top + $height);
                break;
        }
        // Turns each vertex about the box centre by rotate degrees. The vertex is converted to an
        // angle (atan2) and a distance from the centre, radians is added, and the point is
        // rebuilt. Positive angles turn clockwise on Android's y-down canvas, so rotate 90 moves
        // (cx + 10, cy) to about (cx, cy + 10). The PointF objects are changed in place.
        if (needsRotation(shapeType, rotate)) {
            PointF center2 = new PointF($left + centerX, $top + centerY);
            int i4 = 0;
            while (i4 < points.length) {
                float angle2 = (float) (Math.atan2(points[i4].y - center2.y, points[i4].x - center2.x) + radians);
                double length = Math.sqrt(((points[i4].x - center2.x) * (points[i4].x - center2.x)) + ((points[i4].y - center2.y) * (points[i4].y - center2.y)));
                points[i4].x = (float) (center2.x + (Math.cos(angle2) * length));
                points[i4].y = (float) (center2.y + (Math.sin(angle2) * length));
                i4++;
            }
        }
        // Null for types with no case in the switch; createShapePath checks for that before
        // building a path.
        return points;
    }
}
