/*
 * Base type for bitmap effects and editor items. Each instance holds an EffectType, a strength and
 * an offset, fixed arrays of range, flag, color, choice and text settings, and an optional list of
 * extra colors. filterBitmap and filterBitmapScaled copy a bitmap into an ARGB int array, pass it
 * to the overridable process, and rebuild a bitmap from whatever process returns. The static
 * create factory picks a subclass for each type, first by name and then by raw ordinal. serialize
 * and loadParamsFrom share one comma-separated slot order, and labelOrdinal turns a constant's
 * position into the numbered label that getFullName returns.
 */
package admin.example.com.blenderphoto.editor.shape;

import admin.example.com.blenderphoto.palette.RandomColors;
import admin.example.com.blenderphoto.bubble.PresetShapeItem;
import admin.example.com.blenderphoto.bubble.TextEffect;
import admin.example.com.blenderphoto.f.c.colorize.ColorizeFilter;
import admin.example.com.blenderphoto.effect.HolgaLeftFilter;
import admin.example.com.blenderphoto.effect.HolgaRightFilter;
import admin.example.com.blenderphoto.effect.MondriaanEffect;
import admin.example.com.blenderphoto.effect.OilPaintingEffect;
import admin.example.com.blenderphoto.effect.PsychedelicEffect;
import admin.example.com.blenderphoto.effect.ThresholdFilter;
import admin.example.com.blenderphoto.effect.VignetteFilter;
import admin.example.com.blenderphoto.effect.gradient.ConicalGradientEffect;
import admin.example.com.blenderphoto.effect.gradient.FourColorGradientEffect;
import admin.example.com.blenderphoto.effect.gradient.GradientEffect;
import admin.example.com.blenderphoto.f.c.layer.NewFileLayer;
import admin.example.com.blenderphoto.f.c.layer.PictureLayer;
import admin.example.com.blenderphoto.editor.shape.option.ChoiceProperty;
import admin.example.com.blenderphoto.editor.shape.option.ColorProperty;
import admin.example.com.blenderphoto.editor.shape.option.FlagProperty;
import admin.example.com.blenderphoto.editor.shape.option.RangeProperty;
import admin.example.com.blenderphoto.editor.shape.option.TextProperty;
import admin.example.com.blenderphoto.filter.transform.CanvasSizeFilter;
import admin.example.com.blenderphoto.filter.transform.DropShadowFilter;
import admin.example.com.blenderphoto.filter.transform.FlipRotateFilter;
import admin.example.com.blenderphoto.filter.transform.OutsideFrameFilter;
import admin.example.com.blenderphoto.filter.transform.ResizeFilter;
import admin.example.com.blenderphoto.filter.transform.RotateFilter;
import admin.example.com.blenderphoto.editor.util.BitmapUtil;
import admin.example.com.blenderphoto.makeupEditor.activity.ColorMainActivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import java.util.Random;

/**
 * Subclasses supply the pixel work by overriding process. The base version returns null, so an
 * instance that keeps it makes filterBitmap return an unchanged copy of the image.
 */
public abstract class Effect {

    /**
     * Starts as None, which create rejects with null. getName, isPortraitEffect and the instance
     * type checks read this field at call time, so reassigning it changes their answers.
     */
    public EffectType type = EffectType.None;

    /**
     * When set, randomize leaves the extra colors as they are, while every other settings group is
     * still redrawn.
     */
    public boolean disabled = false;

    /**
     * Second value in the serialized string, written right after strength and read back in the
     * same position by loadParamsFrom.
     */
    public int offset = 0;

    // Effect types that can be picked by index
    protected EffectType[] effectTypes = {EffectType.FourColorGradient, EffectType.BrooklynBridge1, EffectType.BrooklynBridge2, EffectType.BrooklynBridge3,
            EffectType.Checkerboard, EffectType.Circles, EffectType.ClipArtBackground, EffectType.ClipArt2, EffectType.Clouds, EffectType.CocaCola2,
            EffectType.ColoredCircles, EffectType.Colorize, EffectType.ConicalGradient, EffectType.Curls, EffectType.Dots, EffectType.EdgePreservingBlur,
            EffectType.Emboss, EffectType.Extrude, EffectType.ImageFill, EffectType.Fifties, EffectType.Fire, EffectType.FrostedGlass, EffectType.GaussianBlur,
            EffectType.Glass, EffectType.Glow, EffectType.Gradient, EffectType.MCGradientColorize, EffectType.Grayscale, EffectType.Guns, EffectType.Holga1Right,
            EffectType.Holga1Left, EffectType.Holga2Right, EffectType.Holga2Left, EffectType.Honeycomb, EffectType.InsideOut, EffectType.Invert,
            EffectType.InvertLuminance, EffectType.Martini, EffectType.Mirror, EffectType.Mondriaan, EffectType.MondriaanMosaic, EffectType.MotionBlur,
            EffectType.MCGradient, EffectType.NeonGlow, EffectType.OilPainting, EffectType.OpArt, EffectType.Pixelate, EffectType.PolarInversion, EffectType.PopArtGirls,
            EffectType.Posterize, EffectType.Psychedelic, EffectType.RadialGradient, EffectType.RandomSizedDots, EffectType.Rays, EffectType.ReliefMap,
            EffectType.RetroPopCircles1, EffectType.Ripple, EffectType.RotateColors, EffectType.Galatea, EffectType.Sachiko1, EffectType.Sachiko2, EffectType.Sand,
            EffectType.SandsOfTime, EffectType.Sepia, EffectType.Sharpen, EffectType.Shatter, EffectType.SlidingPuzzle, EffectType.Snow, EffectType.Solarize,
            EffectType.SpeedSkater1, EffectType.SpinBlur, EffectType.Stars, EffectType.Stripes, EffectType.Swirl, EffectType.TechnoDots, EffectType.Threshold,
            EffectType.TimeWarp, EffectType.Twist, EffectType.UrbanInk, EffectType.ValentineStripes, EffectType.Vignette, EffectType.WaterDrops, EffectType.WovenPhoto,
            EffectType.YesWeCan, EffectType.ZoomBlur};

	/**
	 * Reads the image into a width*height ARGB array and calls process. process can answer in
	 * three ways. Null means the input array, possibly edited in place, becomes the result. A
	 * single element is read as a percentage for blending that array over a copy of the image. A
	 * full array becomes the new bitmap. Returns null for a null image, or when any Exception is
	 * thrown while reading, processing or building the result.
	 */
	public Bitmap filterBitmap(Bitmap image) {
		if (image == null)
			return null;

		Bitmap resultBitmap;

		int width = 0;
		int height = 0;
		int pixels[] = null;
		int outPixels[] = null;
		try {
			width = image.getWidth();
			height = image.getHeight();

			// Rows are packed with stride width, so pixel (x, y) sits at index y*width + x.
			// process must keep this layout in any full array it returns.
			pixels = new int[width * height];
			image.getPixels(pixels, 0, width, 0, 0, width, height);
			// process receives the very array it may edit. The null branch further down depends on
			// such edits being made in place, because it copies this same array into the result.
			outPixels = process(pixels, width, height);

			if (outPixels != null) {
				// A one-element result counts as a percentage only when the image has more than
				// one pixel. For a 1x1 image, the lone value is taken as the pixel itself and goes
				// to the else branch.
				if( outPixels.length == 1 && pixels.length > 1 ) {
					Log.e("GGGGGGGGGGGG", "..............");
					// bmCanvas is the untouched image, while bmpOutline is built from pixels after
					// process ran. The draw below therefore lays the processed pixels over the
					// original at the given strength.
					Bitmap bmCanvas = BitmapUtil.copyBitmap(image);
					Bitmap bmpOutline = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
					Paint paintBitmap = new Paint();
					// Percentage to alpha: 40 gives 255*40/100 = 102, and 100 gives 255. Integer
					// division truncates, so 50 gives 127. A value of 0 draws nothing visible and
					// leaves the copy as it was.
					int intRest = 255*outPixels[0]/100;
					paintBitmap.setAlpha(intRest);
					Canvas theCanvas = new Canvas(bmCanvas);
					theCanvas.drawBitmap(bmpOutline, 0, 0, paintBitmap);
					// The overlay is only needed for the draw, so it is released at once. bmCanvas
					// is the bitmap the caller receives.
					bmpOutline.recycle();
					return bmCanvas;
				} else {
					Log.e("oooooooooooooooooooooo", "..............");
					// outPixels must hold width*height values in the same stride layout. If
					// setPixels throws on a shorter array, the catch below turns that into a null
					// result.
					resultBitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
					resultBitmap.setPixels(outPixels, 0, width, 0, 0, width,
					height);
					return resultBitmap;
				}
			}
			// process returned null. An empty bitmap is made here and filled with pixels below, so
			// an effect can edit pixels in place and return null. The base process, which changes
			// nothing, yields a plain copy this way.
			resultBitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
		} catch (Exception e) {
			// Any Exception up to this point, from reading the pixels, from process or from
			// creating the bitmaps, returns null rather than a partial result.
			return null;
		}
		// Unlike the first try, a failure here is swallowed. The caller then gets the freshly
		// created, unfilled bitmap instead of null.
		try {
			resultBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			Log.e("ppppppppppppppppp", "..............");
		} catch (Exception e) {
		}
		return resultBitmap;
	}

    /**
     * Same as filterBitmap, but the image is mirrored horizontally before processing and the
     * result is mirrored back, so effects that depend on x run in the opposite direction.
     */
    public Bitmap filterBitmapScaled(Bitmap image) {
		if (image == null)
			return null;

		Bitmap resultBitmap;

		int width = 0;
		int height = 0;
		int pixels[] = null;
		int outPixels[] = null;
		try {
			// The flipped bitmap replaces image, so width, height, pixels and the blend copy below
			// all come from the mirrored picture, not from the one passed in.
			image = ColorMainActivity.flipHorizontal(image);
			width = image.getWidth();
			height = image.getHeight();

			pixels = new int[width * height];
			image.getPixels(pixels, 0, width, 0, 0, width, height);
			outPixels = process(pixels, width, height);

			if (outPixels != null) {
				if( outPixels.length == 1 && pixels.length > 1 ) {
					Log.e("GGGGGGGGGGGG", "..............");
					// The blend is mirrored back, as the full-buffer result is.
					Bitmap bmCanvas = BitmapUtil.copyBitmap(image);
					Bitmap bmpOutline = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
					Paint paintBitmap = new Paint();
					// Same percent-to-alpha rule as filterBitmap: a one-element result of 40 gives
					// alpha 102.
					int intRest = 255*outPixels[0]/100;
					paintBitmap.setAlpha(intRest);
					Canvas theCanvas = new Canvas(bmCanvas);
					theCanvas.drawBitmap(bmpOutline, 0, 0, paintBitmap);
					bmpOutline.recycle();
					return ColorMainActivity.flipHorizontal(bmCanvas);
				} else {
					Log.e("oooooooooooooooooooooo", "..............");
					resultBitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
					resultBitmap.setPixels(outPixels, 0, width, 0, 0, width,
					height);
					return ColorMainActivity.flipHorizontal(resultBitmap);
				}
			}
			// With no result the mirrored input pixels are copied unchanged and mirrored back
			// below.
			resultBitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
		} catch (Exception e) {
			// A failure before this point returns null without any flip, the same as in
			// filterBitmap.
			return null;
		}
		try {
			// A swallowed failure here still ends in the flip below, so the caller receives a
			// mirrored, unfilled bitmap rather than null.
			resultBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			Log.e("ppppppppppppppppp", "..............");
		} catch (Exception e) {
		}
		return ColorMainActivity.flipHorizontal(resultBitmap);
	}

