/*
 * Gives an image an oil-paint look by replacing each pixel with the average colour of the most
 * common brightness level in a square window around it. Brightness is a luma value (weights 299,
 * 587 and 114 per thousand) scaled to the levels 0..k. The first range setting gives the window
 * radius and the second gives k. The source bitmap is only read: a new ARGB_8888 bitmap is
 * returned, or null on any exception.
 */
package admin.example.com.blenderphoto.effect;

import admin.example.com.blenderphoto.editor.shape.Effect;
import admin.example.com.blenderphoto.editor.shape.option.RangeProperty;

import android.graphics.Bitmap;

/** 
 * The image-filter effect that mimics the style of an oil painting.
 */

public class OilPaintingEffect extends Effect {

    public OilPaintingEffect() {
        type = EffectType.OilPainting;
        // Index 0 is the window radius and index 1 is the top brightness level k; filterBitmap
        // reads both by position.
        rangeSettings[0] = new RangeProperty("Brush Size", "", 4, 1, 8);
        rangeSettings[1] = new RangeProperty("Coarseness", "", 50, 3, 255);
    }

    @Override
    public Bitmap filterBitmap(Bitmap src) {
        try {
            int w = src.getWidth();
            int h = src.getHeight();
            int[] inPixels = new int[w * h];
            int[] outPixels = new int[w * h];
            src.getPixels(inPixels, 0, w, 0, 0, w, h);
            int index = 0;
            int r, g, b;
            int preciseMode;
            int k = rangeSettings[1].getValue();
            // There are k + 1 bins because pure white maps exactly to level k.
            int[] intensityCount = new int[k + 1];
            int[] sumR = new int[k + 1];
            int[] sumG = new int[k + 1];
            int[] sumB = new int[k + 1];
            int curMax, curIntensity, i, j, jBrushRadius;
            int brushRadius = rangeSettings[0].getValue();
            //repeat for each pixel
            for (int row = 0; row < h; row++) {
                for (int col = 0; col < w; col++) {
                    //clear existing data
                    for (i = 0; i <= k; i++) {
                        // The bins are cleared for every pixel, so the work per pixel is (2 *
                        // radius + 1)^2 window steps plus k + 1 clearing steps.
                        intensityCount[i] = 0;
                        sumR[i] = 0;
                        sumG[i] = 0;
                        sumB[i] = 0;
                    }

                    //for each nearby pixel
                    for (int row2 = 0; row2 < (brushRadius * 2) + 1; row2++) {
                        // Window rows above the image are skipped. Since j only grows, the first
                        // row past the bottom ends the scan; the column loop below does the same.
                        j = (row2 - brushRadius) + row;
                        if(j < 0) continue;
                        if(j > h-1) break;
                        for (int col2 = 0; col2 < (brushRadius * 2) + 1; col2++) {
                            jBrushRadius = (col2 - brushRadius) + col;
                            if(jBrushRadius < 0) continue;
                            if(jBrushRadius > w-1) break;
                            index = (j * w) + jBrushRadius;

                            //get incomming colors
                            r = (inPixels[index] >> 16) & 0xff;
                            g = (inPixels[index] >> 8) & 0xff;
                            b = inPixels[index] & 0xff;

                            //find intensity
                            curIntensity = (((r * 299) + (g * 587) + (b * 114)) * k) / 255000;
                            // Example with k = 50: grey (128,128,128) gives 128000 * 50 / 255000 =
                            // 25, and white gives exactly 50.
                            intensityCount[curIntensity]++;
                            sumR[curIntensity] += r;
                            sumG[curIntensity] += g;
                            sumB[curIntensity] += b;

                        }
                    }

                    //find the most frequent intensity
                    curMax = 0;
                    preciseMode = 0;
                    for (i = 0; i <= k; i++) {
                        // The strict > keeps the lowest level when two levels tie for the highest
                        // count.
                        if (intensityCount[i] > curMax) {
                            curMax = intensityCount[i];
                            preciseMode = i;
                        }
                    }

                    //set new pixel color values
                    index = (row * w) + col;
                    // The new colour is the mean of the pixels in the winning bin, with alpha
                    // copied from the source pixel. curMax is at least 1 because the centre pixel
                    // is always inside the window, so these divisions never divide by zero.
                    outPixels[index] = (inPixels[index] & 0xff000000)
                            | (((sumR[preciseMode] / curMax) << 16) & 0x00ff0000)
                            | (((sumG[preciseMode] / curMax) << 8) & 0x0000ff00)
                            | (((sumB[preciseMode] / curMax)) & 0x000000ff);
                }
            }
            return Bitmap.createBitmap(outPixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            return null;
        }
    }

}
