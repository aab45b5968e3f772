/*
 * Remaps each pixel's HSL lightness through a linear curve from an input range to an output range,
 * keeping hue, saturation and alpha. setCurveLevel and setContrast each replace both ranges, so
 * the last one called decides the curve used by process.
 */
package admin.example.com.blenderphoto.editor.shape.adjust;

import admin.example.com.blenderphoto.palette.HslColor;
import admin.example.com.blenderphoto.palette.HslConverter;
import admin.example.com.blenderphoto.editor.shape.Effect;
import admin.example.com.blenderphoto.editor.util.MathUtil;

public class CurveAdjust extends Effect {
	private Range inputRange = new Range(0.0f, 1.0f);
	private Range outputRange = new Range(0.0f, 1.0f);

	/**
	 * Level 0.5 maps input 0..0.5 onto 0.5..1, so lightness 0.25 becomes 0.75; negative levels
	 * darken the same way.
	 */
	public void setCurveLevel(float level) {
		level = MathUtil.clamp(level, -1.0f, 1.0f);
		if (level > 0) {
			inputRange = new Range(0.0f, 1.0f - level);
			outputRange = new Range(level, 1.0f);
		} else {
			inputRange = new Range(-level, 1.0f);
			outputRange = new Range(0.0f, 1.0f + level);
		}
	}

	@Override
	public int[] process(int[] pixels, int width, int height) {
		try {
			float multiplier = 0.0f, offset = 0.0f;
			// An empty input range leaves multiplier and offset at 0, but then every lightness is
			// at or beyond an end, so the linear branch below is never reached.
			if (inputRange.high != inputRange.low) {
				multiplier = (outputRange.high - outputRange.low) / (inputRange.high - inputRange.low);
				offset = outputRange.low - multiplier * inputRange.low;
			}
			for (int index = 0; index < pixels.length; ++index) {
				int pixel = pixels[index];
				int alpha = (pixel >> 24) & 0xff;
				int red = (pixel >> 16) & 0xff;
				int green = (pixel >> 8) & 0xff;
				int blue = pixel & 0xff;
				HslColor hsl = HslConverter.rgbToHsl(red, green, blue);
				float li = hsl.getLightness();
				if (li >= inputRange.high) {
					hsl.setLightness(outputRange.high);
				} else if (li <= inputRange.low) {
					hsl.setLightness(outputRange.low);
				} else {
					hsl.setLightness(multiplier * li + offset);
				}
				pixels[index] = HslConverter.toArgb(hsl, alpha);
			}
		} catch (Exception ex) {
			return null;
		}
		return pixels;
	}

	/**
	 * Values above 1 stretch the middle of the input range, values below 1 narrow the output range
	 * around the middle; negative values count as 0.
	 */
	public void setContrast(float contrast) {
		contrast = Math.max(0.0f, contrast);
		inputRange = new Range(0.0f, 1.0f);
		outputRange = new Range(0.0f, 1.0f);

		if (contrast > 1.0f) {
			// Example: contrast 2 gives input 0.25..0.75, multiplier 2 and offset -0.5, so
			// lightness 0.6 becomes 0.7.
			float range = 0.5f / contrast;
			inputRange = new Range(0.5f - range, 0.5f + range);
		} else {
			float range = contrast * 0.5f;
			outputRange = new Range(0.5f - range, 0.5f + range);
		}
	}

	public class Range {
		public float low;
		public float high;

		public Range(float low, float high) {
			this.low = low;
			this.high = high;
		}
	}
}
