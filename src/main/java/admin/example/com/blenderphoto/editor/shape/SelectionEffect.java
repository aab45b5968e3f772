/*
 * Holds a rectangular or oval selection as a center point plus width and height settings, and
 * applies effects or crops inside it. fitToBitmap records the picture's aspect and sizes the
 * selection, and applyRatio keeps the height tied to the chosen ratio whenever width or scale
 * changes. applySelection filters, and optionally frames, only the selected part of a copy of the
 * picture, and remembers the bounds it used so hasMoved can later report a change. cropSelection
 * cuts the same bounds out on its own, and both paths share selectionBounds and blendOval.
 */
package admin.example.com.blenderphoto.editor.shape;

import admin.example.com.blenderphoto.editor.shape.option.ChoiceProperty;
import admin.example.com.blenderphoto.editor.shape.option.FlagProperty;
import admin.example.com.blenderphoto.editor.shape.option.RangeProperty;
import admin.example.com.blenderphoto.editor.util.BitmapUtil;
import admin.example.com.blenderphoto.editor.util.PaintFactory;
import admin.example.com.blenderphoto.makeupEditor.activity.EditorState;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public class SelectionEffect extends Effect {
	/**
	 * Width-to-height ratios matching "Ratio" choices 2 onward: choice index minus 2 picks the
	 * entry, so "3 : 2" (choice 3) maps to 3/2.
	 */
	private final float ratios[] = new float[] {
			1.0f,
			3 / 2.0f,
			2 / 3.0f,
			4 / 3.0f,
			3 / 4.0f,
			5 / 3.0f,
			3 / 5.0f,
			5 / 4.0f,
			4 / 5.0f,
			16 / 9.0f,
			9 / 16.0f,
			2 / 1.0f,
			1 / 2.0f
		};
	/**
	 * Width over height of the last picture passed to fitToBitmap; used for the "Original picture"
	 * ratio.
	 */
	private float aspect = 1.0f;
	/**
	 * Bounds used by the last successful applySelection; hasMoved compares against it and stays
	 * false until it is set.
	 */
	private Rect lastRect = null;

	public RectF selection = null;
	protected PointF center = new PointF(0, 0);

	public SelectionEffect() {
		type = Effect.EffectType.Selection;

		rangeSettings[0] = new RangeProperty("Width", "px", 400, 1, EditorState.getMaxImageSize());
		rangeSettings[1] = new RangeProperty("Height", "px", 400, 1, EditorState.getMaxImageSize());

		boolSettings[0] = new FlagProperty("Oval", false);

		choiceSettings[0] = new ChoiceProperty("Ratio", 0, new String[] {
				"No fixed ratio",
				"Original picture",
				"1 : 1",
				"3 : 2",
				"2 : 3",
				"4 : 3",
				"3 : 4",
				"5 : 3",
				"3 : 5",
				"5 : 4",
				"4 : 5",
				"16 : 9",
				"9 : 16",
				"2 : 1",
				"1 : 2"
			}, false);

		name = "Use the selection tool to make selections. If you select a part of the picture all adjustments and effects will be applied only to the selected area. Choose Image > Crop to crop the selected area or use Copy and Paste to copy your selection and paste it.";
	}

	/**
	 * inner is the visible part of the selection and outer the full selection, which may stick out
	 * of the picture. When they differ, the bitmap is placed at its offset inside an outer-sized
	 * buffer and the canvas is shifted back, so the oval spans the whole selection and only its
	 * visible part lands in the result. The input bitmap is recycled.
	 */
	private Bitmap blendOval(Bitmap bitmap, Rect inner, Rect outer) {
		Bitmap tmp1 = BitmapUtil.createBitmap(inner.width(), inner.height(), Color.WHITE, true);
		Canvas canvas = new Canvas(tmp1);

		if (inner.left == outer.left && inner.top == outer.top && inner.width() == outer.width() && inner.height() == outer.height()) {
			Paint paint = PaintFactory.createBitmapPaint(bitmap);
			canvas.drawOval(new RectF(0, 0, tmp1.getWidth(), tmp1.getHeight()), paint);
		} else {
			Bitmap tmp2 = BitmapUtil.createBitmap(outer.width(), outer.height(), Color.WHITE, true);
			int offsetX = inner.left - outer.left;
			int offsetY = inner.top - outer.top;
			Canvas tmp2Canvas = new Canvas(tmp2);
			tmp2Canvas.drawBitmap(bitmap, offsetX, offsetY, null);

			Paint paint = PaintFactory.createBitmapPaint(tmp2);

			canvas.translate(-offsetX, -offsetY);
			canvas.drawOval(new RectF(0, 0, outer.width(), outer.height()), paint);

			BitmapUtil.recycleBitmap(tmp2);
		}
		BitmapUtil.recycleBitmap(bitmap);
		return tmp1;
	}

	/**
	 * Choice 1 derives height from the picture aspect, for example width 400 at aspect 1.5 gives
	 * 266. Fixed ratios divide the width, and "No fixed ratio" keeps the given height.
	 */
	private void applyRatio(int originalHeight) {
		int ratio = choiceSettings[0].getSelected();
		int w = rangeSettings[0].getValue();
		if (ratio == 1) {
			rangeSettings[1].setValue((int) (w / aspect));
		} else {
			ratio -= 2;
			if (ratio < 0) {
				rangeSettings[1].setValue(originalHeight);
			} else if (ratio >= ratios.length) {
				rangeSettings[1].setValue(originalHeight);
			} else {
				rangeSettings[1].setValue((int) (w / ratios[ratio]));
			}
		}
	}

	/**
	 * Integer halving drops a pixel for odd sizes: width 401 at center x 200 gives left 0 and
	 * right 400.
	 */
	private Rect selectionBounds() {
		int w = rangeSettings[0].getValue();
		int h = rangeSettings[1].getValue();
		return new Rect((int) (center.x - w / 2), (int) (center.y - h / 2), (int) (center.x + w / 2), (int) (center.y + h / 2));
	}

	/**
	 * Returns a changed copy of the picture, the unchanged copy when the selection misses the
	 * picture, or null on any exception.
	 */
	public Bitmap applySelection(Bitmap bitmap, FrameEffect frame, Effect effect) {
		Bitmap newBitmap = null;
		try {
			newBitmap = BitmapUtil.copyBitmap(bitmap);

			Rect bitmapDimens = selectionBounds();
			Rect visibleDimens = BitmapUtil.intersectRect(bitmap, bitmapDimens);
			if (visibleDimens == null) {
				return newBitmap;
			}

			Bitmap tmp1 = BitmapUtil.cropToRect(bitmap, bitmapDimens);

			Bitmap tmpFramedBitmap;
			if (frame != null) {
				tmpFramedBitmap = frame.applyFrame(tmp1, effect);
			} else {
				tmpFramedBitmap = effect.filterBitmap(tmp1);
			}
			BitmapUtil.recycleBitmap(tmp1);

			Canvas canvas = new Canvas(newBitmap);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setFilterBitmap(true);

			if (boolSettings[0].checked) {
				tmpFramedBitmap = blendOval(tmpFramedBitmap, visibleDimens, bitmapDimens);
			}

			// The framed or filtered crop is stretched into the visible part only, so portions of
			// the selection outside the picture are dropped.
			canvas.drawBitmap(tmpFramedBitmap, new Rect(0, 0, tmpFramedBitmap.getWidth(), tmpFramedBitmap.getHeight()), visibleDimens, paint);
			BitmapUtil.recycleBitmap(tmpFramedBitmap);
			lastRect = bitmapDimens;
		} catch (Exception ex) {
			newBitmap = null;
		}
		return newBitmap;
	}

	/**
	 * The height is scaled first, but applyRatio keeps it only without a fixed ratio; otherwise
	 * the scaled width decides it.
	 */
	public void scale(double widthFactor, double heightFactor) {
		rangeSettings[0].setValue((int) (rangeSettings[0].getValue() * widthFactor));
		applyRatio((int) (rangeSettings[1].getValue() * heightFactor));
	}

	/**
	 * Builds the on-screen rectangle around cx, cy from the pixel settings multiplied by scale.
	 */
	public void setSelectionRect(float cx, float cy, float scale) {
		float width = scale * rangeSettings[0].getValue();
		float height = scale * rangeSettings[1].getValue();
		selection = new RectF(cx - width / 2, cy - height / 2, cx + width / 2, cy + height / 2);
	}

	public void fitToBitmap(Bitmap bitmap, boolean defaultSelection) {
		if (bitmap != null) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			aspect = (float) width / height;
			if (defaultSelection) {
				// A default selection starts at half the picture's width and height before being
				// fitted and ratio-adjusted.
				int selectionWidth = (width * 50) / 100;
				int selectionHeight = (height * 50) / 100;
				Rect bitmapRect = BitmapUtil.fitRectOfBitmap(bitmap, 0, 0, selectionWidth, selectionHeight, false);
				rangeSettings[0].setValue(bitmapRect.width());
				applyRatio(bitmapRect.height());
			} else {
				applyRatio(rangeSettings[1].getValue());
			}
		}
	}

	public void setCenter(PointF center) {
		this.center = center;
	}

	public Bitmap cropSelection(Bitmap bitmap) {
		Bitmap newBitmap = null;
		try {
			Rect desiredRect = selectionBounds();

			Rect actualRect = BitmapUtil.intersectRect(bitmap, desiredRect);
			if (actualRect == null) {
				return null;
			}

			newBitmap = BitmapUtil.cropToRect(bitmap, desiredRect);

			if (boolSettings[0].checked) {
				if (newBitmap != null) {
					newBitmap = blendOval(newBitmap, actualRect, desiredRect);
				}
			}
		} catch (Exception ex) {
			newBitmap = null;
		}
		return newBitmap;
	}

	/**
	 * True only once a selection was applied and the current bounds differ from it in position or
	 * size.
	 */
	public boolean hasMoved() {
		if (lastRect != null) {
			Rect currentRect = selectionBounds();
			if (lastRect.left != currentRect.left || lastRect.top != currentRect.top || lastRect.width() != currentRect.width() || lastRect.height() != currentRect.height()) {
				return true;
			}
		}
		return false;
	}
}
