/*
 * Tints an ARGB pixel buffer in place. Each pixel's luminance, built from GrayscaleFilter's weight
 * tables, scales the chosen color's channels, and the result is blended with the original pixel by
 * the Strength percentage. randomize picks a strength and a color through randomColor. process
 * overwrites the array it is given and returns null.
 */
package admin.example.com.blenderphoto.f.c.colorize;

import admin.example.com.blenderphoto.editor.shape.Effect;
import admin.example.com.blenderphoto.editor.shape.option.ColorProperty;
import admin.example.com.blenderphoto.editor.shape.option.RangeProperty;
import admin.example.com.blenderphoto.palette.RandomColors;

import android.graphics.Color;

import java.util.Random;

public class ColorizeFilter extends Effect
{
	public ColorizeFilter()
	{
		type = EffectType.Colorize;
		rangeSettings[0] = new RangeProperty("Strength", "%", 90, 0, 100);
		intSettings[0] = new ColorProperty("Color", Color.rgb(224, 128, 32));
	}
	
	public int randomColor(Random random, int conservative)
	{
		// conservative only picks which channel is singled out (0 red, 1 green, 2 blue); e.g. 4
		// gives 1, green. A negative value leaves a negative remainder that matches no channel, so
		// all three channels take the "other" range.
		int ri = conservative % 3;

		if (random.nextInt(100) < 50)
		{
			return RandomColors.randomColor(random);
		}
		if (random.nextInt(100) < 50)
		{
			// Singled-out channel 160–255 and the others 32–95, giving a strong single hue.
			int r = ri == 0 ? 160 + random.nextInt(96) : 32 + random.nextInt(64);
			int g = ri == 1 ? 160 + random.nextInt(96) : 32 + random.nextInt(64);
			int b = ri == 2 ? 160 + random.nextInt(96) : 32 + random.nextInt(64);
			return Color.rgb(r, g, b);
		}
		else
		{
			// Reversed case: one dark channel and two bright ones, e.g. ri 2 gives a yellowish
			// color.
			int r = ri == 0 ? 32 + random.nextInt(64) : 160 + random.nextInt(96);
			int g = ri == 1 ? 32 + random.nextInt(64) : 160 + random.nextInt(96);
			int b = ri == 2 ? 32 + random.nextInt(64) : 160 + random.nextInt(96);
			return Color.rgb(r, g, b);
		}
	}

	@Override
	public void randomize(boolean conservative)
	{
		randomizeSetting(0, 60, 100);	// Strength between 60 and 100 percent.
		// nextInt(3) yields 0 to 2, so each channel is equally likely to be singled out.
		intSettings[0].setColor(randomColor(random, random.nextInt(3)));
	}

	@Override
	public int[] process(int[] oldBuffer, int w, int h)
	{
		try
		{
			int p = rangeSettings[0].getValue();
			int q = (100 - p);
			float[] redTable = GrayscaleFilter.redTable();
			float[] greenTable = GrayscaleFilter.greenTable();
			float[] blueTable = GrayscaleFilter.blueTable();

			// The tint's alpha byte is ignored; only its RGB channels are used.
			int ar = (intSettings[0].getColor() >> 16) & 0xFF;
			int ag = (intSettings[0].getColor() >> 8) & 0xFF;
			int ab = intSettings[0].getColor() & 0xFF;

			int i;
			for(i = 0; i < oldBuffer.length; ++i)
			{
				int px = oldBuffer[i];
				int sr = (px >> 16) & 0xFF;
				int sg = (px >> 8) & 0xFF;
				int sb = px & 0xFF;
				// c is luminance in 0–255, since the three weights sum to 1.
				int c = (int)(redTable[sr] + greenTable[sg] + blueTable[sb]);
				if( p < 100)
				{
					// The tint scaling divides before multiplying by p. For example, p 90, c 200,
					// ar 224 and sr 100 give 200*224/255 = 175, then 175*90 = 15750, plus 100*10 =
					// 16750, and /100 = 167.
					sr = ((c * ar / 255 * p) + sr * q) / 100;
					sg = ((c * ag / 255 * p) + sg * q) / 100;
					sb = ((c * ab / 255 * p) + sb * q) / 100;
				}
				else
				{
					sr = c * ar / 255;
					sg = c * ag / 255;
					sb = c * ab / 255;
				}
				// The source pixel's alpha is kept; the masks keep each channel in its own byte.
				oldBuffer[i] = ((sb & 0xFF) | ((sr << 16) & 0xFF0000) | (px & 0xFF000000) | ((sg << 8) & 0xFF00));
			}
		}
		catch(Exception e)
		{
		}
		return null;
	}
}
