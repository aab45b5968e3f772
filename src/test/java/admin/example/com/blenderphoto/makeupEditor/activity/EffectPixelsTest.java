/*
 * Runs single effects directly on small bitmaps and checks their pixels: Gaussian blur symmetry
 * and even colour, brightness and contrast, the mirrored path of the four-colour gradient, frames
 * of every shape, Mondriaan line colour, bubble shape paths and a brush point. No editor is
 * opened; each effect is built, its settings arrays set by index, and its filter method called on
 * a filled bitmap.
 */
package admin.example.com.blenderphoto.makeupEditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import admin.example.com.blenderphoto.blur.GaussianBlur;
import admin.example.com.blenderphoto.bubble.ShapePaths;
import admin.example.com.blenderphoto.bubble.ShapeType;
import admin.example.com.blenderphoto.editor.shape.Effect;
import admin.example.com.blenderphoto.editor.shape.FrameEffect;
import admin.example.com.blenderphoto.editor.shape.adjust.BrightnessContrast;
import admin.example.com.blenderphoto.effect.MondriaanEffect;
import admin.example.com.blenderphoto.effect.gradient.BrushEffect;
import admin.example.com.blenderphoto.effect.gradient.FourColorGradientEffect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** What the editor's effects draw: blur, brightness and contrast, mirrored runs, frames, Mondriaan lines. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectPixelsTest {

    private static Bitmap filled(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Compares red, green and blue within a tolerance; alpha is ignored.
     */
    private static boolean near(int expected, int actual, int within) {
        return Math.abs(Color.red(expected) - Color.red(actual)) <= within
                && Math.abs(Color.green(expected) - Color.green(actual)) <= within
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= within;
    }

    @Test
    public void gaussianBlurStaysCentredAndKeepsAnEvenColour() {
        // A single white dot at the centre of an 11×11 black square; a radius of 8 is larger than
        // the 5 pixels around it.
        Bitmap dot = filled(11, 11, Color.BLACK);
        dot.setPixel(5, 5, Color.WHITE);
        Bitmap blurred = new GaussianBlur(true, 8).filterBitmap(dot);
        // Pixels an equal distance left and right, then above and below, must match, so the blur
        // stays centred.
        assertEquals("a radius clamped to the image", blurred.getPixel(4, 5), blurred.getPixel(6, 5));
        assertEquals(blurred.getPixel(5, 4), blurred.getPixel(5, 6));

        Bitmap grey = new GaussianBlur(false, 1).filterBitmap(filled(64, 64, 0xFF808080));
        // An even grey must stay grey within 2 per channel after blurring.
        assertTrue("radius 1, downscaled", near(0xFF808080, grey.getPixel(32, 32), 2));
    }

    @Test
    public void brightnessLightensAndContrastBelowNeutralNarrows() {
        BrightnessContrast adjust = new BrightnessContrast();
        adjust.rangeSettings[0].setValue(100);
        // Brightness 100 lifts mid grey 0x80 above 0xA0.
        assertTrue(Color.red(adjust.filterBitmap(filled(4, 4, 0xFF808080)).getPixel(1, 1)) > 0xA0);

        adjust.rangeSettings[0].setValue(0);
        adjust.rangeSettings[1].setValue(50);
        // At contrast 50 white is expected near 0xBF, within 2.
        assertTrue("white at half contrast", near(0xFFBFBFBF, adjust.filterBitmap(filled(4, 4, Color.WHITE)).getPixel(1, 1), 2));
    }

    @Test
    public void aMirroredRunIsMirroredBackOnEveryPath() {
        // Left half red, right half blue, so mirroring is easy to see.
        Bitmap halves = filled(20, 10, Color.RED);
        for (int x = 10; x < 20; x++) for (int y = 0; y < 10; y++) halves.setPixel(x, y, Color.BLUE);
        FourColorGradientEffect gradient = new FourColorGradientEffect();
        gradient.rangeSettings[0].setValue(100);
        Bitmap plain = gradient.filterBitmap(halves), mirrored = gradient.filterBitmapScaled(halves);
        // The scaled path's last column must equal the plain path's first, so at full strength the
        // result is mirrored.
        assertEquals("a full result", plain.getPixel(0, 0), mirrored.getPixel(19, 0));

        gradient.rangeSettings[0].setValue(50);
        // Corner colours 1 to 4 set green; at strength 50 the picture still shows through.
        for (int corner = 1; corner <= 4; corner++) gradient.intSettings[corner].setColor(Color.GREEN);
        Bitmap blend = gradient.filterBitmapScaled(halves);
        int left = blend.getPixel(2, 5), right = blend.getPixel(17, 5);
        // With a blend, red must stay on the left and blue on the right, so the picture is not
        // left mirrored.
        assertTrue("an opacity result keeps the picture's sides", Color.red(left) > 100 && Color.blue(left) < 20);
        assertTrue(Color.blue(right) > 100 && Color.red(right) < 20);
    }

    @Test
    public void framesOfEveryShapeHoldThePicture() {
        FourColorGradientEffect green = new FourColorGradientEffect();
        green.rangeSettings[0].setValue(100);
        for (int corner = 1; corner <= 4; corner++) green.intSettings[corner].setColor(Color.GREEN);
        FrameEffect frame = new FrameEffect();
        // rangeSettings[2] at 100 sets the border; the 40-pixel picture comes back 48 wide, 4
        // pixels a side.
        frame.rangeSettings[2].setValue(100);
        for (int shape = 0; shape < 4; shape++) {
            frame.choiceSettings[0].setSelected(shape);
            Bitmap framed = frame.applyFrame(filled(40, 40, Color.RED), green);
            assertEquals(48, framed.getWidth());
            // The centre keeps the picture's red and a point one pixel from the top edge takes the
            // gradient's green, for each of the four shapes.
            assertEquals("shape " + shape, Color.RED, framed.getPixel(24, 24));
            assertEquals(Color.GREEN, framed.getPixel(24, 1));
        }

        // With the bool setting off, rangeSettings[1] sets a vertical border of its own: at 25 the
        // height grows from 40 to 60, 10 a side.
        frame.boolSettings[0].checked = false;
        frame.rangeSettings[1].setValue(25);
        Bitmap tall = frame.applyFrame(filled(40, 40, Color.RED), green);
        assertEquals("the vertical border of its own", 60, tall.getHeight());
        assertEquals(Color.GREEN, tall.getPixel(24, 8));
        // Row 8 lies in the 10-pixel border and row 12 in the picture.
        assertEquals(Color.RED, tall.getPixel(24, 12));
    }

    @Test
    public void mondriaanLinesTakeTheLineColour() {
        MondriaanEffect mondriaan = new MondriaanEffect();
        mondriaan.extraSettings[0].setColor(Color.GREEN);
        // Repeated five times, each on a fresh white picture.
        for (int run = 0; run < 5; run++) {
            Bitmap art = mondriaan.filterBitmap(filled(80, 80, Color.WHITE));
            int[] pixels = new int[80 * 80];
            art.getPixels(pixels, 0, 80, 0, 0, 80, 80);
            // Every pixel is checked; none may be pure black once the line colour is green.
            for (int pixel : pixels) {
                assertFalse("no black line", pixel == Color.BLACK);
            }
        }
    }

    @Test
    public void bubbleShapesAreDrawnFromTheirFirstCorner() {
        // Each row gives a shape and a point inside it on a 100×100 canvas that the filled path
        // must cover.
        Object[][] filled = {{ShapeType.ArrowRight, 2, 50}, {ShapeType.ArrowLeft, 97, 50}, {ShapeType.Bin, 12, 10},
                {ShapeType.Lasso, 5, 5}, {ShapeType.Block1, 5, 5}, {ShapeType.TriangleTop, 50, 5},
                {ShapeType.RightTriangleTop, 95, 5}, {ShapeType.Crown2, 30, 95}, {ShapeType.XFactor, 5, 5},
                {ShapeType.Spiral1, 50, 50}, {ShapeType.Spiral4, 50, 40}};
        for (Object[] shape : filled) {
            Bitmap drawn = filled(100, 100, Color.WHITE);
            Paint fill = new Paint();
            fill.setColor(Color.BLACK);
            new Canvas(drawn).drawPath(ShapePaths.createShapePath((ShapeType) shape[0], 0, 0, 100, 100, false, false), fill);
            assertEquals(shape[0].toString(), Color.BLACK, drawn.getPixel((Integer) shape[1], (Integer) shape[2]));
        }
        // Every shape type must build its path without throwing.
        for (ShapeType type : ShapeType.values()) {
            ShapePaths.createShapePath(type, 0, 0, 100, 100, false, false);
        }
    }

    @Test
    public void aBrushPointWithNoShapeStartedStartsOne() {
        BrushEffect brush = new BrushEffect();
        brush.type = Effect.EffectType.Pencil;
        // Reset clears the brush, so the point is added with no shape started and must start one.
        brush.reset();
        brush.addPolyPoint(new android.graphics.PointF(3, 4));
        assertEquals(1, brush.shapeCount);
    }
}
