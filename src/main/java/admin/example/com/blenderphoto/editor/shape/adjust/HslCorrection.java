/*
 * Shifts hue and scales saturation and lightness of every pixel in HSL space, with an optional
 * left-to-right alpha fade. randomize keeps the user's Gradient choice while the base class
 * randomizes the rest.
 */
package admin.example.com.blenderphoto.editor.shape.adjust;

import admin.example.com.blenderphoto.palette.HslColor;
import admin.example.com.blenderphoto.palette.HslConverter;
import admin.example.com.blenderphoto.editor.shape.Effect;
import admin.example.com.blenderphoto.editor.shape.option.FlagProperty;
import admin.example.com.blenderphoto.editor.shape.option.RangeProperty;

public class HslCorrection extends Effect {
	public HslCorrection() {
		type = Effect.EffectType.HSLCorrection;

		rangeSettings[0] = new RangeProperty("Hue", 0, -180, 180);
		rangeSettings[1] = new RangeProperty("Saturation", "%", 0, -100, 100);
		rangeSettings[2] = new RangeProperty("Luminance", "%", 0, -100, 100);

		boolSettings[0] = new FlagProperty("Gradient", false, true);
	}

	/**
	 * Negative amounts scale toward 0 and positive ones toward 1: at 0.4, +50 gives 0.7 and -50
	 * gives 0.2.
	 */
	private float adjustComponent(float c, int amount) {
		if (amount < 0) {
			return c + (amount * c) / 100.0f;
		} else if (amount > 0) {
			return c + ((1 - c) * amount) / 100.0f;
		} else {
			return c;
		}
	}

	@Override
	public void randomize(boolean hard) {
		// The Gradient flag is saved before and restored after the base randomize, so only the
		// sliders change.
		boolean owner = boolSettings[0].checked;
		super.randomize(hard);
		boolSettings[0].checked = owner;
	}

	@Override
	public int[] process(int[] pixels, int width, int height) {
		try {
			int hueAmount = rangeSettings[0].getValue();
			int satAmount = rangeSettings[1].getValue();
			int liAmount = rangeSettings[2].getValue();
			// Returns null instead of the array when all three amounts are zero.
			if (hueAmount == 0 && satAmount == 0 && liAmount == 0) {
				return null;
			}
			for (int index = 0; index < pixels.length; ++index) {
				int pixel = pixels[index];
				int alpha = (pixel >> 24) & 0xff;
				int red = (pixel >> 16) & 0xff;
				int green = (pixel >> 8) & 0xff;
				int blue = pixel & 0xff;
				HslColor hsl = HslConverter.rgbToHsl(red, green, blue);
				hsl.setHue(hsl.getHue() + hueAmount);
				hsl.setSaturation(adjustComponent(hsl.getSaturation(), satAmount));
				hsl.setLightness(adjustComponent(hsl.getLightness(), liAmount));
				if (boolSettings[0].checked) {
					// Index modulo width is the pixel's column, since pixels are stored row by
					// row.
					int gradientAlpha = index % width;
					// Alpha fades from 0 at the left column to full at the right. A width of 1
					// keeps alpha 0 rather than dividing by zero.
					alpha = (alpha * gradientAlpha) / Math.max(1, width - 1);
				}
				pixels[index] = HslConverter.toArgb(hsl, alpha);
			}
		} catch (Exception ex) {
			// On an exception the array is returned as far as it was processed.
			return pixels;
		}
		return pixels;
	}
}
