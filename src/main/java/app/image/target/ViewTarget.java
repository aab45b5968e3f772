package app.image.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.utils.L;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * {@link ImageTarget} for {@link View}. Serves only as base interface for implementation views to display images.<br />
 * For using {@link ImageView} see more appropriate {@link ImageViewTarget}
 */

public abstract class ViewTarget implements ImageTarget {

	/**
	 * Weak, so a pending load never keeps the view alive. Every use must handle get() returning
	 * null.
	 */
	protected Reference<View> viewRef;
	protected boolean        useActualSize;

	public ViewTarget(View view) {
		this(view, true);
	}

	/**
	 * @param view             View to work with
	 * @param useActualSize <b>false</b> - to use View's layout params for obtaining image size;
	 *                         <b>true</b> - to use actual View size. Note: Actual view size can be obtained only
	 *                         if View is already laid-out, otherwise layout params will be used.
	 */
	public ViewTarget(View view, boolean useActualSize) {
		if (view == null) throw new IllegalArgumentException("view must not be null");

		this.viewRef = new WeakReference<View>(view);
		this.useActualSize = useActualSize;
	}

	protected abstract void applyBitmap(Bitmap bitmap, View view);

	protected abstract void applyDrawable(Drawable drawable, View view);

	@Override
	public int getId() {
		View view = viewRef.get();
		// Once the view is collected, the id switches to this target's own hash, so map keys
		// stored earlier no longer match.
		return view == null ? super.hashCode() : view.hashCode();
	}

	@Override
	public boolean wasCollected() {
		return viewRef.get() == null;
	}

	@Override
	public boolean setBitmap(Bitmap bitmap) {
		// The image is applied only on the main thread. Elsewhere this logs and returns false
		// without posting. It also returns false if the view was collected.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			View view = viewRef.get();
			if (view != null) {
				applyBitmap(bitmap, view);
				return true;
			}
		} else {
			L.w("Can't set a bitmap into view. You should call ImageLoader on UI thread for it.");
		}
		return false;
	}

	@Override
	public boolean setDrawable(final Drawable drawable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			View view = viewRef.get();
			if (view != null) {
				applyDrawable(drawable, view);
				return true;
			}
		} else {
			L.w("Can't set a drawable into view. You should call ImageLoader on UI thread for it.");
		}
		return false;
	}

	@Override
	public View getView() {
		return viewRef.get();
	}

	@Override
	public ViewScaleType getScaleType() {
		return ViewScaleType.CROP;
	}

	/**
	 * Default implementation.
	 * Please override if you want a custom height.
	 */
	@Override
	public int getHeight() {
		View view = viewRef.get();

		int height = 0;
		if (view != null) {
			final ViewGroup.LayoutParams params = view.getLayoutParams();
			// WRAP_CONTENT skips the measured size. Before layout getHeight() is 0, so the layout
			// param is used, which can be negative: MATCH_PARENT gives -1 and WRAP_CONTENT gives
			// -2.
			if (useActualSize && params != null && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
				height = view.getHeight(); // Get actual image height
			}
			if (height <= 0 && params != null) {
				height = params.height; // Get layout height parameter
			}
		}

		return height;
	}

	/**
	 * Default implementation.
	 * Please override if you want a custom width.
	 */
	@Override
	public int getWidth() {
		View view = viewRef.get();

		int width = 0;
		if (view != null) {

			final ViewGroup.LayoutParams params = view.getLayoutParams();
			// Same rules as getHeight. A view with no layout params yields 0.
			if (useActualSize && params != null && params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
				width = view.getWidth(); // Get actual image width
			}
			if (width <= 0 && params != null) {
				width = params.width; // Get layout width parameter
			}
		}

		return width;
	}
}
