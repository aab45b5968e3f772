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

/**
 * Builds a GPUImage blend filter for a BlendMode, with the given bitmap as its second input.
 */
public class FilterFactory {

    /**
     * Lazily built ordinal-to-case table. It is unsynchronized, but concurrent builds all produce
     * identical arrays, so a race only repeats the work.
     */
    private static int[] indexCache;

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

        if (blendMode ==null){
            return new GPUImageFilter();
        }
        // center is filled in but never passed on.
        PointF center = new PointF();

        center.x = 0.5f;
        center.y = 0.5f;
        // The switch goes through the index map and not the ordinal directly, so reordering the
        // enum does not change which filter a mode gets. Any mode left at 0 in the map falls to
        // default and throws.
        switch (getIndexMap()[blendMode.ordinal()]) {
            case 1:
                return instantiateFilter(context, GPUImageColorBurnBlendFilter.class,bitmap);
            case 2:
                return instantiateFilter(context, GPUImageColorDodgeBlendFilter.class,bitmap);
            case 3:
                return instantiateFilter(context, GPUImageDarkenBlendFilter.class,bitmap);
            case 4:
                return instantiateFilter(context, GPUImageDifferenceBlendFilter.class,bitmap);
            case 5:
                return instantiateFilter(context, GPUImageDissolveBlendFilter.class,bitmap);
            case 6:
                return instantiateFilter(context, GPUImageExclusionBlendFilter.class,bitmap);
            case 7:
                return instantiateFilter(context, GPUImageSourceOverBlendFilter.class,bitmap);
            case 8:
                return instantiateFilter(context, GPUImageHardLightBlendFilter.class,bitmap);
            case 9:
                return instantiateFilter(context, GPUImageLightenBlendFilter.class,bitmap);
            case 10:
                return instantiateFilter(context, GPUImageAddBlendFilter.class,bitmap);
            case 11:
                return instantiateFilter(context, GPUImageDivideBlendFilter.class,bitmap);
            case 12:
                return instantiateFilter(context, GPUImageMultiplyBlendFilter.class,bitmap);
            case 13:
                return instantiateFilter(context, GPUImageOverlayBlendFilter.class,bitmap);
            case 14:
                return instantiateFilter(context, GPUImageScreenBlendFilter.class,bitmap);
            case 15:
                return instantiateFilter(context, GPUImageAlphaBlendFilter.class,bitmap);
            case 16:
                return instantiateFilter(context, GPUImageColorBlendFilter.class,bitmap);
            case 17:
                return instantiateFilter(context, GPUImageHueBlendFilter.class,bitmap);
            case 18:
                return instantiateFilter(context, GPUImageSaturationBlendFilter.class,bitmap);
            case 19:
                return instantiateFilter(context, GPUImageLuminosityBlendFilter.class,bitmap);
            case 20:
                return instantiateFilter(context, GPUImageLinearBurnBlendFilter.class,bitmap);
            case 21:
                return instantiateFilter(context, GPUImageSoftLightBlendFilter.class,bitmap);
            case 22:
                return instantiateFilter(context, GPUImageSubtractBlendFilter.class,bitmap);
            case 23:
                return instantiateFilter(context, GPUImageChromaKeyBlendFilter.class,bitmap);
            case 24:
                return instantiateFilter(context, GPUImageNormalBlendFilter.class,bitmap);
            default:
                throw new IllegalStateException("No filter of that type!");
        }
    }

    /**
     * Each filter class needs a public no-argument constructor. Any failure while creating it or
     * setting the bitmap is printed and turned into a null return, so callers must check for null.
     */
    private static GPUImageFilter instantiateFilter(Context context, Class<? extends GPUImageTwoInputFilter> clazz, Bitmap bitmap) {
        Class filterClass = clazz;
        try {
            GPUImageTwoInputFilter ins = (GPUImageTwoInputFilter) filterClass.newInstance();
            ins.setBitmap(bitmap);
            return  ins;
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Maps each blend mode ordinal to its switch case; built once and cached
     static  int[] getIndexMap(){
        int[] cached = indexCache;
        if (cached != null) return cached;

        // Entries default to 0, which no case handles. A new enum constant needs both an entry
        // here and a case above.
        int[] indexMap = new int[BlendMode.values().length];
        try {
            // Each assignment is guarded separately, so a constant that is missing at runtime
            // skips only its own entry and leaves it at 0.
            indexMap[BlendMode.BLEND_ADD.ordinal()] = 10;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            indexMap[BlendMode.BLEND_ALPHA.ordinal()] = 15;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            indexMap[BlendMode.BLEND_CHROMA_KEY.ordinal()] = 23;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            indexMap[BlendMode.BLEND_COLOR.ordinal()] = 16;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            indexMap[BlendMode.BLEND_COLOR_BURN.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            indexMap[BlendMode.BLEND_COLOR_DODGE.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            indexMap[BlendMode.BLEND_DARKEN.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            indexMap[BlendMode.BLEND_DIFFERENCE.ordinal()] = 4;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            indexMap[BlendMode.BLEND_DISSOLVE.ordinal()] = 5;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            indexMap[BlendMode.BLEND_DIVIDE.ordinal()] = 11;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            indexMap[BlendMode.BLEND_EXCLUSION.ordinal()] = 6;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            indexMap[BlendMode.BLEND_HARD_LIGHT.ordinal()] = 8;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            indexMap[BlendMode.BLEND_HUE.ordinal()] = 17;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            indexMap[BlendMode.BLEND_LIGHTEN.ordinal()] = 9;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            indexMap[BlendMode.BLEND_LINEAR_BURN.ordinal()] = 20;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            indexMap[BlendMode.BLEND_LUMINOSITY.ordinal()] = 19;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            indexMap[BlendMode.BLEND_MULTIPLY.ordinal()] = 12;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            indexMap[BlendMode.BLEND_NORMAL.ordinal()] = 24;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            indexMap[BlendMode.BLEND_OVERLAY.ordinal()] = 13;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            indexMap[BlendMode.BLEND_SATURATION.ordinal()] = 18;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            indexMap[BlendMode.BLEND_SCREEN.ordinal()] = 14;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            indexMap[BlendMode.BLEND_SOFT_LIGHT.ordinal()] = 21;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            indexMap[BlendMode.BLEND_SOURCE_OVER.ordinal()] = 7;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            indexMap[BlendMode.BLEND_SUBTRACT.ordinal()] = 22;
        }
        catch (NoSuchFieldError e) {
        }
        // The table is published only after it is fully filled, so other callers never see a
        // partial map.
        indexCache = indexMap;
        return indexMap;
    }
}
