package app.image.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

/**
 * Target for image components (ImageView, TextView, ...). Interface for processing images in image components.
 *
 * @see ViewTarget
 * @see ImageViewTarget
 */
public interface ImageTarget {

	/** ID for identifying targets (e.g. in {@link java.util.Map} collections) */
	int getId();

	/** Width displaying image will be incorporated to (in pixels) */
	int getWidth();

	/** Height displaying image will be incorporated to (in pixels)  */
	int getHeight();

	/** Scale type which will be applied to image */
	ViewScaleType getScaleType();

	/** Returns view serves to display the image into */
	View getView();

	/**
	 * Sets bitmap to target (e.g. as {@link ImageView} source or {@link TextView} compound drawable {@link
	 * Bitmap}.
	 *
	 * @return successful or failed to set bitmap to target
	 */
	boolean setBitmap(Bitmap bitmap);

	/**
	 * Sets drawable to target (e.g. as {@link ImageView} source or {@link TextView} compound drawable {@link
	 * Drawable}.
	 *
	 * @return successful or failed to set drawable to target.
	 */
	boolean setDrawable(Drawable drawable);

	/**
	 * Returns imageView is it still available for reference or was garbage collected.
	 */
	boolean wasCollected();
}