    /**
     * Short labels keyed by constant, so inserting or reordering EffectType constants keeps them.
     * Constants not listed fall through to getFullName.
     */
    public static String getDisplayName(EffectType tool) {
        switch (tool) {
            case Circle: return "Circle";
            case Circles: return "Circles";
            // ClipArt1 is caught here before getFullName, which would also give it "Clip Art"
            // through position 3.
            case ClipArt1: return "Clip Art";
            // The 3D, glow, outline, outline-tool and shadow variants share one label per kind
            // across clip art, shapes, text and speech bubbles. The label alone therefore does not
            // tell which owner a type belongs to.
            case ClipArtD3Effect:
            case ShapeD3Effect:
            case TextD3Effect: return "3D Effect";
            case ClipArtGlowEffect:
            case ShapeGlowEffect:
            case TextGlowEffect: return "Glow Effect";
            case ClipArtOutline:
            case ShapeOutline:
            case TextOutline:
            case SpeechBubbleOutline: return "Outline";
            case ClipArtOutlineTool:
            case ShapeOutlineTool:
            case TextOutlineTool: return "Outline Effect";
            case ClipArtShadow:
            case ShapeShadow:
            case TextShadow:
            case SpeechBubbleShadow: return "Shadow";
            case ClipArtBackground: return "ClipArt Background";
            case Collage: return "Collage";
            case ColorizeMe: return "Colorize Me";
            case Cone: return "Cone";
            case FileCamera: return "Take a Picture";
            case FileInsert: return "Insert Image";
            case FileOpenFromURL: return "Open Image from URL";
            case FileShare: return "Share";
            case Frame: return "Frame";
            case Grid: return "Grid";
            case Minecraft: return "Minecraft";
            case Opacity: return "Opacity";
            case OpArt: return "Op-Art";
            case Polygon: return "Polygon";
            case Polyline: return "Polyline";
            case RadialGradient: return "Radial Gradient";
            case RoundCorner: return "Round Corner";
            case SpeechBubble: return "Speech Bubble";
            case TextStyle: return "Style";
            case ShapeCutout: return "Shape Cutout";
            case SnapshotFocus: return "Snapshot Focus";
            case Sticker: return "Sticker";
            case ValentineStripes: return "Valentine Stripes";
            // Everything else goes through getFullName, for example Text, which comes back as
            // "Text". Constants before AddRemoveNoise that are not listed above, such as
            // CollageCamera, get the empty string from getFullName here.
            default: return getFullName(tool);
        }
    }

    /**
     * Each comparison is against a fixed constant, so a null argument simply gives false.
     * isTextEffect applies the same test to this instance's type.
     */
    public static boolean isTextType(final EffectType effectType) {
        return effectType == EffectType.Text || effectType == EffectType.TextStyle || effectType == EffectType.TextOutline
                || effectType == EffectType.TextShadow || effectType == EffectType.TextOutlineTool
                || effectType == EffectType.TextD3Effect || effectType == EffectType.TextGlowEffect;
    }

    public boolean isTextEffect(){
        return isTextType(this.type);
    }

    /**
     * Shape1 together with its 3D, glow, outline, outline-tool and shadow variants. A null
     * argument gives false, as with the other type checks.
     */
    public static boolean isShapeType(final EffectType effectType) {
        return effectType == EffectType.Shape1 || effectType == EffectType.ShapeD3Effect
                || effectType == EffectType.ShapeGlowEffect || effectType == EffectType.ShapeOutline
                || effectType == EffectType.ShapeOutlineTool || effectType == EffectType.ShapeShadow;
    }

    public boolean isShapeEffect(){
        return isShapeType(this.type);
    }

    /**
     * ClipArt1 and its five variants. ClipArtBackground is not among them, even though its name
     * starts the same way.
     */
    public static boolean isClipArtType(final EffectType effectType) {
        return effectType == EffectType.ClipArt1 || effectType == EffectType.ClipArtD3Effect
                || effectType == EffectType.ClipArtGlowEffect || effectType == EffectType.ClipArtOutline
                || effectType == EffectType.ClipArtOutlineTool || effectType == EffectType.ClipArtShadow;
    }

    public boolean isClipArtEffect() {
        return isClipArtType(this.type);
    }

    /**
     * Five brush-like tools. isDrawingType builds on this set, so adding a type here also makes it
     * a drawing type.
     */
    public static boolean isBrushType(final EffectType effectType) {
        return effectType == EffectType.Brush || effectType == EffectType.Effectbrush
                || effectType == EffectType.ColorAccent || effectType == EffectType.Eraser
                || effectType == EffectType.ToolsMagicPen;
    }

    public boolean isBrushEffect() {
        return isBrushType(this.type);
    }

    /**
     * Every brush type counts as drawing, plus the pencil, line, polyline and polygon tools. For
     * example, Eraser is both a brush and a drawing type, while Pencil is only a drawing type.
     */
    public static boolean isDrawingType(final EffectType effectType) {
        return isBrushType(effectType) || effectType == EffectType.Pencil || effectType == EffectType.Line
                || effectType == EffectType.Polyline || effectType == EffectType.Polygon;
    }

    public boolean isDrawingEffect(){
        return isDrawingType(this.type);
    }

    /**
     * SpeechBubble with its outline and shadow variants. A null argument gives false.
     */
    public static boolean isSpeechBubbleType(final EffectType effectType) {
        return effectType == EffectType.SpeechBubble || effectType == EffectType.SpeechBubbleOutline
                || effectType == EffectType.SpeechBubbleShadow;
    }

    public boolean isSpeechBubbleEffect() {
        return isSpeechBubbleType(this.type);
    }

    /**
     * The position each constant had when getFullName's labels were numbered: the constants
     * added or moved since then are taken out of the count, and RotateByAngle, moved to the
     * front, is counted between Rotate90 and LayerNewGroup again. The left Holgas share their
     * right ones' labels. Other constants before AddRemoveNoise, and Grid and Sticker, are
     * labelled by getDisplayName and give -1.
     */
    private static int labelOrdinal(EffectType type) {
        switch (type) {
            // The two fixed positions are handled before the count. ClipArt1 sits at ordinal 706,
            // where the count would give 702, the Clip Art Extra label. OutlineTool sits at
            // ordinal 327, where it would give 325, the Paint Bucket label.
            case ClipArt1: return 3;
            case OutlineTool: return 7;
            // RotateByAngle is ordinal 1, so without this case it would fall under the -1 rule
            // below. 631 is the slot the Rotate90 increment leaves free.
            case RotateByAngle: return 631;
            // Recurses once into the right-hand twin. Holga1Left and Holga1Right therefore both
            // give 418, and Holga2Left and Holga2Right both give 419.
            case Holga1Left: return labelOrdinal(EffectType.Holga1Right);
            case Holga2Left: return labelOrdinal(EffectType.Holga2Right);
            // Grid (ordinal 55) and Sticker (ordinal 86) lie past AddRemoveNoise but are labelled
            // by getDisplayName. Their -1 sends getFullName to its empty default.
            case Grid:
            case Sticker: return -1;
            default: break;
        }
        // AddRemoveNoise is ordinal 45 and also label 45, so the count starts there. Nothing
        // before it has a counted label.
        if (type.ordinal() < EffectType.AddRemoveNoise.ordinal()) {
            return -1;
        }
        int label = type.ordinal();
        // Each of the six listed constants that lies before type takes one off, and a constant is
        // never counted against itself. Example: HSLFiltering is ordinal 56, and only Grid (55)
        // lies before it, giving 55, "HSL Filtering". TenMarilyns is ordinal 87 with Grid and
        // Sticker before it, giving 85.
        for (EffectType added : new EffectType[]{EffectType.Grid, EffectType.Sticker, EffectType.OutlineTool,
                EffectType.Holga1Left, EffectType.Holga2Left, EffectType.ClipArt1}) {
            if (added.ordinal() < type.ordinal()) {
                label--;
            }
        }
        // Past Rotate90, every label moves up one to make room for RotateByAngle. LayerNewGroup is
        // ordinal 636, five listed constants precede it giving 631, and the increment makes 632,
        // "New Group". Rotate90 itself stays at 630.
        if (type.ordinal() > EffectType.Rotate90.ordinal()) {
            label++;
        }
        // The highest result is 884, for BohemianRhapsody: ordinal 889, minus six, plus one.
        return label;
    }

