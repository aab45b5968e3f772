/*
 * Turns an ARGB buffer to gray in place using luminance weights 0.2126, 0.7152 and 0.0722. The
 * result is blended with the original by Strength and can be inverted. ColorizeFilter also uses
 * the static weight tables. luminance computes the same weighted sum for a single color without
 * tables.
 */
package admin.example.com.blenderphoto.f.c.colorize;

import admin.example.com.blenderphoto.editor.shape.Effect;
import admin.example.com.blenderphoto.editor.shape.option.FlagProperty;
import admin.example.com.blenderphoto.editor.shape.option.RangeProperty;

import android.graphics.Color;

public class GrayscaleFilter extends Effect
{
	public GrayscaleFilter()
	{
		type = EffectType.Grayscale;
		rangeSettings[0] = new RangeProperty("Strength", "%", 100, 0, 100);
		boolSettings[0] = new FlagProperty("Invert", false);
	}

	public static int luminance(int color)
	{
		return (int) ((Color.red(color) * 0.2126f) + (Color.green(color) * 0.7152f) + (Color.blue(color) * 0.0722f));
	}
	
	/**
	 * Each table maps a channel value 0–255 to its weighted share, so one entry from each table
	 * summed gives luminance. A new array is built on every call.
	 */
	public static float[] blueTable()
	{
		float[] c = new float[256];
		for(int i = 0; i < 256; ++i){c[i] = i * 0.0722f;}
		return c;
	}

	public static float[] greenTable()
	{
		float[] c = new float[256];
		for(int i = 0; i < 256; ++i){c[i] = i * 0.7152f;}
		return c;
	}

	public static float[] redTable()
	{
		float[] c = new float[256];
		for(int i = 0; i < 256; ++i){c[i] = i * 0.2126f;}
		return c;
	}

	@Override
	public void randomize(boolean conservative)
	{
		randomizeSetting(0, 50, 100);
		// Randomizing always turns Invert off.
		boolSettings[0].checked = false;
	}

	@Override
	public int[] process(int[] oldBuffer, int w, int h)
	{
		try
		{
			int p = rangeSettings[0].getValue();
			int q = (100 - p);
			boolean negative = boolSettings[0].checked;

			float[] redTable = redTable();
			float[] greenTable = greenTable();
			float[] blueTable = blueTable();

			if( p < 100)
			{
				for (int i = 0; i < oldBuffer.length; ++i)
				{
					int px = oldBuffer[i];
					int sr = (px >> 16) & 0xFF;
					int sg = (px >> 8) & 0xFF;
					int sb = px & 0xFF;
					// c already holds luminance times p, so each channel becomes (original*q +
					// luminance*p)/100. For example, p 50, luminance 120 and red 200 give
					// (10000+6000)/100 = 160.
					int c = ((int) (redTable[sr] + greenTable[sg] + blueTable[sb])) * p;
					sr = (sr * q + c) / 100;
					sg = (sg * q + c) / 100;
					sb = (c + sb * q) / 100;
					px = (px & 0xFF000000);
					if (negative)
					{
						// Inversion is applied after blending, so it flips the blended color and
						// not the pure gray.
						sr = 255 - sr;
						sg = 255 - sg;
						sb = 255 - sb;
						oldBuffer[i] = px | ((sb & 0xFF) | ((sr << 16) & 0xFF0000) | ((sg << 8) & 0xFF00));
					}
					else
					{
						oldBuffer[i] = px | ((sb & 0xFF) | ((sr << 16) & 0xFF0000) | ((sg << 8) & 0xFF00));
					}
				}
			}
			else
			{
				for(int i = 0; i < oldBuffer.length; ++i)
				{
					int px = oldBuffer[i];
					// At full strength all three channels get the same gray value, and the blend
					// is skipped.
					int b = ((int)(redTable[(px >> 16) & 0xFF] + greenTable[(px >> 8) & 0xFF] + blueTable[px & 0xFF]));
					if(negative)
					{
						b = (255 - b);
					}
					oldBuffer[i] = (px & 0xFF000000) | ((b << 16) & 0xFF0000) | ((b << 8) & 0xFF00) | (b & 0xFF);
				}
			}
		}
		catch(Exception e)
		{
		}
		return null;
	}
}
