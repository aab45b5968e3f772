/*
 * Holds a picture or sticker bitmap with size, center, opacity, rotation and flip settings, and
 * draws it onto a canvas. filterBitmap draws onto a copy of its input using center and size.
 * draw(canvas, false) uses bounds instead, so updateBounds must run first. fitToBitmap sets size
 * and originalSize, and scaleBy needs both to be non-null. saveBackup and restoreBitmap copy
 * between bitmap and backupBitmap, recycle the replaced bitmap, and reset the changed and reversed
 * flags.
 */
package admin.example.com.blenderphoto.f.c.layer;

import admin.example.com.blenderphoto.makeupEditor.activity.EditorState;

import admin.example.com.blenderphoto.editor.shape.Effect;
import admin.example.com.blenderphoto.editor.shape.option.AngleProperty;
import admin.example.com.blenderphoto.editor.shape.option.FlagProperty;
import admin.example.com.blenderphoto.editor.shape.option.MidOpacityProperty;
import admin.example.com.blenderphoto.editor.shape.option.OpacityProperty;
import admin.example.com.blenderphoto.editor.shape.option.RangeProperty;
import admin.example.com.blenderphoto.editor.util.BitmapUtil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public class PictureLayer extends Effect
{
	private Paint paint = new Paint();
	
	private Bitmap backupBitmap = null;
	private Bitmap bitmap = null;
	public PointF size = null;
	public PointF originalSize = null;
	public RectF bounds = null;
	public boolean changed = false;
	public boolean reversed = false;
	public int stickerId;
	protected PointF center = new PointF(0, 0);
	/**
	 * Shrinking a side below minSize toggles its flip once. The pending flag then stays false
	 * until that side grows back to minSize, so dragging through zero mirrors the picture only
	 * once.
	 */
	private boolean horizontalFlipPending = true;
	private boolean verticalFlipPending = true;
	/**
	 * Minimum side in pixels before a flip triggers; onChange recomputes it.
	 */
	private int minSize = 40;
	
	public PictureLayer(EffectType type)
	{
		this.type = type;
		if (type == EffectType.Sticker)
		{
			rangeSettings[0] = new OpacityProperty();
		}
		else
		{
			rangeSettings[0] = new MidOpacityProperty();
		}
		rangeSettings[1] = new AngleProperty();
		rangeSettings[2] = new RangeProperty("Width", "px", 200, 1, EditorState.getMaxImageSize(), true);
		rangeSettings[3] = new RangeProperty("Height", "px", 200, 1, EditorState.getMaxImageSize(), true);
		boolSettings[0] = new FlagProperty("Flip Horizontal", false);
		boolSettings[1] = new FlagProperty("Flip Vertical", false);
		paint.setFilterBitmap(true);
		paint.setAntiAlias(true);
		name = "Search the Internet for more pictures (preferably in PNG format with transparent background). " +
				"Save the pictures to the Download folder of your device. " +
				"Go to the File menu and choose Insert. Navigate to the Download folder and open a picture. " +
				"You can scale and rotate your picture and move it into position. " +
				"Navigate through the effect menus and apply any effect to your picture.";
	}

	@Override
	public Bitmap filterBitmap(Bitmap input)
	{
		try
		{
			// Drawing happens on a copy, so the input bitmap is left unchanged; any failure
			// returns null.
			Bitmap output = BitmapUtil.copyBitmap(input);
			Canvas canvas = new Canvas(output);
			draw(canvas, true);
			return output;
		}
		catch (Exception e)
		{
			return null;
		}
	}
	
	public void scaleBy(double stretchX, double stretchY)
	{
		// Each side is clamped to at least 1 pixel so the ratio below never divides by zero.
		size = new PointF((float)Math.max(1, (size.x * stretchX)), (float)Math.max(1, (size.y * stretchY)));
		float r1 = size.x / size.y;
		float r2 = originalSize.x / originalSize.y;
		// The tolerance is 0.1. For example, with an original ratio of 4:3 (1.333) and a new ratio
		// of 1.4, the height is reset to width*3/4.
		if ((r1 >= r2 - 0.1f) && (r1 <= r2 + 0.1f))	// snap to the original aspect ratio when close to it
		{
			size.y = Math.max(1.0f, size.x * originalSize.y / originalSize.x);
		}
		if (horizontalFlipPending && (size.x < minSize))
		{
			boolSettings[0].checked = !boolSettings[0].checked;
			horizontalFlipPending = false;
		}
		else if (size.x >= minSize)
		{
			horizontalFlipPending = true;
		}
		if (verticalFlipPending && (size.y < minSize))
		{
			boolSettings[1].checked = !boolSettings[1].checked;
			verticalFlipPending = false;
		}
		else if (size.y >= minSize)
		{
			verticalFlipPending = true;
		}
	}

	public void updateBounds(float x, float y, float stretch)
	{
		float w = (size.x * stretch);
		float h = (size.y * stretch);
		bounds = new RectF(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
	}
	
	@Override
	public void onChange(int layoutWidth, int layoutHeight)
	{
		// minSize is 4% of the mean layout dimension, e.g. 1080 and 1920 give 1500*40/1000 = 60,
		// and never less than 1.
		minSize = Math.max(1, (((layoutWidth + layoutHeight) / 2) * 40 / 1000));
	}

	public void draw(Canvas canvas, boolean efficient)
	{
		try
		{
			if (bitmap != null)
			{
				int alpha = rangeSettings[0].getValue();
				// 100 maps exactly to 255; other values scale down, e.g. 50 gives 127.
				if (alpha == 100)
				{
					paint.setAlpha(255);
				}
				else
				{
					paint.setAlpha((alpha * 255) / 100);
				}
				Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
				Rect dst;
				if (efficient)
				{
					dst = new Rect((int)(center.x - (size.x / 2)), (int)(center.y - (size.y / 2)), (int)(center.x + (size.x / 2)), (int)(center.y + (size.y / 2)));
				}
				else
				{
					dst = new Rect((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom);
				}
				int deg = getRotation();
				// save and restore limit the scale and rotation to this one picture.
				canvas.save();
				if (isFlippedHorizontal() || isFlippedVertical())
				{
					// Negative scaling mirrors the canvas around its origin, so dst is mirrored
					// too and lands back in place. For example, left 10 and width 100 become -110
					// to -10, which the scaling maps back to 10 to 110.
					canvas.scale(isFlippedHorizontal() ? -1 : 1, isFlippedVertical() ? -1 : 1);
					Rect r = new Rect(dst);
					if (isFlippedHorizontal())
					{
						dst.left = -r.left - r.width();
						dst.right = -r.left;
						// In mirrored space the rotation runs the other way; when both flips
						// apply, the two sign changes cancel out.
						deg = -deg;
					}
					if (isFlippedVertical())
					{
						dst.top = -r.top - r.height();
						dst.bottom = -r.top;
						deg = -deg;
					}
				}
				// 0 and 360 degrees both mean no rotation, so the rotate call is skipped.
				if ((deg != 0) && (deg != 360))
				{
					canvas.rotate(deg, dst.centerX(), dst.centerY());
				}
				canvas.drawBitmap(bitmap, src, dst, paint);
				canvas.restore();
			}
		}
		catch (Exception e)
		{
		}
	}
	
	public void setCenter(PointF newCenter)
	{
		center = newCenter;
	}
	
	public void fitToBitmap(Bitmap b)
	{
		if (b != null && bitmap != null)
		{
			int paddingPercent = (type == EffectType.Sticker) ? 50 : 80;
			// Fits the picture inside 50% (sticker) or 80% of the target bitmap's width and
			// height. originalSize keeps this size for the aspect ratio snap in scaleBy.
			Rect r = BitmapUtil.fitRectOfBitmap(bitmap, 0, 0,(b.getWidth() * paddingPercent / 100), (b.getHeight() * paddingPercent / 100), false);
			size = new PointF(r.width(), r.height());
			originalSize = new PointF(size.x, size.y);
		}
	}

	public void setBitmap(Bitmap newBitmap)
	{
		bitmap = newBitmap;
	}

	public void setBackupBitmap(Bitmap newBitmap)
	{
		backupBitmap = newBitmap;
	}
	
	/**
	 * Writes the angle setting that getRotation reads.
	 */
	public void setRotation(int newOpacity)
	{
		rangeSettings[1].setValue(newOpacity);
	}
	
	public void saveBackup()
	{
		// Replace the backup with a copy of the active bitmap.
		BitmapUtil.recycleBitmap(backupBitmap);
		backupBitmap = BitmapUtil.copyBitmap(bitmap);
		// Marks the backup as current: no pending change, and reversed is set true.
		changed = false;
		reversed = true;
	}

	public void releaseBitmaps()
	{
		backupBitmap = BitmapUtil.recycleBitmap(backupBitmap);
		bitmap = BitmapUtil.recycleBitmap(bitmap);
	}

	protected boolean isFlippedHorizontal()
	{
		return boolSettings[0].checked;
	}

	protected boolean isFlippedVertical()
	{
		return boolSettings[1].checked;
	}

	public int getRotation()
	{
		return rangeSettings[1].getValue();
	}

	public Bitmap getBitmap()
	{
		return bitmap;
	}

	public Bitmap getBackupBitmap()
	{
		return backupBitmap;
	}

	/**
	 * The backup is copied, not moved, so it can be restored again later.
	 */
	public void restoreBitmap()
	{
		BitmapUtil.recycleBitmap(bitmap);
		bitmap = BitmapUtil.copyBitmap(backupBitmap);
		changed = false;
		reversed = false;
	}
}