    /**
     * Long labels keyed by the position labelOrdinal gives; any position not listed returns an
     * empty string, never null.
     */
    public static String getFullName(EffectType f) {
        // Example: Text is ordinal 309, and Grid and Sticker lie before it, so labelOrdinal gives
        // 307 and the result is "Text". A -1 from labelOrdinal falls through to the default.
        switch (labelOrdinal(f)) {
            // Positions 3 and 7 are ClipArt1 and OutlineTool; getDisplayName labels ClipArt1
            // itself first.
            case 3: return "Clip Art";
            case 7: return "Outline Tool";
            // From here on, each case number is the position labelOrdinal counts, so labels follow
            // constant order: AddRemoveNoise 45, Brightness 46, BrightnessContrast 47, and so on.
            case 45: return "Add / Remove Noise";
            case 46: return "Brightness";
            case 47: return "Brightness / Contrast";
            case 48: return "Color Balance";
            case 49: return "Colorize";
            case 50: return "Contrast Correction";
            case 51: return "Curves";
            case 52: return "CMYK";
            case 53: return "Gamma Correction";
            case 54: return "Gaussian Blur";
            case 55: return "HSL Filtering";
            case 56: return "HSL Linear";
            case 57: return "Hue / Saturation / Luminance";
            case 58: return "Levels";
            case 59: return "Mean";
            case 60: return "RGBA";
            case 61: return "Sharpen";
            case 62: return "Transparency from Color";
            case 63: return "Unsharp Mask";
            // Coupe is ordinal 65, and Grid (55) precedes it, so its label sits one lower, at 64.
            case 64: return "300 SL Coupe, 1954";
            case 65: return "Andy Warhol Self Portrait";
            case 66: return "Basic Andy Warhol Effect";
            case 67: return "Brooklyn Bridge, 1983 (1)";
            case 68: return "Brooklyn Bridge, 1983 (2)";
            case 69: return "Brooklyn Bridge, 1983 (3)";
            case 70: return "Che";
            case 71: return "Coca Cola";
            case 72: return "Dollar Sign, 1982";
            case 73: return "Guns, 1981-82";
            case 74: return "Karen Kain, 1980";
            case 75: return "Mao, 1972";
            case 76: return "Marilyn";
            case 77: return "Mercedes Type 400, 1925";
            case 78: return "Mildred Scheel, 1980";
            case 79: return "Sachiko, 1977 (1)";
            case 80: return "Sachiko, 1977 (2)";
            case 81: return "Self Portrait, 1966";
            case 82: return "Speed Skater, 1983 (1)";
            case 83: return "Speed Skater, 1983 (2)";
            case 84: return "Speed Skater, 1983 (3)";
            // TenMarilyns is ordinal 87, and both Grid and Sticker precede it, so it lands two
            // lower, at 85.
            case 85: return "Ten Marilyns";
            case 86: return "Willy Brandt, 1976";
            case 87: return "Animation Wizard";
            case 88: return "Convert Animation to Image";
            case 89: return "Convert Image to Animation";
            case 90: return "Delete Frame";
            case 91: return "Duplicate Frame";
            case 92: return "Export";
            case 93: return "Modify Frame Properties";
            case 94: return "Move Frame Left";
            case 95: return "Move Frame Right";
            case 96: return "New animation";
            case 97: return "Open Template";
            case 98: return "Preview in Browser";
            case 99: return "Reverse Frames";
            case 100: return "Thumbnail Size";
            case 101: return "Tween";
            case 102: return "Copy";
            case 103: return "Cut";
            case 104: return "Insert Image From File";
            case 105: return "Paste";
            case 106: return "Paste as New Image";
            case 107: return "Paste from Clipboard";
            case 108: return "Paste from Clipboard as New Image";
            case 109: return "Redo";
            case 110: return "Redo All";
            case 111: return "Reload Image";
            case 112: return "Reset";
            case 113: return "Undo";
            case 114: return "Undo All";
            case 115: return "3D Effects";
            case 116: return "Andy Warhol Batch Conversion";
            case 117: return "Artistic";
            case 118: return "Blur";
            case 119: return "Collage";
            case 120: return "Colors";
            case 121: return "Design";
            case 122: return "Distort";
            case 123: return "Edge";
            case 124: return "Effect Browser";
            case 125: return "Flags";
            case 126: return "Frame";
            case 127: return "Games";
            case 128: return "Kaleidoscope";
            case 129: return "Maze";
            case 130: return "Mosaic";
            case 131: return "Painting";
            case 132: return "Polaroid Madness";
            case 133: return "Reflection";
            case 134: return "Render";
            case 135: return "Repeat Last Action";
            case 136: return "Special Effects";
            case 137: return "Stylize";
            case 138: return "Tessellation";
            case 139: return "Texture";
            case 140: return "Two Colors";
            case 141: return "Typographic Effects";
            case 142: return "Ultimate Fractal";
            case 143: return "Clear List";
            case 144: return "Close";
            case 145: return "Close All";
            case 146: return "Close All But This";
            case 147: return "Open Containing Folder";
            case 148: return "Delete";
            case 149: return "Exit";
            case 150: return "File Format Associations";
            case 151: return "GIF Quality";
            case 152: return "JPG Quality";
            case 153: return "New";
            case 154: return "Open";
            case 155: return "Page Setup";
            case 156: return "Print";
            case 157: return "Print Preview";
            case 158: return "Recent Files";
            case 159: return "Save";
            case 160: return "Save As";
            case 161: return "Save Image";
            case 162: return "Save Parameters";
            case 163: return "Webcam Snapshot";
            case 164: return "Check All";
            // Several labels repeat, such as "Clear List" at 143 and 165 or "Duplicate" at 215 and
            // 232. A label therefore cannot be mapped back to a single constant.
            case 165: return "Clear List";
            case 166: return "Examples";
            case 167: return "Remove";
            case 168: return "Uncheck All";
            case 169: return "Favorites and History";
            case 170: return "Menu bar";
            case 171: return "Palettes";
            case 172: return "Shortcut and Function Keys";
            case 173: return "Status Bar";
            case 174: return "Toolbars";
            case 175: return "Using Preview Windows";
            case 176: return "About";
            case 177: return "About Fotoview Graphing";
            case 178: return "About Pop Art Booth";
            case 179: return "About Pop Art Studio";
            case 180: return "About Ultimate Fractal";
            case 181: return "About Word Artist";
            case 182: return "Enter Registration Key";
            case 183: return "Index and Search";
            case 184: return "Language";
            case 185: return "Online Help File";
            case 186: return "Order";
            case 187: return "Add a Template to my Image";
            case 188: return "Add a Text Balloon to my Image";
            case 189: return "Apply Effects to a Raster Layer";
            case 190: return "Automatically correct red eyes";
            case 191: return "Create a Collage";
            case 192: return "Create a Color Accent";
            case 193: return "Create a Pop Art Image";
            case 194: return "Create a Vector Logo";
            case 195: return "Create an animated Gif";
            case 196: return "Create Polygons and Beziers";
            case 197: return "Crop an Image";
            case 198: return "Draw Text along a Path";
            case 199: return "Make Selections";
            case 200: return "Move Pixels in a Raster Layer";
            case 201: return "Open, edit and save files and layers in Adobe Photoshop (PSD) format";
            case 202: return "The 'Little Boy' Pop Art Tutorial";
            case 203: return "Use Andy Warhol Batch Conversion";
            case 204: return "Use Pop Art Booth";
            case 205: return "Use the Text Art Tool";
            case 206: return "Use the Tween command";
            case 207: return "Work with Layers";
            case 208: return "Advanced Multiply";
            case 209: return "Canvas Size";
            case 210: return "Color Count";
            case 211: return "Content-Aware Scale";
            case 212: return "Crop non rectangular selection";
            case 213: return "Crop to Selection";
            case 214: return "Drop Shadow";
            case 215: return "Duplicate";
            case 216: return "Fill";
            case 217: return "Flip";
            case 218: return "Gallery Wrap";
            case 219: return "Multiply";
            case 220: return "Offset";
            case 221: return "Print Size";
            case 222: return "Properties";
            case 223: return "Resize";
            case 224: return "Rotate";
            case 225: return "Split";
            case 226: return "Watermark";
            case 227: return "Apply to Background";
            case 228: return "Bring to Front";
            case 229: return "Copy";
            case 230: return "Delete";
            case 231: return "Delete Group";
            case 232: return "Duplicate";
            case 233: return "Flatten Image";
            case 234: return "Hide All";
            case 235: return "Hide Layer";
            case 236: return "Layer Basics";
            case 237: return "Layer Name";
            case 238: return "Layer Name and Visibility";
            case 239: return "Merge Down";
            case 240: return "Merge Group";
            case 241: return "Merge Visible";
            case 242: return "Move Down";
            case 243: return "Move Up";
            case 244: return "New";
            case 245: return "Opacity";
            case 246: return "Paste";
            case 247: return "Properties";
            case 248: return "Send to Back";
            case 249: return "Show All";
            case 250: return "Show Layer";
            case 251: return "Thumbnail Size";
            case 252: return "Add to Favorites";
            case 253: return "Colors";
            case 254: return "Delete All Favorites";
            case 255: return "Delete Favorite";
            case 256: return "Download Favorites";
            case 257: return "Edit Gradient";
            case 258: return "Open Gradient";
            case 259: return "Organize Favorites";
            case 260: return "Predefined Gradients";
            case 261: return "Random Colors";
            case 262: return "View Favorites and History";
            case 263: return "Buddha (1)";
            case 264: return "Buddha (2)";
            case 265: return "Coca Cola";
            case 266: return "Dots";
            case 267: return "Elvis (1)";
            case 268: return "Elvis (2)";
            case 269: return "Elvis (3)";
            case 270: return "Halftone";
            case 271: return "Martini";
            case 272: return "Neon Art";
            case 273: return "Neon Glow n x n";
            case 274: return "Panels";
            case 275: return "Pop Art Girls";
            case 276: return "Robert Rauschenberg";
            case 277: return "Roy Lichtenstein";
            case 278: return "The Endless Summer";
            case 279: return "Tom Slaughter";
            case 280: return "Whisky A Go Go";
            case 281: return "Yes We Can";
            case 282: return "Clear Image";
            case 283: return "Clip Art Selection";
            case 284: return "Deselect / Apply";
            case 285: return "Ellipse";
            case 286: return "Erase Selected Pixels";
            case 287: return "Expand / Contract Selection";
            case 288: return "Invert";
            case 289: return "Lasso";
            case 290: return "Magic Wand";
            case 291: return "Move Selection";
            case 292: return "Open Points";
            case 293: return "Polygon";
            case 294: return "Rectangle";
            case 295: return "Rotate Selection";
            case 296: return "Save Points";
            case 297: return "Scale Selection";
            case 298: return "Select All";
            case 299: return "Selection Brush";
            case 300: return "Text Selection";
            case 301: return "Transform into Curve";
            case 302: return "Dingbats";
            case 303: return "Draw along Ellipse";
            case 304: return "Draw along Path";
            case 305: return "Spiral Text";
            case 306: return "Symbol";
            case 307: return "Text";
            case 308: return "Text Art";
            case 309: return "Batch Conversion";
            case 310: return "Brush";
            case 311: return "Clip Art";
            case 312: return "Clone Stamp Tool";
            case 313: return "Color Palette";
            case 314: return "Color Selection";
            case 315: return "Colors";
            case 316: return "Distort";
            case 317: return "Eraser";
            case 318: return "Fotoview Graphing";
            case 319: return "Gradient";
            case 320: return "Line";
            case 321: return "Line Style";
            case 322: return "Magic Pen";
            case 323: return "Measure";
            case 324: return "Move Pixels";
            case 325: return "Paint Bucket";
            case 326: return "Pan";
            case 327: return "Path";
            case 328: return "Pencil";
            case 329: return "Red-eye Removal";
            case 330: return "Retouch";
            case 331: return "Shapes";
            case 332: return "Symmetric Shape";
            case 333: return "Axes";
            case 334: return "Default values";
            case 335: return "Derivative";
            case 336: return "Full screen";
            case 337: return "Grid";
            case 338: return "Grid Properties";
            case 339: return "Histogram";
            case 340: return "Legend";
            case 341: return "Magnifier";
            case 342: return "Multiples of Pi";
            case 343: return "Next Image";
            case 344: return "Options";
            case 345: return "Preview in Browser";
            case 346: return "Previous image";
            case 347: return "Refresh";
            case 348: return "Rulers";
            case 349: return "Slide Show";
            case 350: return "Snap to Grid";
            case 351: return "Status Bar";
            case 352: return "Toolbars";
            case 353: return "Units";
            case 354: return "Window";
            case 355: return "Zoom";
            case 356: return "Zoom in the X-Axis";
            case 357: return "Zoom in the Y-Axis";
            case 358: return "Zoom out the X-Axis";
            case 359: return "Zoom out the Y-Axis";
            case 360: return "Add Noise";
            case 361: return "Despeckle";
            case 362: return "Edge Preserving Smooth";
            case 363: return "Median";
            case 364: return "Channel Filtering";
            case 365: return "Export All Frames";
            case 366: return "Export to Animated GIF";
            case 367: return "Export to AVI";
            case 368: return "Export to Flash";
            case 369: return "Large";
            case 370: return "Medium";
            case 371: return "Small";
            case 372: return "Blue";
            case 373: return "Cyan";
            case 374: return "Gradient Colorization";
            case 375: return "Green";
            case 376: return "Hue";
            case 377: return "Magenta";
            case 378: return "Red";
            case 379: return "Yellow";
            case 380: return "Bevel Edges";
            case 381: return "Cube";
            case 382: return "Map Image to 3D Object";
            case 383: return "Photobend";
            case 384: return "Photofold";
            case 385: return "Random 3D Object";
            case 386: return "Black Pencil";
            case 387: return "Clip Art Cut Out (1)";
            case 388: return "Clip Art Cut Out (2)";
            case 389: return "Color Accent";
            case 390: return "Disco Lights";
            case 391: return "Glow";
            case 392: return "Graffiti";
            case 393: return "Neon Glow";
            case 394: return "Photo Mosaic (Simple)";
            case 395: return "Posterize";
            case 396: return "Psychedelic";
            case 397: return "Sketch";
            case 398: return "Solarize";
            case 399: return "Stained Glass";
            case 400: return "Street Art Stencil";
            case 401: return "Threshold Lines";
            case 402: return "Urban Ink";
            case 403: return "User Defined";
            case 404: return "Motion Blur";
            case 405: return "Radial Blur";
            case 406: return "Spin Blur";
            case 407: return "Zoom Blur";
            case 408: return "Collage of Hanging Polaroids";
            case 409: return "Film Strips";
            case 410: return "Galatea Collage";
            case 411: return "Photo Collage";
            case 412: return "Picture Wall Collage";
            case 413: return "Postage Stamps";
            case 414: return "Shape Collage";
            case 415: return "Stamp Sheets";
            case 416: return "Grayscale";
            // 417 to 419 serve Holga and its four variants. labelOrdinal routes the left-hand ones
            // through their right-hand twins, so each pair shares one label.
            case 417: return "Holga";
            case 418: return "Holga (1)";
            case 419: return "Holga (2)";
            case 420: return "Invert";
            case 421: return "Invert Lightness";
            case 422: return "Reduce Colors";
            case 423: return "Replace Color";
            case 424: return "Rotate Color Channels";
            case 425: return "Sepia";
            case 426: return "Swap Color Channels";
            case 427: return "Brick Wall";
            case 428: return "Checkerboard";
            case 429: return "Circles";
            case 430: return "Colored Circles";
            case 431: return "Fifties";
            case 432: return "Honeycomb";
            case 433: return "Lines";
            case 434: return "Maze";
            case 435: return "Random Sized Dots";
            case 436: return "Rays";
            case 437: return "Rectangles";
            case 438: return "Retro Circles";
            case 439: return "Retro Pop Circles (1)";
            case 440: return "Retro Pop Circles (2)";
            case 441: return "Retro Pop Squares";
            case 442: return "Retro Squares";
            case 443: return "Techno Dots";
            case 444: return "Techno Squares";
            case 445: return "Waves";
            case 446: return "Bend Image";
            case 447: return "Bulge";
            case 448: return "Curled Page";
            case 449: return "Curls";
            case 450: return "Flag";
            case 451: return "Fold";
            case 452: return "Glass";
            case 453: return "Inside Out";
            case 454: return "Pixelate";
            case 455: return "Polar Coordinates";
            case 456: return "Polar Inversion";
            case 457: return "Ripple";
            case 458: return "Shift";
            case 459: return "Skew";
            case 460: return "Spherize";
            case 461: return "Swirl";
            case 462: return "Timewarp";
            case 463: return "Twist";
            case 464: return "Waves";
            case 465: return "Contour";
            case 466: return "Glowing Edges";
            case 467: return "Laplace";
            case 468: return "Outline";
            case 469: return "Sobel";
            case 470: return "Canny";
            case 471: return "Australia";
            case 472: return "Canada";
            case 473: return "Flag as background";
            case 474: return "Flags";
            case 475: return "Germany";
            case 476: return "United Kingdom";
            case 477: return "United States";
            case 478: return "Brush";
            case 479: return "Circles";
            case 480: return "Effect";
            case 481: return "Image";
            case 482: return "Meander";
            case 483: return "Outside Frame";
            case 484: return "Party";
            case 485: return "Picture Frame";
            case 486: return "Radial Stripes";
            case 487: return "Rectangles";
            case 488: return "Squares";
            case 489: return "Stripes";
            case 490: return "Vignette";
            case 491: return "Lego Mosaic";
            case 492: return "Ministeck Mosaic";
            case 493: return "Puzzle";
            case 494: return "Sliding Puzzle";
            case 495: return "Tetris";
            case 496: return "Kaleidoscope (30\u00b0)";
            case 497: return "Kaleidoscope (45\u00b0)";
            case 498: return "Kaleidoscope (60\u00b0)";
            case 499: return "Kaleidoscope (double)";
            case 500: return "Kaleidoscope Pattern";
            case 501: return "Random Kaleidoscope";
            case 502: return "Seamless Tile";
            case 503: return "Arcade Style";
            case 504: return "Hexagon Maze";
            case 505: return "Maze from Clip Art";
            case 506: return "Maze from Image";
            case 507: return "Maze Generator";
            case 508: return "Pac-Man";
            case 509: return "Tank Battalion";
            case 510: return "Clip Art Mosaic";
            case 511: return "Photo Mosaic";
            case 512: return "Text Mosaic";
            case 513: return "Cubism";
            case 514: return "Impressionism";
            case 515: return "Klee";
            case 516: return "Mondriaan";
            case 517: return "Mondriaan Mosaic";
            case 518: return "Oil Painting";
            case 519: return "Pointillism";
            case 520: return "Salvador Dali - Galatea of the Spheres";
            case 521: return "Victor Vasarely - Tridem K";
            case 522: return "Big Picture";
            case 523: return "Droste Effect";
            case 524: return "Hanging Polaroids";
            case 525: return "Insert Image As Bended Photo";
            case 526: return "Insert Image As Polaroid";
            case 527: return "Polaroid";
            case 528: return "Single Photo Collage";
            case 529: return "Stack of Polaroids";
            case 530: return "Vintage Polaroid Effect (1)";
            case 531: return "Vintage Polaroid Effect (2)";
            case 532: return "Mirror";
            case 533: return "Tile Reflection";
            case 534: return "Water Reflection";
            case 535: return "Wet Floor Reflection";
            case 536: return "Blood Splatters";
            case 537: return "Canvas";
            case 538: return "Clouds";
            case 539: return "Cubic Mandelbrot Fractal";
            case 540: return "Earth";
            case 541: return "Fire";
            case 542: return "Mars";
            case 543: return "Moon";
            case 544: return "Newton Fractal";
            case 545: return "Quartic Mandelbrot Fractal";
            case 546: return "Rain";
            case 547: return "Rainbow";
            case 548: return "Random Image";
            case 549: return "Random Shape";
            case 550: return "Sand";
            case 551: return "Snow";
            case 552: return "Stars";
            case 553: return "Universe";
            case 554: return "Water Drop";
            case 555: return "Water Drops";
            case 556: return "Background of Dollar Bills";
            case 557: return "Blueprint";
            case 558: return "Clouds Portrait";
            case 559: return "Disco Ball";
            case 560: return "Dollar Bill";
            case 561: return "Dollar Bills in a Circle";
            case 562: return "Droste Effect";
            case 563: return "Fade To Effect";
            case 564: return "Money Sky";
            case 565: return "Movie";
            case 566: return "Night Vision";
            case 567: return "Old Photo";
            case 568: return "Out of Bounds";
            case 569: return "Photos in the Sky";
            case 570: return "Sands of Time";
            case 571: return "The Matrix";
            case 572: return "Tilt-Shift";
            case 573: return "Broken Glass";
            case 574: return "Extrude";
            case 575: return "Frosted Glass";
            case 576: return "Image on Fire";
            case 577: return "Shatter";
            case 578: return "Smooth";
            case 579: return "Star Lens Filter";
            case 580: return "Wind";
            case 581: return "Hexagons";
            case 582: return "M.C. Escher";
            case 583: return "Meander";
            case 584: return "Squares";
            case 585: return "Triangles";
            case 586: return "Emboss";
            case 587: return "Engraved";
            case 588: return "Mosaic Tiles";
            case 589: return "Painting on a Cracked Wall";
            case 590: return "Relief Map";
            case 591: return "Seamless Background";
            case 592: return "Seamless Tile";
            case 593: return "Texture";
            case 594: return "Wave Engraving";
            case 595: return "Woven Photo";
            case 596: return "Burkes Dithering";
            case 597: return "Dithering";
            case 598: return "Dots";
            case 599: return "Error Diffusion";
            case 600: return "Floyd-Steinberg Dithering";
            case 601: return "Ordered Dithering";
            case 602: return "Squares";
            case 603: return "Stucki Dithering";
            case 604: return "Threshold";
            case 605: return "Ascii Art";
            case 606: return "Grammy Art";
            case 607: return "Sky Writing";
            case 608: return "Typo Effect";
            case 609: return "Animation";
            case 610: return "Button";
            case 611: return "File";
            case 612: return "Logo";
            case 613: return "Opening Images";
            case 614: return "Speech Bubble";
            case 615: return "Template Library";
            case 616: return "Deutsch";
            case 617: return "English";
            case 618: return "Espa\u00f1ol";
            case 619: return "Fran\u00e7ais";
            case 620: return "Italiano";
            case 621: return "Nederlands";
            case 622: return "Polski";
            case 623: return "Portugu\u00eas";
            case 624: return "\u0420\u0443\u0441\u0441\u043a\u0438\u0439";
            case 625: return "\u65e5\u672c\u8a9e";
            case 626: return "Flip horizontal";
            case 627: return "Flip vertical";
            case 628: return "Rotate 180\u00b0";
            case 629: return "Rotate 270\u00b0";
            // Rotate90 at 630 is the last label before the one-step shift.
            case 630: return "Rotate 90\u00b0";
            // Only RotateByAngle reaches 631, through its own case in labelOrdinal. No counted
            // constant can land here.
            case 631: return "Rotate by angle";
            case 632: return "New Group";
            case 633: return "New Raster Layer";
            case 634: return "New Vector Layer";
            case 635: return "Background layer";
            case 636: return "Copy and Paste";
            case 637: return "Groups";
            case 638: return "Layer Opacity";
            case 639: return "Raster layers";
            case 640: return "Showing and hiding layers";
            case 641: return "Vector layers";
            case 642: return "1/8 Sphere1";
            case 643: return "1/8 Sphere2";
            case 644: return "1/8 Sphere3";
            case 645: return "1/8 Sphere4";
            case 646: return "Cone1";
            case 647: return "Cone2";
            case 648: return "Cube1";
            case 649: return "Cube2";
            case 650: return "Cube3";
            case 651: return "Cube4";
            case 652: return "Cylinder1";
            case 653: return "Cylinder2";
            case 654: return "Prism1";
            case 655: return "Prism2";
            case 656: return "Prism3";
            case 657: return "Prism4";
            case 658: return "Pyramid";
            case 659: return "Sphere";
            case 660: return "Gradient";
            case 661: return "Hue Variation";
            case 662: return "Animation";
            case 663: return "Colors";
            case 664: return "History";
            case 665: return "Images";
            case 666: return "Layers";
            case 667: return "Navigator";
            case 668: return "Paste Properties";
            case 669: return "Selection";
            case 670: return "Tool Options";
            case 671: return "Basic";
            case 672: return "Hue";
            case 673: return "Hue Shift";
            case 674: return "Neon Art";
            case 675: return "Neon Glow";
            case 676: return "Psychedelic";
            case 677: return "Threshold";
            case 678: return "Pop Art Girls - Caramel";
            case 679: return "Pop Art Girls - Lemon";
            case 680: return "Pop Art Girls - Red";
            case 681: return "Ace Ruminations";
            case 682: return "Jap Ruminations";
            case 683: return "John Ruminations";
            case 684: return "Bezier";
            case 685: return "Polygon";
            case 686: return "Polyline";
            case 687: return "Adirondack Chair";
            case 688: return "Camera";
            case 689: return "Nine Hats";
            case 690: return "Nine Watches";
            case 691: return "Suitcase";
            case 692: return "Effects";
            case 693: return "Standard";
            case 694: return "Text";
            case 695: return "Tools";
            case 696: return "Airbrush";
            case 697: return "Effect Brush";
            case 698: return "History Brush";
            case 699: return "Paintbrush";
            case 700: return "Splatter Brush";
            case 701: return "Add Clip Art";
            // ClipArt2 lands here: ordinal 707, all six listed constants precede it (ClipArt1
            // included), and the Rotate90 shift adds one, so 707 - 6 + 1 = 702.
            case 702: return "Clip Art Extra";
            case 703: return "Organize Clip Art";
            case 704: return "Burn Tool";
            case 705: return "Dodge Tool";
            case 706: return "Sponge Tool";
            case 707: return "Corner Pin";
            case 708: return "Liquify";
            case 709: return "Mesh Warp";
            case 710: return "Eraser";
            case 711: return "Magic Eraser";
            // FourColorGradient is ordinal 717, giving 717 - 6 + 1 = 712.
            case 712: return "4-Color Gradient";
            case 713: return "Color and Texture";
            case 714: return "Conical Gradient";
            case 715: return "Gradient";
            case 716: return "Gradient Transparency";
            case 717: return "Multi Color Gradient";
            case 718: return "Clip Art Pen";
            case 719: return "Retro Pen";
            case 720: return "Tetris Pen";
            case 721: return "Color Palettes";
            case 722: return "Palette from Image";
            case 723: return "Palette Selection";
            case 724: return "Asymmetric";
            case 725: return "Bezier";
            case 726: return "Curve After";
            case 727: return "Curve Before";
            case 728: return "Cusp";
            case 729: return "Flip";
            case 730: return "Flip horizontal";
            case 731: return "Flip vertical";
            case 732: return "Insert Node";
            case 733: return "Line After";
            case 734: return "Line Before";
            case 735: return "Move Node";
            case 736: return "Node";
            case 737: return "Open Nodes";
            case 738: return "Polygon";
            case 739: return "Polyline";
            case 740: return "Remove Node";
            case 741: return "Save Nodes";
            case 742: return "Symmetric";
            case 743: return "Transform Polygon into Bezier";
            case 744: return "Blur Tool";
            case 745: return "Content-Aware Fill";
            case 746: return "Healing Brush";
            case 747: return "Sharpen Tool";
            case 748: return "Smudge Tool";
            case 749: return "Spot Healing Brush";
            case 750: return "3D Object";
            case 751: return "Circular Shape";
            case 752: return "Grid Lines";
            case 753: return "Multi Color Shape";
            case 754: return "Shape";
            case 755: return "Shapes and Patterns";
            case 756: return "2 - Points";
            case 757: return "3 - Points";
            case 758: return "4 - Points";
            case 759: return "N - Pointed Cross";
            case 760: return "N - Pointed Star";
            case 761: return "N - Sided Polygon";
            case 762: return "Transform into Bezier";
            case 763: return "Transform into Polygon";
            case 764: return "Transform into Selection";
            case 765: return "Default Values";
            case 766: return "Help";
            case 767: return "Navigate";
            case 768: return "Opacity";
            case 769: return "Open Effect Settings";
            case 770: return "Random Values";
            case 771: return "Save Effect Settings";
            case 772: return "Split Window";
            // ViewMagnifier500 is ordinal 778, giving 778 - 6 + 1 = 773.
            case 773: return "500%";
            case 774: return "1000%";
            case 775: return "3000%";
            case 776: return "Hide";
            case 777: return "Effects";
            case 778: return "Standard";
            case 779: return "Text";
            case 780: return "Centimeter";
            case 781: return "Inch";
            case 782: return "Pixel";
            case 783: return "Animation";
            case 784: return "Fit to window";
            case 785: return "Zoom 100%";
            case 786: return "Zoom in";
            case 787: return "Zoom out";
            case 788: return "Fit to window";
            case 789: return "Flash";
            case 790: return "Help";
            case 791: return "Properties";
            case 792: return "Sound";
            case 793: return "Zoom 100%";
            case 794: return "Cream";
            case 795: return "Iggy Pop";
            case 796: return "The Animals";
            case 797: return "The Beach Boys";
            case 798: return "Them";
            case 799: return "Van Morrison";
            case 800: return "Use a color to fill the interior of a shape or an area of the image.";
            case 801: return "Use a multi color gradient to fill the interior of a shape or an area of the image.";
            case 802: return "Use a pattern to fill the interior of a shape or an area of the image.";
            case 803: return "Use an image to fill the interior of a shape or an area of the image.";
            case 804: return "Move palette down";
            case 805: return "Move palette up";
            case 806: return "New Color Palette";
            case 807: return "Open Adobe Swatch Exchange (ASE) file";
            case 808: return "Open Color Palettes as XML file";
            case 809: return "Random Color Palette";
            case 810: return "Reload Color Palettes";
            case 811: return "Remove palette";
            case 812: return "Save all Color Palettes as XML file";
            case 813: return "Save as Adobe Swatch Exchange (ASE) file";
            case 814: return "Party - Image Colors";
            case 815: return "Party - Random Colors";
            case 816: return "Party - Two Colors";
            case 817: return "Close";
            case 818: return "Grow";
            case 819: return "Move";
            case 820: return "Push Left";
            case 821: return "Rotate";
            case 822: return "Shrink";
            case 823: return "Capturing Images from the Computer Screen";
            case 824: return "Drag and Drop Images";
            case 825: return "Opening Existing Images";
            case 826: return "Pop Art Studio (PAS) file format";
            case 827: return "RGB \u2192 BGR";
            case 828: return "RGB \u2192 BRG";
            case 829: return "RGB \u2192 GBR";
            case 830: return "RGB \u2192 GRB";
            case 831: return "RGB \u2192 RBG";
            case 832: return "Adjust";
            case 833: return "Andy Warhol";
            case 834: return "Animation";
            case 835: return "Apply";
            case 836: return "Apply as new Raster Layer";
            case 837: return "Apply as new Vector Layer";
            case 838: return "Apply to Background";
            case 839: return "Apply to Raster Layer";
            case 840: return "Background";
            case 841: return "BlackMask";
            case 842: return "Cancel";
            case 843: return "Chrome";
            case 844: return "Convert to Raster Layer";
            case 845: return "Darken";
            case 846: return "Edit";
            case 847: return "Effect";
            case 848: return "Effects";
            case 849: return "File";
            case 850: return "Functions";
            case 851: return "Getting to know the program";
            case 852: return "Help";
            case 853: return "How Do I";
            case 854: return "Image";
            case 855: return "Layer Background";
            case 856: return "Layers";
            case 857: return "Miscallenous";
            case 858: return "New Layers Visible in All Frames";
            // None (ordinal 864) lands on 859, and Null (ordinal 865) on 860.
            case 859: return "None";
            case 860: return "Null";
            case 861: return "Open Folder";
            case 862: return "Options";
            case 863: return "Pop Art";
            case 864: return "Pop Art Booth";
            case 865: return "Selection";
            case 866: return "Shadow";
            case 867: return "Shadow Properties";
            // CmdPropertiesText (ordinal 873) and TextMain (ordinal 874) fall on 868 and 869 and
            // share one label.
            case 868:
            case 869: return "Text";
            case 870: return "Tools";
            case 871: return "Transform Polygon into Bezier";
            case 872: return "Transition";
            case 873: return "View";
            case 874: return "Abstract Background";
            case 875: return "Aboriginal Art";
            case 876: return "Pop Art Background";
            case 877: return "Banksy";
            case 878: return "Vectorize Image";
            case 879: return "Vector Pop Art";
            case 880: return "Pop Art Background 1";
            case 881: return "Pop Art Background 2";
            case 882: return "Pop Art Background 3";
            case 883: return "Triple Elvis, 1964";
            case 884: return "Bohemian Rhapsody";
            // Reached by -1 and by any number above 884. getDisplayName passes this empty string
            // on unchanged, so such types have a blank name.
            default: return "";
        }
    }

