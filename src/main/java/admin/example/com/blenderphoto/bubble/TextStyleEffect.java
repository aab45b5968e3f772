/*
 * Draws a styled shape path from the inherited setting arrays, whose slots initSettings creates
 * and labels: a fill or vertical gradient, an outline stroke, stacked outline bands, a stepped 3D
 * extrusion, a glow and a drop shadow. drawAt and filterBitmap get a path from buildPath and pass
 * it to drawEffects, which rotates it by the spread angle and draws the active layers from back to
 * front; in this class buildPath returns null and drawHook draws nothing. randomize picks a look
 * from one random index and rewrites colors and sizes to match it, while scaleBy and setSize
 * resize the two dimension slots. initSettings must run first, since all of these index the slots
 * it fills.
 */
package admin.example.com.blenderphoto.bubble;

import admin.example.com.blenderphoto.editor.shape.Effect;
import admin.example.com.blenderphoto.editor.shape.option.AngleProperty;
import admin.example.com.blenderphoto.editor.shape.option.ChoiceProperty;
import admin.example.com.blenderphoto.editor.shape.option.ColorProperty;
import admin.example.com.blenderphoto.editor.shape.option.FlagProperty;
import admin.example.com.blenderphoto.editor.shape.option.MidOpacityProperty;
import admin.example.com.blenderphoto.editor.shape.option.RangeProperty;
import admin.example.com.blenderphoto.editor.util.BitmapUtil;
import admin.example.com.blenderphoto.editor.util.PathUtil;
import admin.example.com.blenderphoto.makeupEditor.activity.ColorMainActivity;
import admin.example.com.blenderphoto.palette.AlphaColor;
import admin.example.com.blenderphoto.palette.RandomColors;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;

public class TextStyleEffect extends Effect {

    /**
     * drawEffects sets this paint's color and anti-aliasing, and each draw step works on a copy of
     * it.
     */
    public Paint basePaint = new Paint();
    public TextEffect styleSettings = null;
    /**
     * When false, a non-default randomize leaves color1, color2 and the gradient flag alone in its
     * first step, though the outline, band, 3D and glow steps still recolor.
     */
    protected boolean colorsEnabled = true;
    protected boolean frozen = false;
    /**
     * Each lock forces its feature on during a non-default randomize.
     */
    protected boolean lockShadow = false;
    protected boolean lockOutline = false;
    protected boolean lockEffect = false;
    protected boolean lock3D = false;
    protected boolean lockGlow = false;
    /**
     * The center used by filterBitmap; setCenter stores the caller's PointF itself, so later
     * changes to that object move the drawing.
     */
    protected PointF offset2 = new PointF(0, 0);
    /**
     * Unit steps indexed by the Direction choice, in the order of its labels: index 0 is (-1,-1)
     * for Top Left, 3 is (1,0) for Right, and the default 4 is (1,1) for Bottom Right.
     */
    int[] dirX = new int[]{-1, 0, 1, 1, 1, 0, -1, -1};
    int[] dirY = new int[]{-1, -1, -1, 0, 1, 1, 1, 0};
    /**
     * initSettings sets this for speech bubbles; while it is true, the spread reads as 0 and
     * setSpread is ignored.
     */
    public boolean darkTheme = false;
    /**
     * The side ratio that scaleBy snaps to; 0 turns that snap off.
     */
    protected float aspectRatio = 0.0f;
    /**
     * The armed flags let each edge toggle fire once per drop below snapThreshold; scaleBy re-arms
     * a flag when its side climbs back to 40 or more.
     */
    public boolean leftEdgeArmed = true;
    public boolean rightEdgeArmed = true;
    private int snapThreshold = 40;

