/*
 * Scales each RGBA channel of every pixel by its own percentage, with an optional left-to-right
 * alpha fade. randomize keeps the Gradient choice as HslCorrection does.
 */
package admin.example.com.blenderphoto.editor.shape.adjust;

import admin.example.com.blenderphoto.editor.shape.Effect;
import admin.example.com.blenderphoto.editor.shape.option.FlagProperty;
import admin.example.com.blenderphoto.editor.shape.option.RangeProperty;

public class RgbAdjust extends ChannelAdjust {
	public RgbAdjust() {
		type = Effect.EffectType.RedGreenBlue;

		rangeSettings[0] = new RangeProperty("Red", "%", 0, -100, 100);
		rangeSettings[1] = new RangeProperty("Green", "%", 0, -100, 100);
		rangeSettings[2] = new RangeProperty("Blue", "%", 0, -100, 100);
		rangeSettings[3] = new RangeProperty("Alpha", "%", 0, -100, 100);

		boolSettings[0] = new FlagProperty("Gradient", false, true);
	}

	@Override
	public void randomize(boolean hard) {
		boolean owner = boolSettings[0].checked;
		super.randomize(hard);
		boolSettings[0].checked = owner;
	}

	@Override
	public int[] process(int[] pixels, int width, int height) {
		try {
			int redAmount = rangeSettings[0].getValue();
			int greenAmount = rangeSettings[1].getValue();
			int blueAmount = rangeSettings[2].getValue();
			int alphaAmount = rangeSettings[3].getValue();
			// Returns null instead of the array when all four amounts are zero.
			if (redAmount == 0 && greenAmount == 0 && blueAmount == 0 && alphaAmount == 0) {
				return null;
			}
			for (int index = 0; index < pixels.length; ++index) {
				int pixel = pixels[index];
				// Positive amounts move a channel toward 255 and negative ones toward 0: 100 with
				// +50 becomes 177, with -50 becomes 50.
				int red = adjustChannel((pixel >> 16) & 0xff, redAmount);
				int green = adjustChannel((pixel >> 8) & 0xff, greenAmount);
				int blue = adjustChannel(pixel & 0xff, blueAmount);
				int alpha = adjustChannel((pixel >> 24) & 0xff, alphaAmount);
				if (boolSettings[0].checked) {
					int gradientAlpha = index % width;
					// Same left-to-right alpha fade as HslCorrection, with the same guard for a
					// width of 1.
					alpha = (alpha * gradientAlpha) / Math.max(1, width - 1);
				}
				// The masks keep each channel inside its own byte when the channels are packed
				// back into one int.
				pixels[index] = ((alpha << 24) & 0xff000000) | ((red << 16) & 0x00ff0000) | ((green << 8) & 0x0000ff00) | (blue & 0x000000ff);
			}
		} catch (Exception ex) {
			// On an exception the array is returned as far as it was processed.
			return pixels;
		}
		return pixels;
	}
}
