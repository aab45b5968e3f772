/*
 * Applies an integer weight kernel as two one-dimensional passes, rows then columns, each reading
 * the bitmap's ARGB pixels and writing a new ARGB_8888 bitmap. A subclass must call buildKernel
 * before filterBitmap, since both passes index kernel through kernelSize, and the same kernel
 * serves both directions. Any exception in the passes makes filterBitmap return null.
 */
package admin.example.com.blenderphoto.blur;

import admin.example.com.blenderphoto.editor.shape.Effect;

import android.graphics.Bitmap;

/**
 * Separable kernel blur: a horizontal pass followed by a vertical pass.
 */
public abstract class KernelBlur extends Effect {

    /**
     * Sum of every weight in kernel, set by buildKernel; the passes do not use it and instead
     * total only the weights of taps that land inside the image.
     */
    protected int weightSum;
    protected int[] kernel;
    protected int kernelSize;

    @Override
    public Bitmap filterBitmap(Bitmap src) {
        try {
            // The intermediate bitmap is owned here and is recycled once the vertical pass has
            // read it.
            Bitmap src2 = this.blurHorizontal(src);
            if (src2 != null) {
                Bitmap dest = this.blurVertical(src2);
                src2.recycle();
                return dest;
            }
        } catch (Exception e) {
        }
        return null;
    }

    public Bitmap blurHorizontal(Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] inPixels = new int[width * height];
        int[] outPixels = new int[width * height];
        image.getPixels(inPixels, 0, width, 0, 0, width, height);

        int radius = this.kernelSize / 2;
        // k stays inside the kernel array because radius never exceeds kernelSize/2.
        if (radius > width / 2) {
            radius = width / 2;
        }

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int div = 0;
                double sumRed = 0.0;
                double sumGreen = 0.0;
                double sumBlue = 0.0;
                double sumAlpha = 0.0;
                // The taps are read around the kernel's middle, so a clamped radius keeps the
                // blur centred.
                for (int k = -radius; k <= radius; k++) {
                    int x2 = x + k;
                    // samples outside the row are skipped
                    if (x2 >= 0 && x2 < width) {
                        int weight = this.kernel[this.kernelSize / 2 + k];
                        // div gathers only the weights actually used, so dividing by it
                        // renormalises at the borders. A pixel at x = 0 with kernel {1,258,1}
                        // becomes (258·p0 + p1)/259 rather than being darkened by the missing tap.
                        div += weight;
                        int color = inPixels[y * width + x + k];
                        sumAlpha += (double) (((color >> 24) & 0xff) * weight);
                        sumRed += (double) (((color >> 16) & 0xff) * weight);
                        sumGreen += (double) (((color >> 8) & 0xff) * weight);
                        sumBlue += (double) ((color & 0xff) * weight);
                    }
                }

                // The centre tap is always in range and buildKernel makes every weight at least 1,
                // so once buildKernel has run div is positive.
                if (div != 0) {
                    double divisor = div;
                    sumRed /= divisor;
                    sumGreen /= divisor;
                    sumBlue /= divisor;
                    sumAlpha /= divisor;
                }

                int outPos = y * width + x;
                // Each channel is clamped to 0..255 and truncated toward zero before being packed
                // back as alpha, red, green and blue.
                outPixels[outPos] = (((int) Math.max(0.0, Math.min(255.0, sumAlpha)) << 24) & 0xff000000)
                        | (((int) Math.max(0.0, Math.min(255.0, sumRed)) << 16) & 0x00ff0000)
                        | (((int) Math.max(0.0, Math.min(255.0, sumGreen)) << 8) & 0x0000ff00)
                        | ((int) Math.max(0.0, Math.min(255.0, sumBlue)) & 0x000000ff);
            }
        }

        return Bitmap.createBitmap(outPixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public Bitmap blurVertical(Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] inPixels = new int[width * height];
        int[] outPixels = new int[width * height];
        image.getPixels(inPixels, 0, width, 0, 0, width, height);

        // Determine the kernel radius
        int radius = this.kernelSize / 2;
        // The same clamp as the horizontal pass, measured against the height.
        if (radius > height / 2) {
            radius = height / 2;
        }

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int div = 0;
                double sumRed = 0.0;
                double sumGreen = 0.0;
                double sumBlue = 0.0;
                double sumAlpha = 0.0;
                for (int k = -radius; k <= radius; k++) {
                    int y2 = y + k;
                    // samples outside the column are skipped
                    if (y2 >= 0 && y2 < height) {
                        int weight = this.kernel[this.kernelSize / 2 + k];
                        div += weight;
                        // Taps step by a whole row, width entries, through the flat array.
                        int color = inPixels[y2 * width + x];
                        sumAlpha += (double) (((color >> 24) & 0xff) * weight);
                        sumRed += (double) (((color >> 16) & 0xff) * weight);
                        sumGreen += (double) (((color >> 8) & 0xff) * weight);
                        sumBlue += (double) ((color & 0xff) * weight);
                    }
                }

                if (div != 0) {
                    double divisor = div;
                    sumRed /= divisor;
                    sumGreen /= divisor;
                    sumBlue /= divisor;
                    sumAlpha /= divisor;
                }

                int outPos = y * width + x;
                outPixels[outPos] = (((int) Math.max(0.0, Math.min(255.0, sumAlpha)) << 24) & 0xff000000)
                        | (((int) Math.max(0.0, Math.min(255.0, sumRed)) << 16) & 0x00ff0000)
                        | (((int) Math.max(0.0, Math.min(255.0, sumGreen)) << 8) & 0x0000ff00)
                        | ((int) Math.max(0.0, Math.min(255.0, sumBlue)) & 0x000000ff);
            }
        }

        return Bitmap.createBitmap(outPixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Builds a bell-shaped integer kernel of odd length (at least 3); the outermost weights are 1.
     */
    protected void buildKernel(int size) {
        try {

            // Even sizes drop to the next lower odd length and anything under 3 becomes 3, so the
            // kernel always has a single middle tap.
            int length = size % 2 == 0 ? size - 1 : size;
            length = length < 3 ? 3 : length;

            this.kernel = new int[length];
            this.kernelSize = length;

            int halfSize = length / 2;
            // reach is 2 * size^2, so the exponent spans 0 to about 100 * halfSize^2 / (2 *
            // size^2), roughly 12.5 at the edge. A size raised to the length of 3 is taken as 3,
            // or size 1 would give e^50, past the int range.
            int span = Math.max(size, length);
            double reach = span * 2 * span;
            // The centre weight is e raised to halfSize²·100/reach, truncated. Each other weight
            // is the same Gaussian scaled so that its outermost tap lands near 1, floored at 1.
            // Example: size 3 gives length 3, reach 18, a centre of (int)e^5.56 = 258 and sides of
            // 1, so kernel is {1,258,1} and weightSum is 260; size 10 gives length 9, reach 200, a
            // centre of 2980 and an outermost weight of 1.
            double val = Math.exp(halfSize * halfSize * 100.0 / reach);
            int value = (int) val;
            this.kernel[halfSize] = value;
            this.weightSum = value;

            for (int i = 1; i <= halfSize; i++) {
                int value2 = Math.max(1, (int) (Math.exp(-i * i * 100.0 / reach) * val));
                // Both sides are filled together, which keeps the kernel symmetric, so weightSum
                // adds each side weight twice.
                this.kernel[halfSize - i] = this.kernel[halfSize + i] = value2;
                this.weightSum += value2 * 2;
            }
        } catch (Exception e) {
        }
    }
}