    /**
     * Prefers the short label from getDisplayName and falls back to the long one. Types with
     * neither come back as an empty string, never null.
     */
    public String getName() {
    return getDisplayName(type);
    }

    public int loadParams(final String paramString) {
    // An empty string is caught here because split would turn it into one empty element, which
    // parseInt in loadParamsFrom would reject.
    if (paramString == null || paramString.length() == 0)
        return 0;

    // String.split drops trailing empty strings, so the comma serialize puts after the last value
    // adds no element.
    String[] params = paramString.split(",");
    return loadParamsFrom(params, 0);
    }

    /**
     * Empty here. It is a hook that subclasses can override to react to a new width and height.
     */
    public void onChange(int width, int height) {
    }

    /**
     * Constant order is significant: getFullName (through labelOrdinal) and the ordinal switch in
     * create depend on each constant's position.
     */
    public enum EffectType {
        /**
         * Ordinal 0. Counting from here, a constant's ordinal is its position in this list, and
         * both labelOrdinal and the ordinal switch in create use that number directly.
         */
        Circle,
        /**
         * Ordinal 1. Its label, 631, comes only from labelOrdinal's own case for it.
         */
        RotateByAngle,
        Circles,
        /**
         * Ordinal 3, the lowest raw ordinal in create's switch, so this type is built as a
         * GradientEffect.
         */
        ClipArtD3Effect,
        ClipArtGlowEffect,
        ClipArtOutline,
        ClipArtOutlineTool,
        ClipArtShadow,
        ClipArtBackground,
        Collage,
        CollageCamera,
        CollageDelete,
        /**
         * Ordinal 12, which create's switch builds as a RotateFilter.
         */
        CollageOpen,
        ColorizeMe,
        Cone,
        FileCamera,
        FileCameraInsert,
        FileInsert,
        FileOpenFromURL,
        FileShare,
        Frame,
        Minecraft,
        Opacity,
        OpArt,
        Polygon,
        Polyline,
        RadialGradient,
        RoundCorner,
        TextD3Effect,
        TextGlowEffect,
        TextOutline,
        TextOutlineTool,
        TextShadow,
        TextStyle,
        ShapeCutout,
        ShapeD3Effect,
        ShapeGlowEffect,
        ShapeOutline,
        ShapeOutlineTool,
        ShapeShadow,
        SnapshotFocus,
        SpeechBubble,
        SpeechBubbleOutline,
        SpeechBubbleShadow,
        ValentineStripes,
        /**
         * Ordinal 45, the first constant whose label is found by counting. Those above it are
         * named by getDisplayName or by a special case.
         */
        AddRemoveNoise,
        Brightness,
        BrightnessContrast,
        ColorBalance,
        Colorize,
        ContrastCorrection,
        Curves,
        CyanMagentaYellowKey,
        GammaCorrection,
        GaussianBlur,
        /**
         * Grid, ordinal 55, is taken out of the count, so every constant after it has a label at
         * least one lower than its ordinal.
         */
        Grid,
        HSLFiltering,
        HSLLinear,
        HSLCorrection,
        Levels,
        Mean,
        RedGreenBlue,
        Sharpen,
        TransparencyFromColor,
        UnsharpMask,
        Coupe,
        SelfPortrait1,
        BasicEffect,
        BrooklynBridge1,
        BrooklynBridge2,
        BrooklynBridge3,
        Che,
        CocaCola,
        DollarSign,
        Guns,
        KarenKain,
        Mao,
        Marilyn,
        Mercedes,
        MildredScheel,
        Sachiko1,
        Sachiko2,
        SelfPortrait2,
        SpeedSkater1,
        SpeedSkater2,
        SpeedSkater3,
        /**
         * Sticker, ordinal 86, is the second constant taken out of the count and is labelled by
         * getDisplayName.
         */
        Sticker,
        TenMarilyns,
        WillyBrandt,
        AnimationWizard,
        AnimationConvertToImage,
        AnimationConvertImageToAnimation,
        AnimationDeleteFrame,
        AnimationDuplicateFrame,
        AnimationExport,
        AnimationLayerFrameProperties,
        AnimationMoveFrameLeft,
        AnimationMoveFrameRight,
        AnimationNew,
        AnimationOpenTemplate,
        AnimationPreviewInBrowser,
        AnimationReverseFrames,
        AnimationThumbnailSize,
        AnimationTween,
        EditCopy,
        EditCut,
        EditInsertImage,
        EditPaste,
        EditPasteAsNewImage,
        EditPasteFromClipboard,
        EditPasteFromClipboardAsNewImage,
        EditRedo,
        EditRedoAll,
        EditReload,
        EditReset,
        EditUndo,
        EditUndoAll,
        D3Effects,
        BatchWarhol,
        EffectsArtistic,
        EffectsBlur,
        EffectsCollage,
        EffectsColors,
        EffectsDesign,
        EffectsDistort,
        EffectsEdge,
        EffectBrowser,
        EffectsFlags,
        EffectsFrame,
        EffectsGames,
        EffectsKaleidoscope,
        EffectsMaze,
        EffectsMosaic,
        EffectsPainting,
        EffectsPolaroid,
        EffectsReflection,
        EffectsRender,
        RepeatLastAction,
        EffectsSpecial,
        EffectsStylize,
        EffectsTessellation,
        EffectsTexture,
        EffectsTwoColors,
        EffectsTypographic,
        UltimateFractal,
        FileClearList,
        FileClose,
        FileCloseAll,
        FileCloseAllButThis,
        FileOpenContainingFolder,
        FileDelete,
        FileExit,
        FileFormatAssociations,
        GIFQuality,
        JPGQuality,
        FileNew,
        FileOpen,
        FilePageSetup,
        FilePrint,
        FilePrintPreview,
        FileRecentFiles,
        FileSave,
        FileSaveAs,
        FileSaveImage,
        FileSaveParameters,
        WebcamSnapshot,
        CheckAll,
        FunctionsClearList,
        Examples,
        FunctionsRemove,
        UncheckAll,
        FavoritesAndHistory,
        MenuBar,
        Palettes,
        ShortcutandFunctionKeys,
        StatusBar,
        Toolbars,
        UsingPreviewWindows,
        HelpAbout,
        HelpAboutFotoviewGraphing,
        HelpAboutPopArtBooth,
        HelpAboutPopArtStudio,
        HelpAboutUltimateFractal,
        HelpAboutWordArtist,
        HelpEnterKey,
        HelpIndex,
        HelpLanguage,
        HelpOnlineHelpFile,
        HelpOrder,
        HowDoIOpenATemplateInAnExistingImage,
        HowDoIAddTextBalloon,
        HowDoIApplyEffectsToRasterLayers,
        HowDoIRemoveRedEyes,
        HowDoICreateACollage,
        HowDoIColorAccent,
        HowDoICreateAPopArtImage,
        HowDoICreateALayeredImage,
        HowDoICreateAnAnimatedGIF,
        HowDoICreatePolygonsAndBeziers,
        HowDoICropImage,
        HowDoIDrawTextAlongAPath,
        HowDoIMakeSelections,
        HowDoIMovePixels,
        HowDoIEditPSDFiles,
        HowDoITheLittleBoyPopArtTutorial,
        HowDoIUseAndyWarholBatchConversion,
        HowDoIUsePopArtBooth,
        HowDoITextArt,
        HowDoIUseTween,
        HowDoIWorkWithLayers,
        AdvancedMultiply,
        CanvasSize,
        ColorCount,
        ContentAwareScale,
        CropNonRectangular,
        Crop,
        DropShadow,
        Duplicate,
        ImageFill,
        ImageFlip,
        GalleryWrap,
        Multiply,
        Offset,
        PrintSize,
        ImageProperties,
        Resize,
        ImageRotate,
        Split,
        Watermark,
        LayerApplyToBackground,
        LayerBringToFront,
        LayerCopy,
        LayerDelete,
        LayerDeleteGroup,
        LayerDuplicate,
        LayerFlattenImage,
        LayerHideAll,
        LayerHide,
        LBLayerBasics,
        LayerName,
        LayerNameAndVisibility,
        LayerMergeDown,
        LayerMergeGroup,
        LayerMergeVisible,
        LayerMoveDown,
        LayerMoveUp,
        LayerNew,
        LayerOpacity,
        LayerPaste,
        LayerProperties,
        LayerSendToBack,
        LayerShowAll,
        LayerShow,
        LayerThumbnailSize,
        OptionsAddToFavorites,
        OptionsColors,
        OptionsDeleteAllFavorites,
        OptionsDeleteFavorite,
        OptionsDownloadFavorites,
        FractalEditGradient,
        OptionsOpenGradient,
        OptionsOrganizeFavorites,
        OptionsPredefinedGradients,
        OptionsRandomColors,
        ViewFavoritesAndHistory,
        Buddha1,
        Buddha2,
        CocaCola2,
        Dots,
        Elvis1,
        Elvis2,
        Elvis3,
        Halftone,
        Martini,
        NeonArt,
        NeonGlow2,
        Panels,
        PopArtGirls,
        RobertRauschenberg,
        Lichtenstein,
        EndlessSummer,
        TomSlaughter,
        Whisky,
        YesWeCan,
        ClearImage,
        SelectionClipArt,
        SelectionDeselect,
        SelectionEllipse,
        SelectionErase,
        SelectionExpandContract,
        SelectionInvert,
        SelectionLasso,
        MagicWand,
        SelectionMove,
        SelectionOpenPolygon,
        SelectionPolygon,
        SelectionRectangle,
        SelectionRotate,
        SelectionSavePolygon,
        SelectionScale,
        SelectionSelectAll,
        SelectionBrush,
        SelectionText,
        SelectionCurve,
        Dingbats,
        TextEllipse,
        TextDrawAlongPath,
        TextSpiral,
        Symbol,
        Text,
        TextArt,
        Batch,
        ToolsBrush,
        ToolsClipArt,
        CloneStampTool,
        ToolsPalette,
        ColorPicker,
        ToolsColors,
        ToolsDistort,
        ToolsEraser,
        FotoviewGraphing,
        ToolsGradient,
        /**
         * Ordinal 322, which create's switch builds as a RotateFilter.
         */
        Line,
        LineStyle,
        ToolsMagicPen,
        Measure,
        MovePixels,
        /**
         * OutlineTool, ordinal 327, has the fixed label 7 and is taken out of the count for
         * everything after it.
         */
        OutlineTool,
        PaintBucket,
        Hand,
        ToolsPath,
        Pencil,
        RedEyeRemoval,
        ToolsRetouch,
        ToolsShape,
        ToolsSS,
        ViewAxes,
        ViewDefaultValues,
        ViewDerivative,
        ViewFullScreen,
        ViewGrid,
        ViewGridProperties,
        Histogram,
        ViewLegend,
        ViewMagnifier,
        ViewMultiplesOfPi,
        ViewNextImage,
        ViewOptions,
        ViewPreviewInBrowser,
        ViewPreviousImage,
        ViewRefresh,
        ViewRulers,
        SlideShow,
        ViewSnapToGrid,
        ViewStatusBar,
        ViewToolbars,
        ViewUnits,
        ViewWindows,
        ViewZoom,
        ViewZoomInX,
        ViewZoomInY,
        ViewZoomOutX,
        ViewZoomOutY,
        AddNoise,
        Despeckle,
        EdgePreservingBlur,
        Median,
        ChannelFiltering,
        AnimationExportAllFrames,
        AnimationExportToGif,
        AnimationExportToAVI,
        AnimationExportToFlash,
        AnimationLarge,
        AnimationMedium,
        AnimationSmall,
        Blue,
        Cyan,
        MCGradientColorize,
        Green,
        Hue,
        Magenta,
        Red,
        Yellow,
        BevelEdges,
        Cube,
        MapImage,
        Photobend,
        Photofold,
        MapImageRandom,
        BlackPencil,
        ClipArtCutOut1,
        ClipArtCutOut2,
        ColorAccent,
        DiscoLights,
        Glow,
        Graffiti,
        NeonGlow,
        PhotoMosaicSimple,
        Posterize,
        Psychedelic,
        Sketch,
        Solarize,
        StainedGlass,
        StreetArtStencil,
        ThresholdLines,
        UrbanInk,
        UserDefined,
        MotionBlur,
        RadialBlur,
        SpinBlur,
        ZoomBlur,
        CollageOfHangingPolaroids,
        FilmStripCollage,
        GalateaCollage,
        PhotoCollage,
        PictureWallCollage,
        PostageStampCollage,
        ShapeCollage,
        StampSheetCollage,
        Grayscale,
        Holga,
        /**
         * Holga1Left, ordinal 421, borrows Holga1Right's label (418) and is taken out of the
         * count.
         */
        Holga1Left,
        Holga1Right,
        /**
         * Holga2Left, ordinal 423, borrows Holga2Right's label (419) and is taken out of the
         * count.
         */
        Holga2Left,
        Holga2Right,
        Invert,
        InvertLuminance,
        ReduceColors,
        ReplaceColor,
        RotateColors,
        Sepia,
        Swap,
        BrickWall,
        Checkerboard,
        RenderCircles,
        ColoredCircles,
        Fifties,
        Honeycomb,
        RenderLines,
        Maze,
        RandomSizedDots,
        Rays,
        RenderRectangles,
        RetroCircles,
        RetroPopCircles1,
        RetroPopCircles2,
        RetroPopSquares,
        RetroSquares,
        TechnoDots,
        TechnoSquares,
        RenderWaves,
        BendImage,
        Bulge,
        CurledPage,
        Curls,
        DistortFlag,
        Fold,
        Glass,
        InsideOut,
        Pixelate,
        PolarCoordinates,
        PolarInversion,
        Ripple,
        Shift,
        Skew,
        Sphere,
        Swirl,
        TimeWarp,
        Twist,
        Waves,
        Contour,
        GlowingEdges,
        Laplace,
        Outline,
        Sobel,
        Canny,
        Australia,
        Canada,
        FlagBackground,
        Flags,
        Germany,
        UnitedKingdom,
        UnitedStates,
        FrameBrush,
        InsideCircles,
        FrameEffect,
        FrameImage,
        MeanderBorder,
        OutsideFrame,
        FrameParty,
        PictureFrame,
        RadialStripes,
        InsideSquares,
        Squares,
        Stripes,
        Vignette,
        Lego,
        Ministeck,
        Puzzle,
        SlidingPuzzle,
        Tetris,
        Kaleidoscope30,
        Kaleidoscope45,
        Kaleidoscope60,
        KaleidoscopeDouble,
        KaleidoscopePattern,
        RandomKaleidoscope,
        KaleidoscopeSeamlessTile,
        ArcadeStyle,
        HexagonMaze,
        MazeFromClipArt,
        MazeFromShape,
        MazeGenerator,
        PacMan,
        TankBattalion,
        ClipArtMosaic,
        PhotoMosaic,
        TextMosaic,
        Cubism,
        Impressionism,
        Klee,
        Mondriaan,
        MondriaanMosaic,
        OilPainting,
        Pointillism,
        Galatea,
        TridemK,
        BigPicture,
        PolaroidDrosteEffect,
        HangingPolaroids,
        InsertImageAsBendedPhoto,
        InsertImageAsPolaroid,
        PolaroidPhoto,
        SinglePhotoCollage,
        PolaroidStack,
        VintagePolaroid1,
        VintagePolaroid2,
        Mirror,
        TileReflection,
        WaterReflection,
        WetFloorReflection,
        BloodSplatters,
        Canvas,
        Clouds,
        CubicMandelbrotFractal,
        Earth,
        Fire,
        Mars,
        Moon,
        NewtonFractal,
        QuarticMandelbrotFractal,
        Rain,
        Rainbow,
        RandomImage,
        RandomShape,
        Sand,
        Snow,
        Stars,
        Universe,
        WaterDrop,
        WaterDrops,
        BackgroundOfDollarBills,
        Blueprint,
        CloudsPortrait,
        DiscoBall,
        DollarBill,
        DollarBillsInACircle,
        DrosteEffect,
        FadeToEffect,
        MoneySky,
        Movie,
        NightVision,
        OldPhoto,
        OutOfBounds,
        PhotosInTheSky,
        SandsOfTime,
        TheMatrix,
        TiltShift,
        BrokenGlass,
        Extrude,
        FrostedGlass,
        ImageOnFire,
        Shatter,
        Smooth,
        StarLens,
        Wind,
        TessellationHexagons,
        MCEscher,
        Meander,
        TessellationSquares,
        TessellationTriangles,
        Emboss,
        Engraved,
        MosaicTiles,
        PaintingOnCrackedWall,
        ReliefMap,
        SeamlessBackground,
        SeamlessTile,
        Texture,
        WaveEngraving,
        WovenPhoto,
        DitheringBurkes,
        Dithering,
        TwoColorsDots,
        ErrorDiffusion,
        DitheringFloydSteinberg,
        DitheringOrdered,
        TwoColorsSquares,
        DitheringStucki,
        Threshold,
        AsciiArt,
        GrammyArt,
        SkyWriting,
        TypoEffect,
        FileOpenAnimation,
        FileOpenButton,
        FileOpenFile,
        FileOpenLogo,
        OIOpeningImages,
        FileOpenSpeechBubble,
        FileOpenTemplate,
        HelpGerman,
        HelpEnglish,
        HelpSpanish,
        HelpFrench,
        HelpItalian,
        HelpDutch,
        HelpPolish,
        HelpPortuguese,
        HelpRussian,
        HelpJapanese,
        FlipHorizontal,
        FlipVertical,
        Rotate180,
        Rotate270,
        /**
         * Rotate90, ordinal 635. Every constant after it has its label raised by one.
         */
        Rotate90,
        LayerNewGroup,
        LayerNewRasterLayer,
        LayerNewVectorLayer,
        LBBackgroundlayer,
        LBCopyAndPaste,
        LBGroups,
        LBLayerOpacity,
        LBRasterlayers,
        LBShowingAndHidingLayers,
        LBVectorlayers,
        MapOneEightSphere1,
        MapOneEightSphere2,
        MapOneEightSphere3,
        MapOneEightSphere4,
        MapCone1,
        MapCone2,
        MapCube1,
        MapCube2,
        MapCube3,
        MapCube4,
        MapCylinder1,
        MapCylinder2,
        MapPrism1,
        MapPrism2,
        MapPrism3,
        MapPrism4,
        MapPyramid,
        MapSphere,
        OptionsGradient,
        OptionsHue,
        AnimationPalette,
        ColorPalette,
        HistoryPalette,
        ImagesPalette,
        LayersPalette,
        NavigatorPalette,
        PastePropertiesPalette,
        SelectionPalette,
        ToolOptionsPalette,
        PanelsBasic,
        PanelsHue,
        PanelsHueModifier,
        PanelsNeonArt,
        PanelsNeonGlow,
        PanelsPsychedelic,
        PanelsThreshold,
        PopArtGirlsCaramel,
        PopArtGirlsLemon,
        PopArtGirlsRed,
        AceRuminations,
        JapRuminations,
        JohnRuminations,
        TextBezier,
        TextPolygon,
        TextPolyline,
        AdirondackChair,
        Camera,
        Hats,
        Watches,
        Suitcase,
        ToolbarEffects,
        ToolbarStandard,
        ToolbarText,
        ToolbarTools,
        ToolsAirbrush,
        Effectbrush,
        Historybrush,
        Brush,
        SplatterBrush,
        AddClipArt,
        /**
         * ClipArt1, ordinal 706, has the fixed label 3 and is taken out of the count.
         */
        ClipArt1,
        ClipArt2,
        OrganizeClipArt,
        BurnTool,
        DodgeTool,
        SpongeTool,
        CornerPin,
        Liquify,
        MeshWarp,
        Eraser,
        MagicEraser,
        FourColorGradient,
        SolidColor,
        ConicalGradient,
        Gradient,
        TransparencyGradient,
        MCGradient,
        ClipArtPen,
        RetroPen,
        TetrisPen,
        ColorPalettes,
        PaletteFromImage,
        PaletteSelection,
        PathAsymmetricPoint,
        PathBezier,
        PathCurveAfter,
        PathCurveBefore,
        PathCuspPoint,
        PathFlipPolygon,
        PathFlipHorizontalPolygon,
        PathFlipVerticalPolygon,
        PathInsertPoint,
        PathLineAfter,
        PathLineBefore,
        PathMovePoint,
        PathPoint,
        PathOpenPath,
        PathPolygon,
        PathPolyline,
        PathRemovePoint,
        PathSavePath,
        PathSymmetricPoint,
        PathPolygonToBezier,
        BlurTool,
        ContentAwareFill,
        HealingBrush,
        SharpenTool,
        SmudgeTool,
        SpotHealingBrush,
        D3Object,
        CircularShape,
        GridLines,
        MCShape,
        Shape1,
        Shape,
        SSNSidedShape2,
        SSNSidedShape3,
        SSNSidedShape4,
        SSNPointedCross,
        SSNPointedStar,
        SSNSidedPolygon,
        SSSymmetricShapeToBezier,
        SSSymmetricShapeToPolygon,
        SSSymmetricShapeToSelection,
        PWRestore,
        PWHelp,
        PWNavigate,
        PWOpacity,
        PWOpen,
        PWRandomValues,
        PWSave,
        PWSplitWindow,
        ViewMagnifier500,
        ViewMagnifier1000,
        ViewMagnifier3000,
        ViewMagnifierHide,
        ViewToolbarEffects,
        ViewToolbarStandard,
        ViewToolbarText,
        ViewUnitsCentimeters,
        ViewUnitsInches,
        ViewUnitsPixels,
        ViewAnimationWindow,
        ViewFitToWindow,
        ViewActualSize,
        ViewZoomIn,
        ViewZoomOut,
        WebCamFitToWindow,
        WebCamFlash,
        WebCamHelp,
        WebCamProperties,
        WebCamSound,
        WebCamZoomNormal,
        Whisky1,
        Whisky4,
        Whisky3,
        Whisky6,
        Whisky2,
        Whisky5,
        ColorPaletteColor,
        ColorPaletteMCGradient,
        ColorPalettePattern,
        ColorPaletteImage,
        MovePaletteDown,
        MovePaletteUp,
        NewColorPalette,
        OpenASE,
        OpenColorPalettes,
        RandomColorPalette,
        ReloadColorPalettes,
        RemovePalette,
        SaveAllColorPalettes,
        SaveASE,
        FrameParty0,
        FrameParty1,
        FrameParty2,
        FileClose2,
        LiquifyGrow,
        LiquifyMove,
        LiquifyPushLeft,
        LiquifyRotate,
        LiquifyShrink,
        OICapturingImages,
        OIDragAndDrop,
        OIOpeningExistingImages,
        OIPASFileformat,
        SwapBGR,
        SwapBRG,
        SwapGBR,
        SwapGRB,
        SwapRBG,
        Adjust,
        AndyWarhol,
        Animation,
        CmdApply,
        CmdApplyAsNewRasterLayer,
        CmdApplyAsNewVectorLayer,
        CmdApplyToBackground,
        CmdApplyToRaster,
        CmdPropertiesShape,
        BlackMask,
        CmdCancel,
        Chrome,
        CmdConvertToRasterLayer,
        Darken,
        Edit,
        Effect,
        Effects,
        File,
        Functions,
        GettingToKnowTheProgram,
        Help,
        HowDoI,
        Image,
        LayerBackground,
        Layers,
        Miscallenous,
        AnimationNewLayersVisibleInFrames,
        /**
         * None, ordinal 864, is the default value of type. create returns null for it before any
         * other check.
         */
        None,
        Null,
        OpenFolder,
        Options,
        PopArt,
        PopArtBooth,
        Selection,
        Shadow,
        ShadowProperties,
        CmdPropertiesText,
        TextMain,
        Tools,
        CmdPolygonToBezier,
        Transition,
        View,
        AbstractBackground,
        AboriginalArt,
        PopArtBackground,
        Banksy,
        Vectorize,
        VectorPopArt,
        PopArtBackground1,
        PopArtBackground2,
        PopArtBackground3,
        TripleElvis,
        /**
         * Last constant, ordinal 889, label 884. A constant appended after it would count to 885,
         * which getFullName has no case for and so labels as an empty string.
         */
        BohemianRhapsody
    }

