/*
 * Turns the text setting into a vector Path and paints it onto a copy of the image. The effect
 * type passed to the constructor decides which settings the user can edit. The constructor builds
 * the size, font, bold, italic and centering settings. strokeJoin turns the font choice and flags
 * into a Paint, buildPath uses that Paint to lay out one or more lines, and filterBitmap measures
 * the path to center the drawing. buildPath also stores the line count that createGradient reads,
 * so the path must be built before the gradient for the count to match the text.
 */
package admin.example.com.blenderphoto.bubble;

import admin.example.com.blenderphoto.palette.RandomColors;
import admin.example.com.blenderphoto.editor.shape.Effect.EffectType;
import admin.example.com.blenderphoto.editor.shape.option.ChoiceProperty;
import admin.example.com.blenderphoto.editor.shape.option.FlagProperty;
import admin.example.com.blenderphoto.editor.shape.option.RangeProperty;
import admin.example.com.blenderphoto.editor.shape.option.TextProperty;
import admin.example.com.blenderphoto.editor.util.BitmapUtil;
import admin.example.com.blenderphoto.editor.util.PathUtil;
import admin.example.com.blenderphoto.makeupEditor.activity.EditorState;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

public class TextEffect extends TextStyleEffect {

    /**
     * Kept so typefaces for fonts past the first four in the font list can be loaded.
     */
    private Context context = null;
    /**
     * Font choices 0 to 3 map to these built-in faces, in this order; larger choices are loaded
     * from EditorState's font list.
     */
    private Typeface typefaces[] = new Typeface[]{Typeface.DEFAULT, Typeface.MONOSPACE, Typeface.SANS_SERIF, Typeface.SERIF};
    /**
     * Written by buildPath and read by createGradient; buildPath never stores less than 1.
     */
    private int lineCount = 1;
    public TextEffect(Context context, EffectType newType, Bitmap manageBitmap, int offset) {
        this.context = context;
        type = newType;
        this.offset = offset;
        // Each flag below is true for exactly one effect type, so one instance turns on at most
        // one of them.
        colorsEnabled = type == EffectType.Text;
        frozen = (type == EffectType.TextStyle);
        lockShadow = type == EffectType.TextShadow;
        lockOutline = type == EffectType.TextOutline;
        lockEffect = type == EffectType.TextOutlineTool;
        lock3D = type == EffectType.TextD3Effect;
        lockGlow = type == EffectType.TextGlowEffect;
        // The default size is a fifth of the image height, so a 1000 px image gives 200; with no
        // bitmap it is 200.
        int h = manageBitmap == null ? 200 : manageBitmap.getHeight() / 5;
        textSettings[0] = new TextProperty("Text", "");
        rangeSettings[0] = new RangeProperty("Size", "px", h, 1, EditorState.getMaxImageSize(), frozen || lockOutline || lockShadow || lockEffect);
        String fonts[] = new String[EditorState.getFonts().size()];
        for (int i = 0; i < fonts.length; ++i) {
            fonts[i] = ((FontInfo) EditorState.getFonts().get(i)).name;
        }
        // Starts on a random font at index 4 or higher, skipping the built-in faces, so the list
        // needs more than four entries or nextInt throws. The font can be changed only for types
        // other than Text and TextStyle.
        choiceSettings[0] = new ChoiceProperty("Font", 4 + random.nextInt(fonts.length - 4), fonts, !colorsEnabled && !frozen);
        choiceSettings[0].visible = true;
        boolSettings[7] = new FlagProperty("Bold", false, !frozen);
        boolSettings[8] = new FlagProperty("Italic", false, !frozen);
        boolSettings[10] = new FlagProperty("Align center", true, !frozen);
        initSettings();
        // An offset of 1 starts from the black, plain defaults and picks the first font.
        if (offset == 1) {
            setDefaults(true);
        }
    }

    @Override
    public Bitmap filterBitmap(Bitmap bitmap) {
        try {
            // Drawing goes onto a copy, so the input bitmap is not changed.
            bitmap = BitmapUtil.copyBitmap(bitmap);
            Canvas canvas = new Canvas(bitmap);
            // The path is built at the origin and scale 1 only to measure its width. The text is
            // then centered horizontally on offset2.x, while offset2.y is used unchanged.
            Path path = buildPath(0, 0, 1, true);
            RectF bounds = PathUtil.getBounds(path);
            float x = offset2.x - bounds.width() / 2;
            float y = offset2.y;
            drawAt(canvas, x, y, 1);
            return bitmap;
        } catch (Exception e) {
        }
        // Any failure while copying or drawing gives null.
        return null;
    }

