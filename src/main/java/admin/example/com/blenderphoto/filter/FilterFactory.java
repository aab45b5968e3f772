package admin.example.com.blenderphoto.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.f.a0;
import jp.co.cyberagent.android.gpuimage.f.b_2;
import jp.co.cyberagent.android.gpuimage.f.c_2;
import jp.co.cyberagent.android.gpuimage.f.d_2;
import jp.co.cyberagent.android.gpuimage.f.e_2;
import jp.co.cyberagent.android.gpuimage.f.f_2;
import jp.co.cyberagent.android.gpuimage.f.g_2;
import jp.co.cyberagent.android.gpuimage.f.h_2;
import jp.co.cyberagent.android.gpuimage.f.i;
import jp.co.cyberagent.android.gpuimage.f.j;
import jp.co.cyberagent.android.gpuimage.f.k;
import jp.co.cyberagent.android.gpuimage.f.l;
import jp.co.cyberagent.android.gpuimage.f.m;
import jp.co.cyberagent.android.gpuimage.f.n;
import jp.co.cyberagent.android.gpuimage.f.o;
import jp.co.cyberagent.android.gpuimage.f.p;
import jp.co.cyberagent.android.gpuimage.f.q;
import jp.co.cyberagent.android.gpuimage.f.s;
import jp.co.cyberagent.android.gpuimage.f.t;
import jp.co.cyberagent.android.gpuimage.f.u;
import jp.co.cyberagent.android.gpuimage.f.v;
import jp.co.cyberagent.android.gpuimage.f.w;
import jp.co.cyberagent.android.gpuimage.f.x;
import jp.co.cyberagent.android.gpuimage.f.y;
import jp.co.cyberagent.android.gpuimage.f.z;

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
     * A null mode returns a plain l instead of a blend filter.
     */
    public static l createFilter(Context context, BlendMode blendMode, Bitmap bitmap) {

        if (blendMode ==null){
            return new l();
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
                return instantiateFilter(context, e_2.class,bitmap);
            case 2:
                return instantiateFilter(context, f_2.class,bitmap);
            case 3:
                return instantiateFilter(context, g_2.class,bitmap);
            case 4:
                return instantiateFilter(context, h_2.class,bitmap);
            case 5:
                return instantiateFilter(context, i.class,bitmap);
            case 6:
                return instantiateFilter(context, k.class,bitmap);
            case 7:
                return instantiateFilter(context, y.class,bitmap);
            case 8:
                return instantiateFilter(context, m.class,bitmap);
            case 9:
                return instantiateFilter(context, o.class,bitmap);
            case 10:
                return instantiateFilter(context, jp.co.cyberagent.android.gpuimage.f.a_2.class,bitmap);
            case 11:
                return instantiateFilter(context, j.class,bitmap);
            case 12:
                return instantiateFilter(context, s.class,bitmap);
            case 13:
                return instantiateFilter(context, u.class,bitmap);
            case 14:
                return instantiateFilter(context, w.class,bitmap);
            case 15:
                return instantiateFilter(context, b_2.class,bitmap);
            case 16:
                return instantiateFilter(context, d_2.class,bitmap);
            case 17:
                return instantiateFilter(context, n.class,bitmap);
            case 18:
                return instantiateFilter(context, v.class,bitmap);
            case 19:
                return instantiateFilter(context, q.class,bitmap);
            case 20:
                return instantiateFilter(context, p.class,bitmap);
            case 21:
                return instantiateFilter(context, x.class,bitmap);
            case 22:
                return instantiateFilter(context, z.class,bitmap);
            case 23:
                return instantiateFilter(context, c_2.class,bitmap);
            case 24:
                return instantiateFilter(context, t.class,bitmap);
            default:
                throw new IllegalStateException("No filter of that type!");
        }
    }

    /**
     * Each filter class needs a public no-argument constructor. Any failure while creating it or
     * setting the bitmap is printed and turned into a null return, so callers must check for null.
     */
    private static l instantiateFilter(Context context, Class<? extends a0> clazz, Bitmap bitmap) {
        Class filterClass = clazz;
        try {
            a0 ins = (a0) filterClass.newInstance();
            ins.a(bitmap);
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
