/*
 * Ignores its input and creates a new blank bitmap. The bitmap is filled with the chosen color, or
 * made transparent when the flag is set. Its size comes from the Horizontal and Vertical settings
 * when preset 0 (the empty label) is selected, or else from the paired preset arrays.
 */
package admin.example.com.blenderphoto.f.c.layer;

import admin.example.com.blenderphoto.editor.shape.Effect;
import admin.example.com.blenderphoto.editor.shape.option.ChoiceProperty;
import admin.example.com.blenderphoto.editor.shape.option.ColorProperty;
import admin.example.com.blenderphoto.editor.shape.option.RangeProperty;
import admin.example.com.blenderphoto.editor.shape.option.TransparentProperty;
import admin.example.com.blenderphoto.makeupEditor.activity.EditorState;
import admin.example.com.blenderphoto.palette.RandomColors;
import admin.example.com.blenderphoto.editor.util.BitmapUtil;

import android.graphics.Bitmap;
import android.graphics.Color;

public class NewFileLayer extends Effect
{
	/**
	 * Entry k pairs with verticalPresets[k] and with preset label k+1. For example, label "640 ×
	 * 480" at index 4 reads index 3 of both arrays: 640 and 480.
	 */
	final private int[] horizontalPresets = new int[]
	{
		32,
		64,
		100,
		640,
		480,
		800,
		600,
		1024,
		768,
		1600,
		1200
	};
	final private int[] verticalPresets = new int[]
	{
		32,
		64,
		100,
		480,
		640,
		600,
		800,
		768,
		1024,
		1200,
		1600
	};

	public NewFileLayer()
	{
		super();
		type = EffectType.FileNew;
		rangeSettings[0] = new RangeProperty("Horizontal", "px", 1600, 1, EditorState.getMaxImageSize());
		rangeSettings[1] = new RangeProperty("Vertical", "px", 1200, 1, EditorState.getMaxImageSize());
		boolSettings[0] = new TransparentProperty(false);
		intSettings[0] = new ColorProperty("Color", Color.WHITE);
		// Label order must match the preset arrays. Index 0 is the default and means custom size.
		choiceSettings[0] = new ChoiceProperty("Preset", 0, new String[]
			{
					"",
					"32 × 32",
					"64 × 64",
					"100 × 100",
					"640 × 480",
					"480 × 640",
					"800 × 600",
					"600 × 800",
					"1024 × 768",
					"768 × 1024",
					"1600 × 1200",
					"1200 × 1600"
			}, false);
	}
	
	@Override
	public Bitmap filterBitmap(Bitmap input)
	{
		int sel = choiceSettings[0].getSelected();

		// sel - 1 skips the empty custom entry so that labels line up with array indexes.
		return BitmapUtil.createBitmap((sel == 0) ? rangeSettings[0].getValue() : horizontalPresets[sel - 1],	// use preset width or custom width
				(sel == 0) ? rangeSettings[1].getValue() : verticalPresets[sel - 1],	// use preset height or custom height
				intSettings[0].getColor(), boolSettings[0].checked);
	}
	
	@Override
	public void randomize(boolean conservative)
	{
		// Only the transparency flag and the fill color are randomized; the size is left
		// unchanged.
		boolSettings[0].checked = false;
		intSettings[0].setColor(RandomColors.randomColor(random));
	}
}
