/*
 * Brightness-contrast adjustment built from two curve passes: brightness shifts lightness first,
 * then contrast is applied to that result. Neutral settings still return a new copy, so the caller
 * always gets a separate bitmap, or null on error.
 */
package admin.example.com.blenderphoto.editor.shape.adjust;

import admin.example.com.blenderphoto.editor.shape.Effect;
import admin.example.com.blenderphoto.editor.shape.option.RangeProperty;
import admin.example.com.blenderphoto.editor.util.BitmapUtil;

import android.graphics.Bitmap;

public class BrightnessContrast extends Effect {
	public BrightnessContrast() {
		type = Effect.EffectType.BrightnessContrast;

		rangeSettings[0] = new RangeProperty("Brightness", 0, -200, 200);
		rangeSettings[1] = new RangeProperty("Contrast", 100, 0, 500);
	}

	@Override
	public Bitmap filterBitmap(Bitmap bitmap) {
		Bitmap newBitmap = null;
		try {
			if (rangeSettings[0].getValue() != 0) {
				CurveAdjust brightness = new CurveAdjust();
				// The -200..200 slider becomes a curve level of -1..1, so 100 gives 0.5.
				brightness.setCurveLevel(rangeSettings[0].getValue() / 200.0f);
				newBitmap = brightness.filterBitmap(bitmap);
			}
			if (rangeSettings[1].getValue() != 100) {
				CurveAdjust contrast = new CurveAdjust();
				contrast.setContrast(rangeSettings[1].getValue() / 100.0f);
				if (newBitmap == null) {
					newBitmap = contrast.filterBitmap(bitmap);
				} else {
					Bitmap tmp1 = newBitmap;
					newBitmap = contrast.filterBitmap(newBitmap);
					// Only the intermediate brightness result is recycled; the caller's bitmap is
					// left alone.
					tmp1.recycle();
				}
			}
			if (newBitmap == null) {
				newBitmap = BitmapUtil.copyBitmap(bitmap);
			}
		} catch (Exception ex) {
			newBitmap = null;
		}
		return newBitmap;
	}
}