    @Override
    public Path buildPath(float x, float y, float scale, boolean fill) {
        Path path = new Path();
        try {
            Paint paint = strokeJoin();
            paint.setTextSize(rangeSettings[0].getValue() * scale);
            String text = textSettings[0].getText();
            // Empty or missing text is laid out as the word Text, so a lack of input never gives
            // an empty path.
            if (text == null || text.length() == 0) {
                text = "Text";
            }

            String lines[] = text.split("\n");
            lineCount = lines.length;
            // Text made only of newlines splits into an empty array, so lineCount is raised to 1
            // and the else branch lays out the raw text.
            lineCount = Math.max(1, lineCount);
            if (lines.length > 1) {
                Path p = new Path();
                // Line height is the height of a sample of capitals times 5/4. A sample 40 px tall
                // gives 50 px, so line i sits 50·i px below the first.
                paint.getTextPath("ABCDEF", 0, 6, x, y, p);
                RectF bounds = new RectF();
                p.computeBounds(bounds, true);
                float lineh = bounds.height() * 5 / 4;
                paint.getTextPath(lines[0], 0, lines[0].length(), x, y, path);
                bounds = new RectF();
                path.computeBounds(bounds, true);
                float wx = bounds.width();
                float dy = lineh;
                for (int i = 1; i < lines.length; ++i) {
                    p = new Path();
                    text = lines[i];
                    paint.getTextPath(text, 0, text.length(), x, y, p);
                    bounds = new RectF();
                    p.computeBounds(bounds, true);
                    // Centering uses the first line's width, not the widest line's. A 200 px line
                    // under a 300 px first line moves 50 px right, and a longer line moves left.
                    float dx2 = boolSettings[10].checked ? (wx - bounds.width()) / 2 : 0;
                    path.addPath(p, dx2, dy);
                    dy += lineh;
                }
            } else {
                paint.getTextPath(text, 0, text.length(), x, y, path);
            }
        } catch (Exception exp) {
        }
        // If an exception stopped the layout, the path is returned as far as it was built.
        return path;
    }

    @Override
    protected Shader createGradient(RectF bounds) {
        // multi-line text repeats the gradient once per line
        if (lineCount == 1 || getSpread() % 180 != 0) {
            // A single line, or a spread that is not a multiple of 180, gets one top-to-bottom
            // gradient over the whole bounds.
            return new LinearGradient(bounds.centerX(), bounds.top, bounds.centerX(),
                    bounds.bottom, intSettings[0].getColor(), intSettings[1].getColor(), Shader.TileMode.CLAMP);
        }
        // Otherwise the gradient band is one line tall and repeats. Bounds 150 px high with 3
        // lines repeat every 50 px.
        return new LinearGradient(bounds.centerX(), bounds.top, bounds.centerX(),
                bounds.top + bounds.height() / lineCount, intSettings[0].getColor(), intSettings[1].getColor(), Shader.TileMode.REPEAT);
    }

    @Override
    public void randomize(boolean all) {
        // The text color is randomized only for the Text type, unless all is set.
        if (all || colorsEnabled) {
            intSettings[0].setColor(RandomColors.randomColor(random));
        }
        if (all || frozen) {
            // For TextStyle alone, the first group setting is nudged before bold and italic are
            // drawn again.
            if (!all) {
                nudgeGroupSetting(0);
            }
            boolSettings[7].checked = random.nextBoolean();
            boolSettings[8].checked = random.nextBoolean();
        }
        // With offset 1, whenever chance(25) holds the defaults are restored and the superclass
        // randomization is skipped.
        if (offset == 1 && chance(25)) {
            setDefaults(false);
        } else {
            super.randomize(all);
        }
    }

    public void setDefaults(boolean first) {
        // Re-enables the first two range settings, however the type had locked them.
        rangeSettings[0].enabled = true;
        rangeSettings[1].enabled = true;
        intSettings[0].setColor(Color.BLACK);
        if (first) {
            // Only on the first call, selects the font named Comic, ignoring case, or index 0 when
            // no such font exists.
            int i = 0;
            for (; i < EditorState.getFonts().size(); ++i) {
                if (((FontInfo) EditorState.getFonts().get(i)).name.equalsIgnoreCase("Comic")) {
                    break;
                }
            }
            if (i >= EditorState.getFonts().size()) {
                i = 0;
            }
            choiceSettings[0].setSelected(i);
        }

        // set defaults
        boolSettings[0].checked = false;
        boolSettings[1].checked = false;
        boolSettings[3].checked = false;
        boolSettings[5].checked = false;
        boolSettings[6].checked = false;
        boolSettings[14].checked = false;
    }

    public Paint strokeJoin() {
        Paint paint = new Paint();
        try {
            int selectedValue = choiceSettings[0].getSelected();
            boolean bold = boolSettings[7].checked;
            boolean italic = boolSettings[8].checked;
            Typeface face;
            // Bold and italic are applied only to the four built-in faces; loaded fonts are used
            // as they come.
            if (selectedValue < 4) {
                face = typefaces[selectedValue];
                if (bold && italic) {
                    face = Typeface.create(face, Typeface.BOLD_ITALIC);
                } else if (bold) {
                    face = Typeface.create(face, Typeface.BOLD);
                } else if (italic) {
                    face = Typeface.create(face, Typeface.ITALIC);
                }
            } else {
                FontInfo info = (FontInfo) EditorState.getFonts().get(selectedValue);
                face = info.getTypeface(context);
            }
            // If an exception stopped this earlier, the Paint returned has no typeface or
            // anti-alias flag set.
            paint.setTypeface(face);
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        } catch (Exception ex) {
        }
        return paint;
    }
}
