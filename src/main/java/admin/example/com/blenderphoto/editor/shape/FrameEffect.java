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
	 * Returns null for a null bitmap or on any exception, and the input bitmap when there is no
	 * effect to draw the frame with.
	 */
	public Bitmap applyFrame(Bitmap bitmap, Effect effect) {
		if (bitmap == null) {
			return null;
		}
		// One pass: every way through returns.
		try {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			int percentX = rangeSettings[0].getValue();
			int percentY = rangeSettings[1].getValue();

			// Border is counted on both sides. Example: width 400 at 10% gives 2 * 40 = 80
			// extra pixels.
			int extraX = 2 * ((width * percentX) / 100);
			// With "Vertical = Horizontal" checked the vertical extra reuses the horizontal one;
			// unchecked, the vertical percentage sizes it.
			int extraY = extraX;
			if (!boolSettings[0].checked) {
				extraY = 2 * ((height * percentY) / 100);
			}
			Point newSize = new Point(width + extraX, height + extraY);
			int max = EditorState.getMaxImageSize();
			// A frame past the maximum size is scaled down to fit.
			if (newSize.x > max || newSize.y > max) {
				newSize = BitmapUtil.fitSize(newSize.x, newSize.y);
			}
			if (effect == null) {
				return bitmap;
			}
			Bitmap def = BitmapUtil.createBitmap(newSize.x, newSize.y, Color.WHITE, false);
			Bitmap newBitmap = effect.filterBitmap(def);
			BitmapUtil.recycleBitmap(def);
			int shape = choiceSettings[0].getSelected();
			Canvas canvas = new Canvas(newBitmap);
			Paint paint = new Paint();
			paint.setFilterBitmap(true);
			int opacity1 = rangeSettings[2].getValue();
			// Below 100% the picture is drawn see-through. Percent mapped to 0..255 alpha.
			// Example: 50% gives 127 by integer division.
			if (opacity1 < 100) {
				paint.setAlpha((opacity1 * 255) / 100);
			}

			int ellipseWidth = newBitmap.getWidth();
			int ellipseHeight = newBitmap.getHeight();
			// Example: 10% gives width * 10 / 120, which is the original border as a share
			// of the enlarged width.
			int borderX = (ellipseWidth * percentX) / (percentX + 100 + percentX);
			int borderY = borderX;
			if (!boolSettings[0].checked) {
				borderY = (ellipseHeight * percentY) / (percentY + 100 + percentY);
			}

			RectF ovalRect = new RectF(borderX, borderY, ellipseWidth - borderX, ellipseHeight - borderY);
			canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), ovalRect, paint);
			// The input bitmap is recycled here, so callers must not use it after a frame is
			// returned.
			BitmapUtil.recycleBitmap(bitmap);

			// Only the oval has its corners rounded; Square, Rounded and Heart keep the frame's
			// own edges.
			if (shape == 0) {
				return cornerEffect.filterBitmap(newBitmap);
			}
			return newBitmap;
		} catch (Exception ex) {
			Log.e("Error..Frame.class", "" + ex.toString());
			return null;
		}
	}

	@Override
	public void randomize(boolean hard) {
		super.randomize(hard);
		randomizeSetting(0, 5, 15);
		randomizeSetting(1, 5, 15);
	}
}