    /**
     * Default returns null, so filterBitmap copies the input unchanged. An override may edit
     * pixels in place and return null, return a width*height array, or return one element holding
     * a blend percentage from 0 to 100.
     */
    public int[] process(int[] pixels, int width, int height) {
        return null;
    }

    public static Effect create(EffectType type,int selection, Bitmap image) {
        // Shorthand with a null Context, so any TextEffect built this way receives null.
        // getEffectAt uses this form with selection 0 and no image.
        return create(null, type,selection, image);
    }

    /**
     * Reads values in the exact order serialize writes them: strength, offset, one slot for each
     * entry of rangeSettings, boolSettings, intSettings, choiceSettings and textSettings, then one
     * per extra color. p advances for every slot, filled or not, so positions stay aligned.
     * Returns the index just past the last value read, so a caller can continue from there.
     * Returns 0 when params is null or pos is already at or past the end.
     */
    public int loadParamsFrom(String[] params, int pos) {
        int p = pos;
        if (params == null || p >= params.length)
            return 0;

        // Integer.parseInt throws NumberFormatException on a non-numeric entry. Nothing here
        // catches it, so the caller sees it, and settings already loaded keep their new values.
        strength = Integer.parseInt(params[p]);
        p++;

        offset = Integer.parseInt(params[p]);
        p++;

        // With the default array sizes, this loop and the four after it consume 20 + 20 + 10 + 2 +
        // 1 = 53 entries. params therefore needs 55 entries from pos, plus one per extra color, or
        // the indexing throws.
        for (int i = 0; i < rangeSettings.length; i++) {
            // A slot is set only when the setting exists and the value is not the [<NULL>] marker.
            // Otherwise the value is skipped but still counted.
            if (rangeSettings[i] != null && !params[p].equals("[<NULL>]"))
                rangeSettings[i].setValue(Integer.parseInt(params[p]));
            p++;
        }

        for (int i = 0; i < boolSettings.length; i++) {
            if (boolSettings[i] != null && !params[p].equals("[<NULL>]"))
                boolSettings[i].checked = Boolean.parseBoolean(params[p]);
            p++;
        }

        for (int i = 0; i < intSettings.length; i++) {
            if (intSettings[i] != null && !params[p].equals("[<NULL>]"))
                intSettings[i].setColor(Integer.parseInt(params[p]));
            p++;
        }

        for (int i = 0; i < choiceSettings.length; i++) {
            if (choiceSettings[i] != null && !params[p].equals("[<NULL>]"))
                choiceSettings[i].setSelected(Integer.parseInt(params[p]));
            p++;
        }

        for (int i = 0; i < textSettings.length; i++) {
            if (textSettings[i] != null && !params[p].equals("[<NULL>]"))
                textSettings[i].setText(params[p].replace("[<COMMA>]", ","));
            p++;
        }

        // Without extra colors, the index after the text slot is returned.
        if (extraSettings == null)
            return p;

        for (int i = 0; i < extraSettings.length; i++) {
            // Extra entries are parsed without a null check on the setting, so every element of
            // extraSettings must be non-null before this runs.
            if (i < extraSettings.length && !params[p].equals("[<NULL>]"))
                extraSettings[i].setColor(Integer.parseInt(params[p]));
            p++;
        }

        return p;
    }

