/*
 * Applies one of five fixed flips or right-angle rotations, chosen by the EffectType passed to the
 * constructor. For that type, filterBitmap builds a Matrix that maps the source into a blank
 * bitmap of the right size, swapping width and height for 90 and 270 degrees, then draws through
 * the matrix. Any other type, a null input and any exception give null.
 */
package admin.example.com.blenderphoto.filter.transform;

import admin.example.com.blenderphoto.editor.shape.Effect;
import admin.example.com.blenderphoto.editor.util.BitmapUtil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class FlipRotateFilter extends Effect {

    public FlipRotateFilter( EffectType effectType )
    {
        type = effectType;
    }

    @Override
    public Bitmap filterBitmap(Bitmap bitmap) {

        if ( bitmap == null )
            return null;

        try {
            Matrix matrix = new Matrix();

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Bitmap newBitmap;

            if ( type == EffectType.FlipHorizontal ) {
                // Scaling by -1 mirrors x into [-width, 0], and the translation shifts it back to
                // [0, width]. So the pixel at x 0 lands at x = width.
                matrix.setScale(-1, 1);
                matrix.postTranslate(width, 0);
                newBitmap = BitmapUtil.createBlankBitmap(width, height);
            }

            else if ( type == EffectType.FlipVertical ) {
                matrix.setScale(1, -1);
                matrix.postTranslate(0, height);
                newBitmap = BitmapUtil.createBlankBitmap(width, height);
            }

            else if (type == EffectType.Rotate90) {
                // A 90-degree turn about the origin maps (x, y) to (-y, x), which puts x in
                // [-height, 0]. Shifting by height brings it back, onto a canvas that is height
                // wide and width tall.
                matrix.postRotate(90);
                matrix.postTranslate( height, 0);
                newBitmap = BitmapUtil.createBlankBitmap(height, width );
            }

            else if (type == EffectType.Rotate180) {
                // A 180-degree turn maps (x, y) to (-x, -y), so both axes are shifted back by the
                // full width and height.
                matrix.postRotate(180);
                matrix.postTranslate(width, height);
                newBitmap = BitmapUtil.createBlankBitmap(width, height);
            }

            else if (type == EffectType.Rotate270) {
                // A 270-degree turn maps (x, y) to (y, -x), which puts y in [-width, 0]. Shifting
                // by width brings it back.
                matrix.postRotate(270);
                matrix.postTranslate( 0, width );
                newBitmap = BitmapUtil.createBlankBitmap(height, width );
            }
            else {
                return null;
            }


            Canvas canvas = new Canvas(newBitmap);
            // The matrix is set on the canvas, so drawing at (0, 0) goes through the flip or
            // rotation.
            canvas.setMatrix( matrix );
            canvas.drawBitmap(bitmap, 0, 0, new Paint());

            return newBitmap;
        }
        catch (Exception e)
        {
            return null;
        }
    }

}
