/*
 * Adapts the weak-reference view target to an ImageView: bitmaps and drawables become the view's
 * image, and an AnimationDrawable is started once set. The scale type comes from the live view.
 * Width and height first take the base class's layout-based size and, when that is zero or less,
 * fall back to the view's maximum size read reflectively from ImageView's private fields.
 */
package app.image.target;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.utils.L;

import java.lang.reflect.Field;

/**
 * {@link ImageTarget} for {@link ImageView}
 */
public class ImageViewTarget extends ViewTarget {

	public ImageViewTarget(ImageView imageView) {
		super(imageView);
	}

	@Override
	protected void applyBitmap(Bitmap bitmap, View view) {
		ImageView imageView = (ImageView) view;
		imageView.setImageBitmap(bitmap);
	}

	@Override
	protected void applyDrawable(Drawable drawable, View view) {
		ImageView imageView = (ImageView) view;
		imageView.setImageDrawable(drawable);
        // Starting the animation here means callers need not do it; setDrawable only reaches this
        // method on the main thread with a live view.
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
	}

	@Override
	public ImageView getView() {
		return (ImageView) super.getView();
	}

	@Override
	public ViewScaleType getScaleType() {
		// The view may already be collected, in which case the base class's CROP default is
		// returned.
		ImageView imageView = (ImageView) viewRef.get();
		if (imageView != null) {
			return ViewScaleType.fromImageView(imageView);
		}
		return super.getScaleType();
	}

	@Override
	public int getHeight() {
		int height = super.getHeight();

		// Layout params such as WRAP_CONTENT or MATCH_PARENT are negative, so they trigger this
		// fallback as well as a zero size.
		if (height <= 0) {
			ImageView imageView = (ImageView) viewRef.get();
			if (imageView != null) {
				height = readIntField(imageView, "mMaxHeight"); // Fall back to the view's max height, read by reflection
			}
		}

		return height;
	}

	@Override
	public int getWidth() {
		int width = super.getWidth();

		if (width <= 0) {
			ImageView imageView = (ImageView) viewRef.get();
			if (imageView != null) {
				width = readIntField(imageView, "mMaxWidth"); // Fall back to the view's max width, read by reflection
			}
		}

		return width;
	}

	/**
	 * The field is looked up on ImageView.class, so ImageView subclasses work too. Any exception
	 * is logged and yields 0, as does a value that is not positive or equals Integer.MAX_VALUE, so
	 * callers get either 0 or a bounded size.
	 */
	private static int readIntField(Object object, String fieldName) {
		int fieldValue = 0;
		try {
			Field mMaxField = ImageView.class.getDeclaredField(fieldName);
			mMaxField.setAccessible(true);
			Integer value = (Integer) mMaxField.get(object);
			if (value > 0 && value < Integer.MAX_VALUE) {
				fieldValue = value;
			}
		} catch (Exception e) {
			L.e(e);
		}
		return fieldValue;
	}
}