    /**
     * Builds the concrete effect for a type, or returns null for None, unknown types, or a failing
     * constructor. Text and shape items also take image when they are created.
     */
    public static Effect create(final Context context, EffectType type,int select, Bitmap image) {
        // None is rejected before the try, so it never reaches the ordinal switch.
        if (type == EffectType.None) {
            return null;
        }
        try {
            Effect newFilter = null;
            if (type == EffectType.CanvasSize) {
                newFilter = new CanvasSizeFilter();
            } else if (type == EffectType.DropShadow) {
                newFilter = new DropShadowFilter();
            } else if (type == EffectType.FileInsert) {
                // FileInsert and Sticker both build a PictureLayer, each passing its own type.
                newFilter = new PictureLayer(type);
            } else if (type == EffectType.FileNew) {
                newFilter = new NewFileLayer();
            } else if (type == EffectType.Holga1Right) {
                // Right- and left-hand Holga variants use separate classes, and each is
                // constructed with its exact type.
                newFilter = new HolgaRightFilter(type);
            } else if (type == EffectType.Holga2Right) {
                newFilter = new HolgaRightFilter(type);
            } else if (type == EffectType.Holga1Left) {
                newFilter = new HolgaLeftFilter(type);
            } else if (type == EffectType.Holga2Left) {
                newFilter = new HolgaLeftFilter(type);
            } else if (type == EffectType.Mondriaan) {
                newFilter = new MondriaanEffect();
            } else if (type == EffectType.OilPainting) {
                newFilter = new OilPaintingEffect();
            } else if (type == EffectType.OutsideFrame) {
                newFilter = new OutsideFrameFilter();
            } else if (type == EffectType.Psychedelic) {
                newFilter = new PsychedelicEffect();
            } else if (type == EffectType.Resize) {
                newFilter = new ResizeFilter();
            } else if (type == EffectType.Selection) {
                newFilter = new SelectionEffect();
            } else if (type == EffectType.Sticker) {
                newFilter = new PictureLayer(type);
            } else if (type == EffectType.UrbanInk) {
                // UrbanInk is built as a ThresholdFilter. No other branch creates one, so
                // Threshold itself falls to the switch default and yields null.
                newFilter = new ThresholdFilter();
            } else if (type == EffectType.Vignette) {
                newFilter = new VignetteFilter();
            } else if (type == EffectType.ShapeShadow) {
                // The shape variants, Shape and Shape1 all build a PresetShapeItem from the type
                // and the image passed in.
                newFilter = new PresetShapeItem(type, image);
            } else if (type == EffectType.ShapeOutline) {
                newFilter = new PresetShapeItem(type, image);
            } else if (type == EffectType.ShapeOutlineTool) {
                newFilter = new PresetShapeItem(type, image);
            } else if (type == EffectType.ShapeD3Effect) {
                newFilter = new PresetShapeItem(type, image);
            } else if (type == EffectType.ShapeGlowEffect) {
                newFilter = new PresetShapeItem(type, image);
            } else if (type == EffectType.Shape) {
                newFilter = new PresetShapeItem(type, image);
            } else if (type == EffectType.Shape1) {
                newFilter = new PresetShapeItem(type, image);
            } else if (type == EffectType.FlipHorizontal) {
                newFilter = new FlipRotateFilter(type);
            } else if (type == EffectType.FlipVertical) {
                newFilter = new FlipRotateFilter(type);
            } else if (type == EffectType.Text) {
                // The text branches pass context, image and select to TextEffect. Through the
                // shorter create, context is null here.
                newFilter = new TextEffect(context, type, image, select);
            } else if (type == EffectType.TextStyle) {
                newFilter = new TextEffect(context, type, image, select);
            } else if (type == EffectType.TextOutline) {
                newFilter = new TextEffect(context, type, image, select);
            } else if (type == EffectType.TextShadow) {
                newFilter = new TextEffect(context, type, image, select);
            } else if (type == EffectType.TextGlowEffect) {
                newFilter = new TextEffect(context, type, image, select);
            } else if (type == EffectType.TextArt) {
                newFilter = new TextEffect(context, type, image, select);
            } else if (type == EffectType.TextOutlineTool) {
                newFilter = new TextEffect(context, type, image, select);
            } else if (type == EffectType.TextD3Effect) {
                newFilter = new TextEffect(context, type, image, select);
            } else if (type == EffectType.TextGlowEffect) {
                newFilter = new TextEffect(context, type, image, select);
            } else if (type == EffectType.ConicalGradient) {
                newFilter = new ConicalGradientEffect();
            } else if (type == EffectType.FourColorGradient) {
                newFilter = new FourColorGradientEffect();
            } else if (type == EffectType.Gradient) {
                // This inner test always holds inside the Gradient branch, so Gradient is built as
                // a GradientEffect of type MCGradientColorize.
                if (type == EffectType.Gradient) {
                    newFilter = new GradientEffect(EffectType.MCGradientColorize);
                } else {
                    newFilter = new GradientEffect(type);
                }
            } else if (type == EffectType.MCGradient) {
                newFilter = new GradientEffect(type);
            } else if (type == EffectType.MCGradientColorize) {
                newFilter = new GradientEffect(type);
            } else if (type == EffectType.Colorize) {
                newFilter = new ColorizeFilter();
            } else if (type == EffectType.RadialGradient) {
                newFilter = new GradientEffect(type);
            } else {
                // Remaining types are resolved by their ordinal
                switch (type.ordinal()) {
                    // Raw ordinals: 3 is ClipArtD3Effect, 8 ClipArtBackground and 307 TextSpiral,
                    // each built as a GradientEffect with its own type. Inserting or reordering
                    // constants moves these mappings.
                    case 3: case 4: case 5: case 6: case 7: case 8: case 9: case 10: case 11:
                    case 13: case 14: case 15: case 16: case 18: case 19: case 21:
                    case 40: case 307: case 717: case 754:
                        newFilter = new GradientEffect(type);
                        break;
                    // Raw ordinals again: 12 is CollageOpen, 44 ValentineStripes and 322 Line, and
                    // these get a RotateFilter.
                    case 12: case 20: case 22: case 37: case 39: case 44:
                    case 322: case 374: case 626: case 627: case 628: case 629: case 631: case 715:
                        newFilter = new RotateFilter();
                        break;
                    default:
                        // Any type not named above and not listed here, such as BrooklynBridge1
                        // (ordinal 68), yields null.
                        newFilter = null;
                }
            }
            return newFilter;
        }
        catch( Exception e ) {
            e.getMessage();
            return null;
        }
    }

