/*
 * Draws a Mondriaan-style picture of straight lines and coloured blocks, using the five colour
 * settings and sized from the input bitmap. filterBitmap picks one of two layouts. The first is a
 * random one, built on a canvas with an extra margin: twelve line segments are extended to the
 * edge with trimLine and isBlocked, blocks are filled and outlined, the lines are drawn over them,
 * and the margin is cropped away. The second is a fixed grid drawn straight onto a canvas built
 * from the source bitmap. trimLine changes the segments' Points in place, so the order of the
 * trimming calls decides which lines can stop later ones. randomize rewrites the same colour
 * settings that filterBitmap reads by position.
 */
package admin.example.com.blenderphoto.effect;

import admin.example.com.blenderphoto.palette.ShuffleUtils;
import admin.example.com.blenderphoto.editor.shape.Effect;
import admin.example.com.blenderphoto.editor.shape.option.ColorProperty;
import admin.example.com.blenderphoto.editor.util.BitmapUtil;
import admin.example.com.blenderphoto.editor.util.PaintFactory;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

/** 
 * The image-filter effect that mimics the style of the Dutch painter
 * Piet Mondriaan.
 */

public class MondriaanEffect extends Effect {
    /**
     * When false, filterBitmap always takes the random layout. When true, which is how it starts,
     * the fixed grid is used only on calls where chance(10) returns true.
     */
    private boolean useGrid = true;

    public MondriaanEffect() {
        type = EffectType.Mondriaan;
        // The settings are read by position elsewhere: 0 is the line colour, 1 to 3 the block
        // fills and 4 the background. filterBitmap and randomize both depend on this order.
        extraSettings = new ColorProperty[5];
        // line color
        extraSettings[0] = new ColorProperty(Color.BLACK);
        // block colors
        extraSettings[1] = new ColorProperty(Color.RED);
        extraSettings[2] = new ColorProperty(Color.YELLOW);
        extraSettings[3] = new ColorProperty(Color.BLUE);
        // background color
        extraSettings[4] = new ColorProperty(Color.WHITE);
    }

    /**
     * Extends each end of an axis-aligned segment to the image border unless isBlocked says that
     * end is already stopped by the border or by one of the eleven segments passed in. A segment
     * with equal y moves its ends along x; any other segment moves along y. Example: line
     * (300,200)-(600,200) on a 1020-wide canvas, with a vertical blocker at x=600 spanning
     * y=100..400, becomes (0,200)-(600,200). The Points are edited in place and the same object is
     * returned.
     */
    private PointPair trimLine(PointPair line, int width, int height,
                               PointPair block1, PointPair block2, PointPair block3, PointPair block4,
                               PointPair block5, PointPair block6, PointPair block7, PointPair block8,
                               PointPair block9, PointPair block10, PointPair block11) {

        // An end moves only if every one of the eleven blockers reports false; the && chain stops
        // at the first blocker that holds it.
        if ((!isBlocked(line.first, line, block1, width, height))
                && (!isBlocked(line.first, line, block2, width, height))
                && (!isBlocked(line.first, line, block3, width, height))
                && (!isBlocked(line.first, line, block4, width, height))
                && (!isBlocked(line.first, line, block5, width, height))
                && (!isBlocked(line.first, line, block6, width, height))
                && (!isBlocked(line.first, line, block7, width, height))
                && (!isBlocked(line.first, line, block8, width, height))
                && (!isBlocked(line.first, line, block9, width, height))
                && (!isBlocked(line.first, line, block10, width, height))
                && (!isBlocked(line.first, line, block11, width, height))
                ) {
            // first end is loose: extend it to the border
            if (line.first.y == line.second.y) {
                // The end with the smaller or equal x goes to the left edge and the other goes to
                // the right edge, so the segment keeps its direction.
                if (line.first.x <= line.second.x) {
                    line.first.x = 0;
                } else {
                    line.first.x = width;
                }
            } else {
                // Same rule along y: the end with the smaller or equal y goes to the top and the
                // other goes to the bottom.
                if (line.first.y <= line.second.y) {
                    line.first.y = 0;
                } else {
                    line.first.y = height;
                }
            }
        }

        if ((!isBlocked(line.second, line, block1, width, height))
                && (!isBlocked(line.second, line, block2, width, height))
                && (!isBlocked(line.second, line, block3, width, height))
                && (!isBlocked(line.second, line, block4, width, height))
                && (!isBlocked(line.second, line, block5, width, height))
                && (!isBlocked(line.second, line, block6, width, height))
                && (!isBlocked(line.second, line, block7, width, height))
                && (!isBlocked(line.second, line, block8, width, height))
                && (!isBlocked(line.second, line, block9, width, height))
                && (!isBlocked(line.second, line, block10, width, height))
                && (!isBlocked(line.second, line, block11, width, height))
                ) {
            // second end is loose: extend it to the border
            if (line.first.y == line.second.y) {
                // Mirrors the first-end case, so the second end goes to the edge on its own side.
                if (line.first.x <= line.second.x) {
                    line.second.x = width;
                } else {
                    line.second.x = 0;
                }
            } else {
                if (line.first.y <= line.second.y) {
                    line.second.y = height;
                } else {
                    line.second.y = 0;
                }
            }
        }
        return line;
    }

