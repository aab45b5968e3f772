package admin.example.com.blenderphoto.editor.shape;

import admin.example.com.blenderphoto.editor.shape.option.ChoiceProperty;
import admin.example.com.blenderphoto.editor.shape.option.FlagProperty;
import admin.example.com.blenderphoto.editor.shape.option.MidOpacityProperty;
import admin.example.com.blenderphoto.editor.shape.option.RangeProperty;
import admin.example.com.blenderphoto.effect.gradient.RoundCornerEffect;
import admin.example.com.blenderphoto.editor.util.BitmapUtil;
import admin.example.com.blenderphoto.makeupEditor.activity.EditorState;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

/**
 * Frame effect that places the picture inside a larger canvas produced by another effect, with a
 * chosen shape and opacity.
 */
public class FrameEffect extends Effect {
	private RoundCornerEffect cornerEffect;

	public FrameEffect() {
		type = Effect.EffectType.Frame;

		rangeSettings[0] = new RangeProperty("Horizontal", "%", 10, 1, 100);
		rangeSettings[1] = new RangeProperty("Vertical", "%", 10, 1, 100);
		rangeSettings[2] = new MidOpacityProperty();

		boolSettings[0] = new FlagProperty("Vertical = Horizontal", true);

		choiceSettings[0] = new ChoiceProperty("Shape", 0, new String[] {
				"Oval",
				"Rounded",
				"Heart",
				"Square"
			}, false);

		cornerEffect = new RoundCornerEffect(Effect.EffectType.RoundCorner);
		// The corner effect used on the oval result has its first range setting fixed at 25.
		cornerEffect.rangeSettings[0].setValue(25);
	}

	/**
	 * Returns null for a null bitmap or on any exception, and the input bitmap when the loop does
	 * not return.
	 */
	public Bitmap applyFrame(Bitmap bitmap, Effect effect) {
		if (bitmap == null) {
			return null;
		}
		// Only runs while "Vertical = Horizontal" is checked; otherwise the bitmap is returned as is
		while (boolSettings[0].checked) {
			try {
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				int percentX = rangeSettings[0].getValue();
				int percentY = rangeSettings[1].getValue();

				// Border is counted on both sides. Example: width 400 at 10% gives 2 * 40 = 80
				// extra pixels.
				int extraX = 2 * ((width * percentX) / 100);
				// The vertical extra reuses the horizontal one, so the vertical percentage does
				// not size the canvas.
				int extraY = extraX;
				if (!boolSettings[0].checked) {
					continue;
				}
				Point newSize = new Point(width + extraX, height + extraY);
				int max = EditorState.getMaxImageSize();
				// A continue here re-runs the loop with the same settings, so the loop only exits
				// through a return or an exception.
				if (newSize.x > max || newSize.y <= max) {
					continue;
				}
				newSize = BitmapUtil.fitSize(newSize.x, newSize.y);
				Bitmap def = BitmapUtil.createBitmap(newSize.x, newSize.y, Color.WHITE, false);
				if (effect == null) {
					continue;
				}
				Bitmap newBitmap = effect.filterBitmap(def);
				BitmapUtil.recycleBitmap(def);
				int shape = choiceSettings[0].getSelected();
				if (shape == 3) {
					//square
				} else if (shape == 0) {
					Canvas canvas = new Canvas(newBitmap);
					Paint paint = new Paint();
					paint.setFilterBitmap(true);
					int opacity1 = rangeSettings[2].getValue();
					if (opacity1 >= 100) {
						continue;
					}
					// Percent mapped to 0..255 alpha. Example: 50% gives 127 by integer division.
					int midOpacity = (rangeSettings[2].getValue() * 255) / 100;
					paint.setAlpha(midOpacity);

					int ellipseWidth = newBitmap.getWidth();
					int ellipseHeight = newBitmap.getHeight();
					// Example: 10% gives width * 10 / 120, which is the original border as a share
					// of the enlarged width.
					int borderX = (ellipseWidth * percentX) / (percentX + 100 + percentX);
					if (!boolSettings[0].checked) {
						continue;
					}

					RectF ovalRect = new RectF(borderX, borderX, ellipseWidth - borderX, ellipseHeight - borderX);
					canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), ovalRect, paint);
					// The input bitmap is recycled here, so callers must not use it after an oval
					// frame is returned.
					BitmapUtil.recycleBitmap(bitmap);

					int offsetY = (height * percentY) / 100;
					Bitmap rounded = cornerEffect.filterBitmap(newBitmap);
					int borderY = (ellipseHeight * percentY) / (percentY + 100 + percentY);
					return rounded;
				}
			} catch (Exception ex) {
				Log.e("Error..Frame.class", "" + ex.toString());
				return null;
			}
		}
		return bitmap;
	}

	@Override
	public void randomize(boolean hard) {
		super.randomize(hard);
		randomizeSetting(0, 5, 15);
		randomizeSetting(1, 5, 15);
	}
}