    /**
     * Copies the extra colors into a new array, capped at cnt when cnt is positive. A cnt of 0 or
     * less returns them all. With five extra colors, cnt 3 gives the first three and cnt 8 still
     * gives five. Null when there are no extra colors.
     */
    public int[] getValues(int cnt) {
        int[] values = null;

        if (extraSettings == null)
            return null;

        int numValues = extraSettings.length;
        if (cnt > 0) {
            numValues = Math.min(numValues, cnt);
        }
        values = new int[numValues];
        for (int i = 0; i < numValues; i++) {
            values[i] = extraSettings[i].getColor();
        }
        return values;
    }

    /**
     * Writes values into the extra colors in pairs up to the shorter length. Surplus values are
     * ignored and surplus colors keep their old value. values must be non-null whenever
     * extraSettings is set.
     */
    public void setValues(int[] values) {
        if (extraSettings != null) {
            int numValues = Math.min(extraSettings.length, values.length);
            for (int i = 0; i < numValues; i++) {
                extraSettings[i].setColor(values[i]);
            }
        }
    }

    /**
     * Scans from index 0 and returns the value of the first range setting flagged read-only, or
     * defaultValue when none is.
     */
    public int getFirstValue(int defaultValue) {
        for( int i=0;i<rangeSettings.length;i++) {
            if( rangeSettings[i] != null && rangeSettings[i].getReadOnly() ) {
                return rangeSettings[i].getValue();
            }
        }
        return defaultValue;
    }