    /**
     * With a fill paint this paints a solid block; with the stroke line paint it draws only the
     * outline. filterBitmap calls it once with each paint to get a bordered block.
     */
    private void drawBlock(Canvas canvas, Paint paint, int x, int y,
                           int width, int height) {
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    private void drawSegment(Canvas canvas, Paint paint, Point point1, Point point2) {
        canvas.drawLine(point1.x, point1.y, point2.x, point2.y, paint);
    }

    /**
     * A block parallel to line never stops it. Otherwise the point is blocked when it lies on the
     * block's fixed coordinate and strictly between the block's two ends, in either order.
     * Example: end (300,200) against block (300,100)-(300,400) is blocked; end (300,100) is not,
     * because the ends themselves do not count.
     */
    private boolean isBlocked(Point point, PointPair line,
                              PointPair block, int width, int height) {
        if (((point.x == 0) || (point.x == width))
                || ((point.y == 0) || (point.y == height))) {
            // points on the border count as blocked
            return true;
        }
        // Horizontal line: only a vertical block at the point's x can stop it.
        if (line.first.y == line.second.y) {
            // /// 1 vertical blocking line connectivity
            if (block.first.y == block.second.y) {
                return false;
            }
            // This check and the next one accept the block's ends in either order.
            if ((point.x == block.first.x)
                    && ((point.y > block.first.y)
                    && (point.y < block.second.y))) {
                return true;
            }
            if ((point.x == block.first.x)
                    && ((point.y > block.second.y)
                    && (point.y < block.first.y))) {
                return true;
            }
        }
        // Vertical line: the mirror case, where only a horizontal block at the point's y counts.
        if (line.first.x == line.second.x) {
            // /// 2 horizontal blocking line connectivity
            if (block.first.x == block.second.x) {
                return false;
            }
            if ((point.y == block.first.y)
                    && ((point.x > block.first.x)
                    && (point.x < block.second.x))) {
                return true;
            }
            if ((point.y == block.first.y)
                    && ((point.x > block.second.x)
                    && (point.x < block.first.x))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the newly drawn bitmap, or null when any step throws.
     */
    @Override
    public Bitmap filterBitmap(Bitmap bitmap) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            Paint blackPaint = PaintFactory.createFillPaint(extraSettings[0].getColor(), false);
            Paint redPaint = PaintFactory.createFillPaint(extraSettings[1].getColor(), false);
            Paint yellowPaint = PaintFactory.createFillPaint(extraSettings[2].getColor(), false);
            Paint bluePaint = PaintFactory.createFillPaint(extraSettings[3].getColor(), false);
            // One fortieth of the shorter side. Example: a 1000x800 source gives pad 20 and a
            // 1020x820 padded canvas.
            int pad = Math.min(width, height) / 40;

            // The random layout runs unless useGrid is true and chance(10) also returns true.
            if (!(useGrid && chance(10))) {
                // use bg margin to hide imperfect blocks size
                Bitmap padded = BitmapUtil.createBitmap(width + pad, height + pad, extraSettings[4].getColor(), false);

                // recalculate with padding
                width = padded.getWidth();
                // From here on, width and height are the padded size. Positions, border tests and
                // line extensions therefore reach the outer edge of the margin, which is cut off
                // after drawing.
                height = padded.getHeight();

                Canvas canvas = new Canvas(padded);
                // The stroke colour is the line colour setting, as in the grid branch.
                Paint linePaint = PaintFactory.createPaint(extraSettings[0].getColor(), Paint.Style.STROKE, false);
                // The stroke width comes from the padded size: 820 / 40 = 20 in the 1000x800
                // example.
                linePaint.setStrokeWidth(Math.min(width, height) / 40);

                // each position is a preset or a random multiple of 5%, then shifted by 5%

                int x1 = (((random.nextInt(2) == 0) ? 5 : 5 * random
                        .nextInt(18)) + 5)
                        * width / 100;
                // Each coordinate is a percentage p of the padded size: the preset, or 5 *
                // nextInt(18), which is 0 to 85. Five is then added, giving 5% to 90%, and the
                // product is taken before dividing by 100. Example: preset 30 gives 35 * 1020 /
                // 100 = 357.
                int x2 = (((random.nextInt(2) == 0) ? 30 : 5 * random
                        .nextInt(18)) + 5)
                        * width / 100;
                int x3 = (((random.nextInt(2) == 0) ? 55 : 5 * random
                        .nextInt(18)) + 5)
                        * width / 100;
                // x4 and y6 use chance(20) instead of a coin flip to pick their preset, which
                // becomes 90% after the added 5.
                int x4 = (((chance(20)) ? 85 : 5 * random
                        .nextInt(18)) + 5)
                        * width / 100;
                int y1 = (((random.nextInt(2) == 0) ? 5 : 5 * random
                        .nextInt(18)) + 5)
                        * height / 100;
                int y2 = (((random.nextInt(2) == 0) ? 30 : 5 * random
                        .nextInt(18)) + 5)
                        * height / 100;
                int y3 = (((random.nextInt(2) == 0) ? 55 : 5 * random
                        .nextInt(18)) + 5)
                        * height / 100;
                int y4 = (((random.nextInt(2) == 0) ? 70 : 5 * random
                        .nextInt(18)) + 5)
                        * height / 100;
                int y5 = (((random.nextInt(2) == 0) ? 80 : 5 * random
                        .nextInt(18)) + 5)
                        * height / 100;
                int y6 = (((chance(20)) ? 85 : 5 * random
                        .nextInt(18)) + 5)
                        * height / 100;

                // a1 to a4 and a11 are vertical (equal x), and a5 to a10 and a12 are horizontal
                // (equal y). This split decides how trimLine and isBlocked treat each segment.
                PointPair a1 = new PointPair(x1, y1, x1, height);
                PointPair a2 = new PointPair(width / 5, 0, width / 5, y1);
                PointPair a3 = new PointPair(x2, y3, x2, height);
                PointPair a4 = new PointPair(x4, 0, x4, y3);

                PointPair a5 = new PointPair(0, y1, x4, y1);
                PointPair a6 = new PointPair(0, y2, x1, y2);
                PointPair a7 = new PointPair(x3, y2, x4, y2);
                PointPair a8 = new PointPair(0, y4, width, y4);
                PointPair a9 = new PointPair(x2, y6, x4, y6);
                PointPair a10 = new PointPair(x1, y5, x3, y5);
                PointPair a11 = new PointPair(x3, 0, x3, y6);

                // extend loose line ends to the border
                PointPair a12 = new PointPair(x1, y3, x4, y3);
                // Each segment is trimmed against the eleven others. Because trimLine moves Points
                // in place, a segment handled earlier is already extended when later ones are
                // tested against it, so reordering these calls changes the picture.
                a12 = trimLine(a12, width, height, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11);
                a11 = trimLine(a11, width, height, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a12);
                a10 = trimLine(a10, width, height, a1, a2, a3, a4, a5, a6, a7, a8, a9, a11, a12);
                a9 = trimLine(a9, width, height, a1, a2, a3, a4, a5, a6, a7, a8, a10, a11, a12);
                a8 = trimLine(a8, width, height, a1, a2, a3, a4, a5, a6, a7, a9, a10, a11, a12);
                a7 = trimLine(a7, width, height, a1, a2, a3, a4, a5, a6, a8, a9, a10, a11, a12);
                a6 = trimLine(a6, width, height, a1, a2, a3, a4, a5, a7, a8, a9, a10, a11, a12);
                a5 = trimLine(a5, width, height, a1, a2, a3, a4, a6, a7, a8, a9, a10, a11, a12);
                a4 = trimLine(a4, width, height, a1, a2, a3, a5, a6, a7, a8, a9, a10, a11, a12);
                a3 = trimLine(a3, width, height, a1, a2, a4, a5, a6, a7, a8, a9, a10, a11, a12);
                a2 = trimLine(a2, width, height, a1, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12);
                a1 = trimLine(a1, width, height, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12);

                // draw sonme of the blocks
                drawBlock(canvas, redPaint, Math.min(x1, x3), Math.min(y1, y3),
                        Math.abs(x3 - x1), Math.abs(y3 - y1));
                // Each fill is followed by the same rectangle stroked in the line colour, which
                // gives the block a border. All blocks are drawn before the segments, so the lines
                // go on top of the block edges.
                drawBlock(
                        canvas,
                        linePaint,
                        Math.min(x1, x3),
                        Math.min(y1, y3),
                        Math.abs(x3 - x1),
                        Math.abs(y3 - y1)
                );
                drawBlock(
                        canvas,
                        yellowPaint,
                        Math.min(x3, x4), 0,
                        Math.abs(x4 - x3),
                        Math.abs(y2 - 0)
                );
                // The outline starts pad above the canvas and is pad taller, so it still ends at
                // y2 but its top edge falls outside the bitmap. Example with pad 20: it spans -20
                // to y2.
                drawBlock(
                        canvas,
                        linePaint,
                        Math.min(x3, x4),
                        0 - pad,
                        Math.abs(x4 - x3),
                        Math.abs(y2 - 0) + pad
                );
                // These two blocks appear only on some calls: bottom-left yellow when nextInt(101)
                // is a multiple of 4, bottom-right red when it is even.
                if ((random.nextInt(101) % 4) == 0) {
                    drawBlock(canvas, yellowPaint, 0, y4, Math.abs(x1 - 0),
                            Math.abs(height - y4));
                    // Shifted left by pad and widened by pad, so the outline's left side is off
                    // the canvas and its right side still lands on x1.
                    drawBlock(canvas, linePaint, 0 - pad, y4,
                            Math.abs(x1 - 0) + pad, Math.abs(height - y4));
                }
                if ((random.nextInt(101) % 2) == 0) {
                    // This block runs to the padded right and bottom edges, so those sides of its
                    // outline fall in the margin that is cropped away.
                    drawBlock(canvas, redPaint, x4, y4, Math.abs(width - x4),
                            Math.abs(height - y4));
                    drawBlock(canvas, linePaint, x4, y4,
                            Math.abs(width - x4), Math.abs(height - y4));
                }
                // The blue and black blocks are capped at half the padded width and height, so
                // widely spread random positions cannot make them cover more than a quarter of the
                // canvas.
                drawBlock(canvas, bluePaint, Math.min(x3, x4), Math.min(y4, y6),
                        Math.min(width / 2, Math.abs(x4 - x3)),
                        Math.min(height / 2, Math.abs(y6 - y4)));
                drawBlock(
                        canvas,
                        linePaint,
                        Math.min(x3, x4),
                        Math.min(y4, y6),
                        Math.min(width / 2, Math.abs(x4 - x3)),
                        Math.min(height / 2, Math.abs(y6 - y4))
                );
                drawBlock(canvas, blackPaint, Math.min(x1, x2),
                        Math.min(y3, y5), Math.min(width / 2, Math.abs(x2 - x1)),
                        Math.min(height / 2, Math.abs(y5 - y3)));
                drawBlock(
                        canvas,
                        linePaint,
                        Math.min(x1, x2),
                        Math.min(y3, y5),
                        Math.min(width / 2, Math.abs(x2 - x1)),
                        Math.min(height / 2, Math.abs(y5 - y3))
                );
                // draw all lines
                drawSegment(canvas, linePaint, a6.first, a6.second);
                drawSegment(canvas, linePaint, a3.first, a3.second);
                drawSegment(canvas, linePaint, a4.first, a4.second);
                drawSegment(canvas, linePaint, a7.first, a7.second);
                drawSegment(canvas, linePaint, a9.first, a9.second);
                drawSegment(canvas, linePaint, a10.first, a10.second);
                drawSegment(canvas, linePaint, a5.first, a5.second);
                drawSegment(canvas, linePaint, a2.first, a2.second);
                drawSegment(canvas, linePaint, a12.first, a12.second);
                drawSegment(canvas, linePaint, a11.first, a11.second);
                drawSegment(canvas, linePaint, a8.first, a8.second);
                drawSegment(canvas, linePaint, a1.first, a1.second);

                // cut the margin off again
                Bitmap result = BitmapUtil.cropBitmap(padded, 0, 0, bitmap.getWidth(), bitmap.getHeight());
                // The crop starts at (0,0), so the part removed is the strip added on the right
                // and bottom. padded is recycled once the cropped result exists.
                BitmapUtil.recycleBitmap(padded);
                bitmap = result;
            } else {
                // Fixed layout: nothing is random and no trimming happens, because every segment
                // already ends on the border or on another segment. Blocks are only filled; the
                // lines drawn afterwards go over them.
                Bitmap result = BitmapUtil.createBitmapOfSize(bitmap, extraSettings[4].getColor(), false);

                Canvas canvas = new Canvas(result);
                Paint linePaint = PaintFactory.createPaint(extraSettings[0].getColor(), Paint.Style.STROKE, false);
                // There is no margin here, so the stroke width comes from the source size: a
                // 1000x800 image gives 20.
                linePaint.setStrokeWidth(Math.min(width, height) / 40);

                // fixed grid positions
                int x1 = width / 10;
                // Example for a 1000x800 source: x positions 100, 350, 600, 950 and y positions
                // 80, 280, 480, 600, 680, 760.
                int x2 = 35 * width / 100;
                int x3 = 60 * width / 100;
                int x4 = 95 * width / 100;
                int y1 = height / 10;
                int y2 = 35 * height / 100;
                int y3 = 60 * height / 100;
                int y4 = 75 * height / 100;
                int y5 = 85 * height / 100;
                int y6 = 95 * height / 100;

                PointPair a1 = new PointPair(x1, y1, x1, height);
                PointPair a2 = new PointPair(width / 5, 0, width / 5, y1);
                PointPair a3 = new PointPair(x2, y3, x2, height);
                PointPair a4 = new PointPair(x4, 0, x4, height);
                // This segment exists only in the grid layout. Its x is 155/200 of the width,
                // which is 775 for width 1000, the midpoint of x3 (600) and x4 (950). It runs from
                // the y2 line down to the y3 line.
                PointPair a13 = new PointPair(width * 155 / 200, y2, width * 155 / 200, y3);

                PointPair a5 = new PointPair(0, y1, x4, y1);
                PointPair a6 = new PointPair(0, y2, x1, y2);
                PointPair a7 = new PointPair(x3, y2, x4, y2);
                PointPair a8 = new PointPair(0, y4, width, y4);
                PointPair a9 = new PointPair(x2, y6, x4, y6);
                PointPair a10 = new PointPair(x1, y5, x3, y5);
                PointPair a11 = new PointPair(x3, 0, x3, y6);
                PointPair a12 = new PointPair(x1, y3, x4, y3);

                // draw sonme of the blocks
                drawBlock(canvas, redPaint, x1, y1, x3 - x1,
                        y3 - y1);
                drawBlock(canvas, yellowPaint, x3, 0, x4 - x3,
                        y2 + 0);
                drawBlock(canvas, yellowPaint, 0, y4, x1 + 0,
                        height - y4);
                drawBlock(canvas, bluePaint, x3, y4, x4 - x3,
                        y6 - y4);
                drawBlock(canvas, redPaint, x4, y4, width - x4,
                        height - y4);
                drawBlock(canvas, blackPaint, x1, y3, x2 - x1,
                        y5 - y3);
                drawBlock(canvas, blackPaint, x2, y5, x3 - x2,
                        y6 - y5);

                // vertical lines
                drawSegment(canvas, linePaint, a1.first, a1.second);
                drawSegment(canvas, linePaint, a2.first, a2.second);
                drawSegment(canvas, linePaint, a3.first, a3.second);
                drawSegment(canvas, linePaint, a4.first, a4.second);
                drawSegment(canvas, linePaint, a13.first, a13.second);
                drawSegment(canvas, linePaint, a11.first, a11.second);
                // horizontal lines
                drawSegment(canvas, linePaint, a5.first, a5.second);
                drawSegment(canvas, linePaint, a6.first, a6.second);
                drawSegment(canvas, linePaint, a7.first, a7.second);
                drawSegment(canvas, linePaint, a8.first, a8.second);
                drawSegment(canvas, linePaint, a9.first, a9.second);
                drawSegment(canvas, linePaint, a10.first, a10.second);
                drawSegment(canvas, linePaint, a12.first, a12.second);

                bitmap = result;
            }

        } catch (Exception e) {
            // Any exception ends the effect with null rather than a partly drawn bitmap.
            return null;
        }
        return bitmap;
    }

    /**
     * When chance(33) returns true, all non-null settings are set from a palette picked by
     * ShuffleUtils.pick; otherwise the block colours go back to red, yellow and blue. Either way,
     * the line and background are then reset to black and white, so only slots 1 to 3 keep palette
     * colours.
     */
    @Override
    public void randomize(boolean clearMode) {
        int[] randomPalette = ShuffleUtils.pick(random, true);
        if (chance(33)) {
            // The palette is indexed up to extraSettings.length - 1, so it must hold at least five
            // colours.
            for (int a = 0; a < extraSettings.length; a++) {
                if (extraSettings[a] != null) {
                    extraSettings[a].setColor(randomPalette[a]);
                }
            }
        } else {
            extraSettings[1].setColor(Color.RED);
            extraSettings[2].setColor(Color.YELLOW);
            extraSettings[3].setColor(Color.BLUE);
        }
        extraSettings[0].setColor(Color.BLACK);
        extraSettings[4].setColor(Color.WHITE);
    }
}
