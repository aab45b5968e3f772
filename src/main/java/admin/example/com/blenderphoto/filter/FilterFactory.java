/*
 * Maps each BlendMode constant to a GPUImage two-input blend filter and builds an instance with
 * the given bitmap as its second input. createFilter switches on the mode and hands every case to
 * instantiateFilter. instantiateFilter creates the filter class by reflection and attaches the
 * bitmap. A null mode instead yields a plain GPUImageFilter with no bitmap. Reflection failures
 * are caught and become a null return, so callers can get null even for a non-null mode. Each
 * constant is matched by name, so the enum's order has no meaning inside this class.
 */
package admin.example.com.blenderphoto.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageChromaKeyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminosityBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSourceOverBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSubtractBlendFilter;

public class FilterFactory {

    /**
     * Twenty-four modes, each handled by one case in createFilter; a constant added without a case
     * would make createFilter throw IllegalStateException.
     */
    public static enum BlendMode {
        BLEND_COLOR_BURN,
        BLEND_COLOR_DODGE,
        BLEND_DARKEN,
        BLEND_DIFFERENCE,
        BLEND_DISSOLVE,
        BLEND_EXCLUSION,
        BLEND_SOURCE_OVER,
        BLEND_HARD_LIGHT,
        BLEND_LIGHTEN,
        BLEND_ADD,
        BLEND_DIVIDE,
        BLEND_MULTIPLY,
        BLEND_OVERLAY,
        BLEND_SCREEN,
        BLEND_ALPHA,
        BLEND_COLOR,
        BLEND_HUE,
        BLEND_SATURATION,
        BLEND_LUMINOSITY,
        BLEND_LINEAR_BURN,
        BLEND_SOFT_LIGHT,
        BLEND_SUBTRACT,
        BLEND_CHROMA_KEY,
        BLEND_NORMAL;
    }

    /**
     * A null mode returns a plain GPUImageFilter instead of a blend filter.
     */
    public static GPUImageFilter createFilter(Context context, BlendMode blendMode, Bitmap bitmap) {

        // Checked before the switch, because switching on a null enum throws NullPointerException.
        if (blendMode ==null){
            return new GPUImageFilter();
        }
        PointF center = new PointF();

        center.x = 0.5f;
        center.y = 0.5f;
        switch (blendMode) {
            // Each case passes a class literal, not an instance, so construction and bitmap setup
            // happen in one place.
            case BLEND_COLOR_BURN:
                return instantiateFilter(context, GPUImageColorBurnBlendFilter.class,bitmap);
            case BLEND_COLOR_DODGE:
                return instantiateFilter(context, GPUImageColorDodgeBlendFilter.class,bitmap);
            case BLEND_DARKEN:
                return instantiateFilter(context, GPUImageDarkenBlendFilter.class,bitmap);
            case BLEND_DIFFERENCE:
                return instantiateFilter(context, GPUImageDifferenceBlendFilter.class,bitmap);
            case BLEND_DISSOLVE:
                return instantiateFilter(context, GPUImageDissolveBlendFilter.class,bitmap);
            case BLEND_EXCLUSION:
                return instantiateFilter(context, GPUImageExclusionBlendFilter.class,bitmap);
            case BLEND_SOURCE_OVER:
                return instantiateFilter(context, GPUImageSourceOverBlendFilter.class,bitmap);
            case BLEND_HARD_LIGHT:
                return instantiateFilter(context, GPUImageHardLightBlendFilter.class,bitmap);
            case BLEND_LIGHTEN:
                return instantiateFilter(context, GPUImageLightenBlendFilter.class,bitmap);
            case BLEND_ADD:
                return instantiateFilter(context, GPUImageAddBlendFilter.class,bitmap);
            case BLEND_DIVIDE:
                return instantiateFilter(context, GPUImageDivideBlendFilter.class,bitmap);
            case BLEND_MULTIPLY:
                return instantiateFilter(context, GPUImageMultiplyBlendFilter.class,bitmap);
            case BLEND_OVERLAY:
                return instantiateFilter(context, GPUImageOverlayBlendFilter.class,bitmap);
            case BLEND_SCREEN:
                return instantiateFilter(context, GPUImageScreenBlendFilter.class,bitmap);
            case BLEND_ALPHA:
                return instantiateFilter(context, GPUImageAlphaBlendFilter.class,bitmap);
            case BLEND_COLOR:
                return instantiateFilter(context, GPUImageColorBlendFilter.class,bitmap);
            case BLEND_HUE:
                return instantiateFilter(context, GPUImageHueBlendFilter.class,bitmap);
            case BLEND_SATURATION:
                return instantiateFilter(context, GPUImageSaturationBlendFilter.class,bitmap);
            case BLEND_LUMINOSITY:
                return instantiateFilter(context, GPUImageLuminosityBlendFilter.class,bitmap);
            case BLEND_LINEAR_BURN:
                return instantiateFilter(context, GPUImageLinearBurnBlendFilter.class,bitmap);
            case BLEND_SOFT_LIGHT:
                return instantiateFilter(context, GPUImageSoftLightBlendFilter.class,bitmap);
            case BLEND_SUBTRACT:
                return instantiateFilter(context, GPUImageSubtractBlendFilter.class,bitmap);
            case BLEND_CHROMA_KEY:
                return instantiateFilter(context, GPUImageChromaKeyBlendFilter.class,bitmap);
            case BLEND_NORMAL:
                return instantiateFilter(context, GPUImageNormalBlendFilter.class,bitmap);
            default:
                // Not reached while every constant has a case; Java still needs a return or throw
                // on this path for the method to compile.
                throw new IllegalStateException("No filter of that type!");
        }
    }

    /**
     * Class.newInstance calls the class's public no-argument constructor, so each mapped filter
     * class must have one.
     */
    private static GPUImageFilter instantiateFilter(Context context, Class<? extends GPUImageTwoInputFilter> clazz, Bitmap bitmap) {
        try {
            GPUImageTwoInputFilter ins = clazz.newInstance();
            // GPUImageTwoInputFilter.setBitmap stores the bitmap and queues its texture upload to
            // run when the filter draws, so it can be called here before the filter is initialised
            // on the GL thread.
            ins.setBitmap(bitmap);
            return  ins;
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