    /**
     * Only the ten listed types count: Che does, for example, while Guns does not.
     */
    public boolean isPortraitEffect() {
        EffectType rType = this.type;
        return (rType == EffectType.Che ||
	        rType == EffectType.CocaCola ||
	        rType == EffectType.Coupe ||
	        rType == EffectType.DollarSign ||
	        rType == EffectType.Mao ||
	        rType == EffectType.Marilyn ||
	        rType == EffectType.Mercedes ||
	        rType == EffectType.SelfPortrait1 ||
	        rType == EffectType.SelfPortrait2 ||
	        rType == EffectType.TenMarilyns
		)  ;
    }

    /**
     * Like getFirstValue, but keyed on the hidden flag: returns the first hidden range setting's
     * value, or defaultValue.
     */
    public int getActiveValue(int defaultValue) {
        for( int i=0;i<rangeSettings.length;i++) {
            if( rangeSettings[i] != null && rangeSettings[i].getHidden() ) {
                return rangeSettings[i].getValue();
            }
        }
        return defaultValue;
    }

    /**
     * Writes i into every read-only range setting, not only the first one getFirstValue reads.
     * With a single read-only setting, the two match.
     */
    public void setFirstValue(int i){
        for( int j=0;j<rangeSettings.length;j++) {
            if( rangeSettings[j] != null && rangeSettings[j].getReadOnly() ) {
                rangeSettings[j].setValue(i);
            }
        }
    }
    /**
     * Writes i into every hidden range setting, the ones getActiveValue reads from and randomize
     * leaves alone.
     */
    public void setAllValues(int i){
        for( int j=0;j<rangeSettings.length;j++) {
            if( rangeSettings[j] != null && rangeSettings[j].getHidden() ) {
                rangeSettings[j].setValue(i);
            }
        }
    }

    /**
     * One unseeded Random per instance, shared by chance, the nudge helpers, randomizeSetting and
     * randomize.
     */
    protected Random random = new Random();

    /**
     * nextInt(100) gives 0 to 99, so percent 30 succeeds on 30 of the 100 outcomes. 0 or less
     * never succeeds, and 100 or more always does.
     */
    protected boolean chance(int percent) {
        return random.nextInt(100) < percent;
    }
    /**
     * Replaces the value with a uniform pick in the setting's own inclusive range. Min 0 and max
     * 10 give nextInt(11) + 0, that is 0 to 10. If max is below min, the bound is zero or negative
     * and nextInt throws. A null slot is skipped.
     */
    protected void nudgeSetting(int n) {
        if (rangeSettings[n] != null) {
            int min = rangeSettings[n].min;
            int max = rangeSettings[n].max;
            rangeSettings[n].setValue(random.nextInt(max - min + 1) + min);
        }
    }
    /**
     * Same inclusive uniform pick for a choice setting, with its min and max as the range of
     * selectable indexes.
     */
    protected void nudgeGroupSetting(int n) {
        if (choiceSettings[n] != null) {
            int min = choiceSettings[n].min;
            int max = choiceSettings[n].max;
            choiceSettings[n].setSelected(random.nextInt(max - min + 1) + min);
        }
    }

    /**
     * Uses the caller's bounds instead of the setting's own. When max equals or is below min,
     * nothing changes, which also keeps nextInt away from a non-positive bound.
     */
    protected void randomizeSetting(int n, int min, int max) {
        if (max > min) {
            if (rangeSettings[n] != null) {
                rangeSettings[n].setValue(random.nextInt(max - min + 1) + min);
            }
        }
    }

    /**
     * Visible range settings get a fresh value in their own range, and every flag, color and
     * choice is redrawn from the shared random. Extra colors are redrawn only while disabled is
     * false.
     */
    public void randomize(boolean force) {
        for (int i = 0; i < rangeSettings.length; i++) {
            // Hidden range settings are kept, the same ones setAllValues writes and getActiveValue
            // reads.
            if (rangeSettings[i] != null && !rangeSettings[i].getHidden())
                nudgeSetting(i);
        }
        for (int i = 0; i < boolSettings.length; i++) {
            if (boolSettings[i] != null)
                boolSettings[i].checked = random.nextBoolean();
        }
        for (int i = 0; i < intSettings.length; i++) {
            if (intSettings[i] != null)
                intSettings[i].setColor(RandomColors.randomColor(random));
        }
        for (int i = 0; i < choiceSettings.length; i++) {
            if (choiceSettings[i] != null)
                nudgeGroupSetting(i);
        }
        // Extra colors are kept while disabled is set
        if (extraSettings != null && !disabled) {
            for (int i = 0; i < extraSettings.length; i++) {
                extraSettings[i].setColor(RandomColors.randomColor(random));
            }
        }
    }

    /**
     * Default 1000. serialize writes it first and loadParamsFrom reads it back first.
     */
    public int strength = 1000;
    /**
     * Copies element by element into a new array of the same length, so later edits to the copy
     * leave a untouched. null gives null, and an empty array gives a new empty one.
     */
    protected int[] copyArray(int[] a) {
        if( a == null ) return null;
        int[] aa = new int[a.length];
        for( int i=0;i<a.length;i++) {
            aa[i] = a[i];
        }
        return aa;
    }

    /**
     * Builds a fresh effect for entry idx of effectTypes through create, with selection 0, no
     * image and no Context. An index outside the list gives null. So does an entry create does not
     * handle: index 1 is BrooklynBridge1, which falls to create's default.
     */
    public Effect getEffectAt(int idx) {
        Effect effect = null;
        if (idx >= 0 && idx < effectTypes.length) {
            effect = create(effectTypes[idx], 0, null);
        }
        return effect;
    }

    /**
     * Same index rule as getEffectAt, but out-of-range indexes give None instead of null, and no
     * effect is built.
     */
    public EffectType getTypeAt(int idx) {
        if (idx >= 0 && idx < effectTypes.length) {
            return effectTypes[idx];
        }
        return EffectType.None;
    }

    /**
     * Writes strength, offset and every slot of the settings groups in the order loadParamsFrom
     * reads them, each followed by a comma, with [<NULL>] for a missing slot. With the default
     * arrays, strength 1000, offset 0 and nothing set, the result is "1000,0," followed by 53
     * "[<NULL>]," entries.
     */
    public String serialize() {
        String s =  this.strength+","
                +this.offset+",";
        for (int i = 0; i < rangeSettings.length; i++) {
            s += (rangeSettings[i] != null ? rangeSettings[i].getValue() : "[<NULL>]")+",";
        }
        for (int i = 0; i < boolSettings.length; i++) {
            s += (boolSettings[i] != null ? boolSettings[i].checked : "[<NULL>]")+",";
        }
        for (int i = 0; i < intSettings.length; i++) {
            s += (intSettings[i] != null ? intSettings[i].getColor() : "[<NULL>]")+",";
        }
        for (int i = 0; i < choiceSettings.length; i++) {
            s += (choiceSettings[i] != null ? choiceSettings[i].getSelected() : "[<NULL>]")+",";
        }

        for (int i = 0; i < textSettings.length; i++) {
            // Empty text is written as [<NULL>], so loadParamsFrom leaves that text setting as it
            // was instead of clearing it. Commas inside text become [<COMMA>] so the comma split
            // keeps the text in one slot.
            s += (textSettings[i] != null && textSettings[i].getText().length() != 0 ? textSettings[i].getText().replace(",", "[<COMMA>]") : "[<NULL>]")+",";
        }

        if (extraSettings != null) {
            for (int i = 0; i < extraSettings.length; i++) {
                // Extra colors are written with no marker, one value each, so every element must
                // exist when serializing.
                s += extraSettings[i].getColor()+",";
            }
        }
        return s;
    }

    /**
     * Returns true as soon as any existing setting has enabled set to false. An empty slot counts
     * as set.
     */
    public boolean hasUnsetSettings() {
        for (int i = 0; i < rangeSettings.length; i++) {
            if (rangeSettings[i] != null && !rangeSettings[i].enabled)
                return true;
        }
        for (int i = 0; i < boolSettings.length; i++) {
            if (boolSettings[i] != null && !boolSettings[i].enabled)
                return true;
        }
        for (int i = 0; i < intSettings.length; i++) {
            if (intSettings[i] != null && !intSettings[i].enabled)
                return true;
        }
        for (int i = 0; i < choiceSettings.length; i++) {
            if (choiceSettings[i] != null && !choiceSettings[i].enabled)
                return true;
        }
        for (int i = 0; i < textSettings.length; i++) {
            if (textSettings[i] != null && !textSettings[i].enabled)
                return true;
        }
        // Any non-empty list of extra colors makes the answer true, whatever the enabled state of
        // those colors.
        if (extraSettings != null && extraSettings.length > 0 )
        {
            return true;
        }
        return false;
    }

    /**
     * Twenty slots. A null slot means the effect has no setting there, but it still takes a
     * position in serialize and loadParamsFrom.
     */
    public RangeProperty[] rangeSettings = new RangeProperty[20];
    public FlagProperty[] boolSettings = new FlagProperty[20];
    /**
     * Ten color slots, read through getColor and written through setColor by loadParamsFrom and
     * randomize.
     */
    public ColorProperty[] intSettings = new ColorProperty[10];
    /**
     * Two choice slots, each holding a selected index that nudgeGroupSetting draws within the
     * slot's min and max.
     */
    public ChoiceProperty[] choiceSettings = new ChoiceProperty[2];
    /**
     * One text slot. Its value is the only one whose commas are escaped when serialized.
     */
    public TextProperty[] textSettings = new TextProperty[1];
    /**
     * Null until set. Unlike the other groups, its length varies and its slots carry no [<NULL>]
     * marker, so every entry must be non-null when present.
     */
    public ColorProperty[] extraSettings = null;

    /**
     * Optional caption. hasName treats null and empty the same way.
     */
    public String name = null;

    public boolean hasName(){
        return (name != null && name.length() > 0 );
    }

    public int index = -1;
}