    private void draw3D(Canvas canvas, Path path, Paint basePaint, float scale) {
        try {
            // Extrusion depth in pixels: a 3D size of 12 at scale 0.5 gives 6, and any product
            // under 1 truncates to 0 and draws nothing.
            int size = (int) (rangeSettings[9].getValue() * scale);
            if (size == 0)
                return;
            int dx = dirX[choiceSettings[1].getSelected()];
            int dy = dirY[choiceSettings[1].getSelected()];

            Path path2 = new Path(path);
            Matrix m = new Matrix();
            // The shadowed copy goes at the far end of the extrusion (depth 5 toward Bottom Right
            // puts it at (4,4)), and the path is then moved back to its start.
            m.setTranslate(dx * (size - 1), dy * (size - 1));
            path2.transform(m);
            // This is the caller's paint, not a copy, so the shadow set and cleared here stays
            // changed after return.
            Paint shadowPaint = basePaint;
            applyShadow(shadowPaint, scale);
            canvas.drawPath(path2, shadowPaint);
            m.setTranslate(-dx * (size - 1), -dy * (size - 1));
            path2.transform(m);

            // extrude the path one step at a time towards the chosen direction
            shadowPaint.clearShadowLayer();
            m.reset();
            m.setTranslate(dx, dy);
            // Draws depth - 1 unshadowed copies, each one step further: depth 5 gives copies at
            // (1,1) through (4,4), and the last one covers the shadowed copy.
            for (int n = 0; n < size - 1; n++) {
                path2.transform(m);
                canvas.drawPath(path2, shadowPaint);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The radius is not scaled but the offsets are. At opacity 100 the shadow is plain black;
     * otherwise 255 * opacity / 100 in integer math goes to AlphaColor.withAlpha, so 50 gives 127.
     */
    private void applyShadow(Paint shadowPaint, float scale) {
        if (!isShadowActive())
            shadowPaint.clearShadowLayer();
        else
            if (rangeSettings[2].getValue() == 100)
                shadowPaint.setShadowLayer(rangeSettings[3].getValue(), scaledDx(scale), scaledDy(scale), Color.BLACK);
            else
                shadowPaint.setShadowLayer(rangeSettings[3].getValue(), scaledDx(scale), scaledDy(scale),
                        AlphaColor.withAlpha(255 * rangeSettings[2].getValue() / 100, Color.BLACK));
    }

    private float scaledOutlineWidth(float scale) {
        // The outline width slot times the draw scale; both the stroke and the 3D outline fill use
        // it.
        return rangeSettings[6].getValue() * scale;
    }

    private void drawOutline(Canvas canvas, Path path, float scale) {
        try {
            // A 3D size of 0 means there is nothing to extrude.
            if (rangeSettings[9].getValue() == 0)
                return;
            Paint outlinePaint = new Paint(basePaint);

            // Uses the 3D color on a copy, so basePaint stays untouched.
            outlinePaint.setColor(intSettings[3].getColor());
            // With an outline, each extrusion step is filled and stroked at the outline width so
            // it is as thick as the outlined shape; without one, it is filled only.
            if (isOutlineActive()) {
                outlinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                outlinePaint.setStrokeJoin(strokeJoin());
                outlinePaint.setStrokeMiter(20f);
                outlinePaint.setStrokeWidth(scaledOutlineWidth(scale));
            }
            else
                outlinePaint.setStyle(Paint.Style.FILL);

            draw3D(canvas, path, outlinePaint, scale);
        } catch (Exception e) {
        }
    }

    private void drawGlow(Canvas canvas, Path path, float scale) {
        try {
            Paint glowPaint = new Paint(basePaint);
            // The glow is a zero-offset shadow layer in the glow color around the fill. A scaled
            // size under 1 truncates to radius 0, which Android treats as removing the shadow
            // layer.
            glowPaint.setShadowLayer((int) (rangeSettings[10].getValue() * scale), 0, 0, intSettings[4].getColor());
            canvas.drawPath(path, glowPaint);
        } catch (Exception e) {
        }
    }

    private void drawOutlineStroke(Canvas canvas, Path path, float scale) {
        try {
            isSpeechBubbleEffect();

            Paint strokePaint = new Paint(basePaint);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeJoin(strokeJoin());
            strokePaint.setStrokeMiter(20);
            float strokeWidth = scaledOutlineWidth(scale);
            strokePaint.setStrokeWidth(strokeWidth);
            // Dashed mode first lays a solid band in color1, twice the outline width, under the
            // dashes, then dashes the outline color at 2w on and 1.5w off. With w = 4 that is an 8
            // px band and 8/6 dashes.
            if (boolSettings[15].checked) {
                strokePaint.setStrokeWidth(strokeWidth * 2.0f);
                strokePaint.setColor(intSettings[0].getColor());
                canvas.drawPath(path, strokePaint);
                strokePaint.setStrokeWidth(strokeWidth);
                strokePaint.setPathEffect(new DashPathEffect(new float[]{strokeWidth * 2, strokeWidth * 1.5f}, 0));
            }
            else
                strokePaint.setPathEffect(null);
            strokePaint.setColor(intSettings[2].getColor());
            // The stroke carries the shadow only when nothing drawn before it does: no fill, no
            // bands, no 3D and no glow.
            if (!isFillActive() && !isOutlineEffectActive() && !is3DActive() && !isGlowActive()) {
                applyShadow(strokePaint, scale);
            }
            canvas.drawPath(path, strokePaint);
        } catch (Exception e) {
        }
    }

    private void drawOutlineLayers(Canvas canvas, Path path, float scale) {
        try {
            // A count of 0 draws no bands, and drawEffects then draws no outline stroke either
            // while this effect is on.
            int count = rangeSettings[7].getValue();
            if (count == 0)
                return;

            basePaint.getTextSize();
            int width = rangeSettings[8].getValue();
            boolean alternating = boolSettings[4].checked;

            Paint layerPaint = new Paint(basePaint);
            layerPaint.setStyle(Paint.Style.STROKE);
            layerPaint.setStrokeJoin(strokeJoin());
            layerPaint.setStrokeMiter(20);

            // widest layer first, only the outermost one gets the shadow or 3D effect
            for (int n = count - 1; n >= 0; n--) {
                // Band n is (n + 1) × width wide, at least 1 before scaling. Count 3 with width 15
                // gives 45, then 30, then 15, each narrower band drawn over the last to leave
                // rings.
                layerPaint.setStrokeWidth(Math.max(1, (n + 1) * width) * scale);
                if (n != count - 1)
                    layerPaint.clearShadowLayer();
                else
                    if (is3DActive()) {
                        layerPaint.setColor(intSettings[3].getColor());
                        draw3D(canvas, path, layerPaint, scale);
                    }
                    else
                        applyShadow(layerPaint, scale);
                // Alternating mode uses only the first two extra colors; otherwise band n takes
                // extra color n. The Count maximum of 8 matches the array's length.
                layerPaint.setColor(alternating ? extraSettings[n % 2].getColor() : extraSettings[n].getColor());
                canvas.drawPath(path, layerPaint);
            }
        } catch (Exception e) {
        }
    }

    private Paint.Join strokeJoin() {
        // The Round Corners slot picks the join; miter joins use limit 20 wherever this is
        // applied.
        return boolSettings[11].checked ? Paint.Join.ROUND : Paint.Join.MITER;
    }

    public float scaledDx(float scale) {
        // Zero when the shadow flag is off; otherwise the dx slot times the scale.
        return boolSettings[0].checked ? rangeSettings[4].getValue() * scale : 0;
    }

    @Override
    public Bitmap filterBitmap(Bitmap bitmap) {
        try {
            // Draws on a copy at the stored center with scale 1; any exception returns null
            // instead of a bitmap.
            Bitmap output = BitmapUtil.copyBitmap(bitmap);
            Canvas canvas = new Canvas(output);
            Path path = buildPath(offset2.x, offset2.y, 1.0f, true);

            drawEffects(canvas, path, 1.0f);
            drawHook(canvas, offset2.x, offset2.y, 1.0f);
            return output;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null in this class; every drawing entry point here takes its shape from this method.
     */
    public Path buildPath(float x, float y, float scale, boolean paintOrigin) {
        return null;
    }

    protected Shader createGradient(RectF bounds) {
        // A vertical gradient down the center of the bounds, from color1 at the top to color2 at
        // the bottom, with the end colors held beyond the bounds.
        return new LinearGradient(bounds.centerX(), bounds.top, bounds.centerX(), bounds.bottom, intSettings[0].getColor(), intSettings[1].getColor(), Shader.TileMode.CLAMP);
    }

    public void scaleBy(double screenWidth, double screenHeight) {
        // Only shapes with a slot 12 are scaled: slot 0 by screenWidth and slot 12 by
        // screenHeight, both truncated to int.
        if (rangeSettings[12] != null) {
            rangeSettings[0].setValue((int) (rangeSettings[0].getValue() * screenWidth));
            // Ratio snap example: with aspectRatio 1.5, sides 300 and 210 give 1.43, which is
            // within 0.1, so slot 12 becomes 200.
            rangeSettings[12].setValue((int) (rangeSettings[12].getValue() * screenHeight));
            // snap to the preferred aspect ratio when close to it
            if (aspectRatio > 0.0f && rangeSettings[12] != null)
                if (rangeSettings[0].getValue() / (float) rangeSettings[12].getValue() >= aspectRatio - 0.1f && rangeSettings[0].getValue() / (float) rangeSettings[12].getValue() <= aspectRatio + 0.1f)
                    rangeSettings[12].setValue((int) (rangeSettings[0].getValue() / aspectRatio));
            // snap to equal sides when both are close
            if (Math.abs(rangeSettings[0].getValue() - rangeSettings[12].getValue()) <= (snapThreshold * 3) / 2) {
                // Sides within 60 of each other (snapThreshold × 3 / 2) both become their average,
                // so 300 and 250 turn into 275. This runs after the ratio snap and can override
                // it.
                rangeSettings[0].setValue((rangeSettings[0].getValue() + rangeSettings[12].getValue()) / 2);
                rangeSettings[12].setValue(rangeSettings[0].getValue());
            }

            // Dropping under 40 while armed flips the edge flag once and disarms it; later calls
            // leave the flag alone until this side is back at 40 or more.
            if (leftEdgeArmed && rangeSettings[0].getValue() < snapThreshold) {
                boolSettings[12].checked = !boolSettings[12].checked;
                leftEdgeArmed = false;
            }
            else
                if (rangeSettings[0].getValue() >= snapThreshold)
                    leftEdgeArmed = true;
            if (rightEdgeArmed && rangeSettings[12].getValue() < snapThreshold) {
                boolSettings[13].checked = !boolSettings[13].checked;
                rightEdgeArmed = false;
            }
            else
                if (rangeSettings[12].getValue() >= snapThreshold)
                    rightEdgeArmed = true;
        }
    }

    public void drawAt(Canvas canvas, float x, float y, float scale) {
        try {
            drawEffects(canvas, buildPath(x, y, scale, false), scale);
        } catch (Exception e) {
        }
    }

    public void drawEffects(Canvas canvas, Path path, float scale) {
        try {
            // The rotation comes first, so every layer below draws the same rotated path.
            PathUtil.rotatePath(path, getSpread());
            basePaint.setColor(intSettings[0].getColor());
            basePaint.setAntiAlias(true);
            // Glow is exclusive: with it on, only the glow is drawn.
            if (isGlowActive()) {
                drawGlow(canvas, path, scale);
                return;
            }
            else
                if (isOutlineEffectActive())
                    drawOutlineLayers(canvas, path, scale);
                else
                    if (is3DActive())
                        drawOutline(canvas, path, scale);
            // The fill is skipped only for an outline with Fill off, which gives a hollow shape.
            if (!isOutlineActive() || isFillActive())
                drawBase(canvas, path, scale);
            if (isOutlineActive()) {
                // Bands replace the single outline stroke; without bands, the stroke draws last,
                // above the fill.
                if (!isOutlineEffectActive())
                    drawOutlineStroke(canvas, path, scale);
            }
        } catch (Exception e) {
        }
    }

    public void setCenter(PointF offset) {
        offset2 = offset;
    }

    @Override
    public void randomize(boolean defaultSettings) {
        // tilt marks speech bubbles, which also randomize their inner style and skip the band, 3D
        // and glow setup below.
        boolean tilt = isSpeechBubbleEffect();
        boolean text = isTextEffect() && offset == 1;
        int size = getSize();

        if (tilt) {
            if (!defaultSettings)
                boolSettings[16].checked = chance(33);
            styleSettings.randomize(defaultSettings);
        }

        // One index from 0 to 9 picks the look: 3 to 5 turn on the outline, 6 and 9 the bands, 5,
        // 7 and 9 the 3D, and 8 the glow. Text re-rolls into 0 to 4 when it drew 8 or 9, or on a
        // coin flip.
        int index = random.nextInt(10);
        if (text && (index > 7 || chance(50)))
            index = random.nextInt(5);
        if (defaultSettings || colorsEnabled) {
            intSettings[0].setColor(RandomColors.randomColor(random));
            intSettings[1].setColor(RandomColors.randomColor(random));
            boolSettings[14].checked = text ? chance(33) : random.nextBoolean();
        }

        boolSettings[1].checked = tilt || (!defaultSettings && lockOutline) || index == 3 || index == 4 || index == 5;
        if (boolSettings[1].checked) {
            // The outline width follows the size: 400 gives 10 for text, 5 for bubbles and 8
            // otherwise. Dashing then cuts it to 3/4 and turns off the gradient.
            rangeSettings[6].setValue(isTextEffect() ? size / 40 : tilt ? size / 80 : size / 50);
            boolSettings[2].checked = text || tilt || chance(75);
            boolSettings[15].checked = text ? false : chance(20);
            if (boolSettings[15].checked) {
                boolSettings[14].checked = false;
                rangeSettings[6].setValue(rangeSettings[6].getValue() * 3 / 4);
            }

            // Non-bubbles get three random colors; bubbles get one of three palettes, which also
            // recolor the inner style's first color.
            if (!tilt) {
                intSettings[0].setColor(RandomColors.randomColor(random));
                intSettings[1].setColor(RandomColors.randomColor(random));
                intSettings[2].setColor(RandomColors.randomColor(random));
            }
            else
                if (chance(33)) {
                    intSettings[0].setColor(0xFFFFFFFF);
                    intSettings[1].setColor(RandomColors.randomDeepColor(random));
                    intSettings[2].setColor(RandomColors.randomDeepColor(random));
                    styleSettings.setDefaults(false);
                }
                else
                    if (chance(50)) {
                        intSettings[0].setColor(RandomColors.randomVividColor(random));
                        intSettings[1].setColor(RandomColors.randomVividColor(random));
                        intSettings[2].setColor(0xFFFFFFFF);
                        styleSettings.intSettings[0].setColor(RandomColors.randomDeepColor(random));
                    }
                    else {
                        intSettings[0].setColor(RandomColors.randomDeepColor(random));
                        intSettings[1].setColor(RandomColors.randomColor(random));
                        intSettings[2].setColor(RandomColors.randomVividColor(random));
                        styleSettings.intSettings[0].setColor(RandomColors.randomVividColor(random));
                    }
        }

        boolSettings[0].checked = (!defaultSettings && lockShadow) || random.nextBoolean();

        if (boolSettings[0].checked) {
            randomizeSetting(2, 30, 60);
            randomizeSetting(3, 1, 10);
            // The shadow offsets scale with the size: 400 gives dx 10 and dy 13.
            rangeSettings[4].setValue(size / 40);
            rangeSettings[5].setValue(size / 30);
        }

        boolSettings[3].checked = (!defaultSettings && lockEffect) || index == 6 || index == 9;
        if (boolSettings[3].checked && !tilt) {
            randomizeSetting(7, 2, 5);
            // The band width starts at size / 50 (at least 1) plus a random extra below size / 15
            // + 1; round corners are forced on.
            int minWidth = Math.max(1, size / 50);
            randomizeSetting(8, minWidth, minWidth + random.nextInt(size / 15 + 1));
            boolSettings[4].checked = chance(33);
            boolSettings[11].checked = true;
            for (ColorProperty color : extraSettings)
                color.setColor(RandomColors.randomColor(random));
            // With alternating bands, color1 is set to the second extra color.
            if (boolSettings[4].checked)
                intSettings[0].setColor(extraSettings[1].getColor());
        }

        boolSettings[5].checked = (!defaultSettings && lock3D) || index == 5 || index == 7 || index == 9;

        if (boolSettings[5].checked && !tilt) {
            int size3D = Math.max(1, size / 40);
            randomizeSetting(9, size3D, size3D + random.nextInt(size / 20 + 1));
            nudgeGroupSetting(1);
            // Index 5 also turned on the outline, so the 3D reuses the outline color. Otherwise
            // the 3D color is vivid one time in four, or else color1 with each channel halved:
            // (200,100,50) gives (100,50,25).
            if (index == 5)
                intSettings[3].setColor(intSettings[2].getColor());
            else {
                intSettings[0].setColor(RandomColors.randomColor(random));
                if (chance(25))
                    intSettings[3].setColor(RandomColors.randomVividColor(random));
                else
                    intSettings[3].setColor(Color.rgb(intSettings[0].getRed() / 2, intSettings[0].getGreen() / 2, intSettings[0].getBlue() / 2));
            }
        }

        boolSettings[6].checked = (!defaultSettings && lockGlow) || index == 8;
        if (boolSettings[6].checked && !tilt) {
            int minWidth = Math.max(1, size / 50);
            randomizeSetting(10, minWidth, minWidth + random.nextInt(size / 10 + 1));
            if (chance(33)) {
                intSettings[0].setColor(0xFFFFFFFF);
                intSettings[4].setColor(RandomColors.randomVividColor(random));
            }
            else {
                intSettings[0].setColor(RandomColors.randomColor(random));
                intSettings[4].setColor(RandomColors.randomColor(random));
            }
            // Glow draws alone in drawEffects, so the other effects are switched off, even the
            // locked ones.
            setShadowEnabled(false);
            setOutlineEnabled(false);
            setOutlineEffectEnabled(false);
            set3DEnabled(false);
        }
    }

    public float scaledDy(float scale) {
        return boolSettings[0].checked ? rangeSettings[5].getValue() * scale : 0;
    }

    public void drawHook(Canvas canvas, float x, float y, float scale) {
    }

    public void drawBase(Canvas canvas, Path path, float scale) {
        try {
            Paint fillPaint = new Paint(basePaint);
            Paint shadowPaint = null;
            // The fill carries the shadow only when no bands or 3D are drawn, since those carry it
            // themselves, and glow never reaches this method.
            boolean withShadow = isShadowActive() && !isOutlineEffectActive() && !is3DActive() && !isGlowActive();
            if (boolSettings[14].checked) {
                // a gradient fill gets its shadow from a separate plain-colored paint
                if (withShadow) {
                    shadowPaint = new Paint(basePaint);
                    shadowPaint.setColor(intSettings[0].getColor());
                }
                RectF bounds = new RectF();
                path.computeBounds(bounds, true);
                fillPaint.setShader(createGradient(bounds));
            }

            if (withShadow)
                applyShadow(shadowPaint != null ? shadowPaint : fillPaint, scale);
            // The plain shadow copy is drawn first, so the gradient fill covers all of it except
            // the offset shadow.
            if (shadowPaint != null)
                canvas.drawPath(path, shadowPaint);
            canvas.drawPath(path, fillPaint);
            // Stores the last canvas drawn on in ColorMainActivity's static field.
            ColorMainActivity.canvas = canvas;
        } catch (Exception e) {
        }
    }

    public void set3DEnabled(boolean enabled) {
        boolSettings[5].checked = enabled;
    }

    public void setGlowEnabled(boolean enabled) {
        boolSettings[6].checked = enabled;
    }

    public void setOutlineEnabled(boolean enabled) {
        boolSettings[1].checked = enabled;
    }

    public void setOutlineEffectEnabled(boolean enabled) {
        boolSettings[3].checked = enabled;
    }

    public void setShadowEnabled(boolean enabled) {
        boolSettings[0].checked = enabled;
    }

    public void setSpread(int angle) {
        if (!darkTheme)
            rangeSettings[1].setValue(angle);
    }

    public void setSize(int size) {
        if (rangeSettings[12] == null) {
            rangeSettings[0].setValue(size);
            return;
        }
        // Keeps slot 12 in proportion to the size: 200 and 100 with setSize(300) become 300 and
        // 150.
        float eggFactor = rangeSettings[12].getValue() / (float) rangeSettings[0].getValue();
        rangeSettings[0].setValue(size);
        rangeSettings[12].setValue((int) (size * eggFactor));
    }

    public boolean is3DActive() {
        // This and isGlowActive are off for speech bubbles, whatever their flags say.
        return boolSettings[5].checked && !isSpeechBubbleEffect();
    }

    public boolean isGlowActive() {
        return boolSettings[6].checked && !isSpeechBubbleEffect();
    }

    public boolean isOutlineActive() {
        return boolSettings[1].checked;
    }

    public boolean isOutlineEffectActive() {
        return boolSettings[3].checked && !isSpeechBubbleEffect();
    }

    public boolean isShadowActive() {
        return boolSettings[0].checked;
    }

    public boolean isLeftEdgeSet() {
        // False when the shape has no edge flag slot; scaleBy is what toggles this flag.
        if (boolSettings[12] == null)
            return false;
        return boolSettings[12].checked;
    }

    public boolean isRightEdgeSet() {
        if (boolSettings[13] == null)
            return false;
        return boolSettings[13].checked;
    }

    public int getSpread() {
        return darkTheme ? 0 : rangeSettings[1].getValue();
    }

    protected boolean isFillActive() {
        return boolSettings[2].checked;
    }

    public int getSize() {
        return rangeSettings[0].getValue();
    }

    public void initSettings() {
        // Records the bubble test in darkTheme, which fixes the spread at 0 for bubbles. The size
        // is read from slot 0 before the other slots are created, so slot 0 must already be
        // filled.
        boolean tilt = darkTheme = isSpeechBubbleEffect();
        int size = getSize();
        rangeSettings[1] = new AngleProperty(!colorsEnabled || tilt);
        boolSettings[14] = new FlagProperty("Gradient", true, !colorsEnabled);
        // Bubbles start with white-based colors, an outline and no bands; other shapes start with
        // bands and no outline.
        intSettings[0] = new ColorProperty("Color1", tilt ? 0xFFFFFFFF : 0xFFE73228, !colorsEnabled);
        intSettings[1] = new ColorProperty("Color2", tilt ? Color.rgb(224, 224, 224) : Color.rgb(0, 96, 200), !colorsEnabled);
        rangeSettings[6] = new RangeProperty("Outline Width", "px", size / 60, 1, 200, !lockOutline);
        boolSettings[1] = new FlagProperty("Outline", tilt, !lockOutline);
        boolSettings[2] = new FlagProperty("Fill", true, !lockOutline);
        boolSettings[15] = new FlagProperty("Dashed", false, !lockOutline);
        intSettings[2] = new ColorProperty("Outline Color", 0xFF000000, !lockOutline);
        rangeSettings[2] = new MidOpacityProperty(50, !lockShadow);
        rangeSettings[3] = new RangeProperty("Radius", "px", 15, 1, 100, !lockShadow);
        rangeSettings[4] = new RangeProperty("dx", "px", 12, -100, 100, !lockShadow);
        rangeSettings[5] = new RangeProperty("dy", "px", 16, -100, 100, !lockShadow);
        boolSettings[0] = new FlagProperty("Shadow", true, !lockShadow);
        rangeSettings[7] = new RangeProperty("Count", "", 2, 0, 8, !lockEffect);
        rangeSettings[8] = new RangeProperty("Outline Width", "", 15, 1, 200, !lockEffect);
        boolSettings[3] = new FlagProperty("Outline Effect", !tilt, !lockEffect);
        boolSettings[4] = new FlagProperty("Alternating Colors", false, !lockEffect);
        boolSettings[11] = new FlagProperty("Round Corners", true, !lockEffect && !lockOutline);
        // Eight band colors, matching the Count maximum: white, black, then six random ones, so
        // alternating bands start as white and black.
        extraSettings = new ColorProperty[8];
        extraSettings[0] = new ColorProperty(0xFFFFFFFF);
        extraSettings[1] = new ColorProperty(0xFF000000);
        for (int i = 2; i < 8; i++)
            extraSettings[i] = new ColorProperty(RandomColors.randomColor(random));
        disabled = !lockEffect;
        rangeSettings[9] = new RangeProperty("3D Size", "", 12, 1, 200, !lock3D);
        choiceSettings[1] = new ChoiceProperty("Direction", 4, new String[]{"Top Left", "Top", "Top Right", "Right", "Bottom Right", "Bottom", "Bottom Left", "Left"}, !lock3D);
        boolSettings[5] = new FlagProperty("3D Effect", false, !lock3D);
        intSettings[3] = new ColorProperty("3D Color", 0xFF5A2A00, !lock3D);
        boolSettings[6] = new FlagProperty("Glow Effect", false, !lockGlow);
        rangeSettings[10] = new RangeProperty("Glow Size", "", 40, 1, 100, !lockGlow);
        intSettings[4] = new ColorProperty("Glow Color", 0xFF00C0FF, !lockGlow);
    }

}
