/*
 * Rotates an image by the angle setting. An angle of 0 or 360 gives null. For 90, 180 and 270 the
 * work goes to FlipRotateFilter, which moves the pixels exactly with no resampling. Any other
 * angle is rotated about the image center with a Matrix onto a new bitmap that either keeps the
 * old size or grows to the rotated bounding box. That bitmap is filled with the background color
 * or left transparent.
 */
package admin.example.com.blenderphoto.filter.transform;

import admin.example.com.blenderphoto.editor.shape.Effect;
import admin.example.com.blenderphoto.editor.shape.option.AngleProperty;
import admin.example.com.blenderphoto.editor.shape.option.BackgroundProperty;
import admin.example.com.blenderphoto.editor.shape.option.FlagProperty;
import admin.example.com.blenderphoto.editor.shape.option.TransparentProperty;
import admin.example.com.blenderphoto.editor.util.BitmapUtil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class RotateFilter extends Effect {

    public RotateFilter()
    {
        type = EffectType.RotateByAngle;
        rangeSettings[0] = new AngleProperty();
        boolSettings[0] = new TransparentProperty(true);
        boolSettings[1] = new FlagProperty("Keep canvas size", false);
        intSettings[0] = new BackgroundProperty();
    }


    @Override
    public Bitmap filterBitmap(Bitmap original)
    {
        if ( original == null )
            return null;

        int angle = rangeSettings[0].getValue();

        if ( ( angle == 0 ) || ( angle == 360 ) )
            return null;

        if ( angle == 90 ) {
            try
            {
                FlipRotateFilter flipRotateFilter = new FlipRotateFilter( EffectType.Rotate90 );
                return flipRotateFilter.filterBitmap( original );

            } catch (Exception e) {
                return null;
            }
        }

        else if ( angle == 180 ) {
            FlipRotateFilter flipRotateFilter = new FlipRotateFilter( EffectType.Rotate180 );
            return flipRotateFilter.filterBitmap( original );
        }

        else if ( angle == 270 ) {
            FlipRotateFilter flipRotateFilter = new FlipRotateFilter( EffectType.Rotate270 );
            return flipRotateFilter.filterBitmap( original );
        }

        else {
            int oldWidth = original.getWidth();
            int oldHeight = original.getHeight();
            int newWidth;
            int newHeight;

            double radians = angle * Math.PI / 180;

            if ( boolSettings[1].checked ) {     // keep canvas size
                newWidth = oldWidth;
                newHeight = oldHeight;
            } else {
                // This is the rotated bounding box. For example, 400x300 at 30 degrees gives 346.4
                // + 150 = 496.4, which becomes 496 wide, and 200 + 259.8 = 459.8, which becomes
                // 459 tall; the cast truncates.
                newWidth = (int) (Math.abs(oldWidth * Math.cos(radians)) + Math.abs(oldHeight * Math.sin(radians)));
                newHeight = (int) (Math.abs(oldWidth * Math.sin(radians)) + Math.abs(oldHeight * Math.cos(radians)));
            }

            Bitmap newBitmap = BitmapUtil.createBitmap(newWidth, newHeight, intSettings[0].getColor(), boolSettings[0].checked);

            Matrix matrix = new Matrix();

            // The rotation is about the source center, and the translation adds half the growth so
            // that center lands at the new canvas center. With the canvas size kept, the shift is
            // zero and the corners are cropped.
            matrix.postRotate(angle, oldWidth / 2.0F, oldHeight / 2.0F);
            matrix.postTranslate((newWidth - oldWidth) / 2.0F, (newHeight - oldHeight) / 2.0F);


            Paint paint = new Paint();
            // Anti-aliasing and filtering smooth the edges and the resampled pixels of an
            // arbitrary angle.
            paint.setAntiAlias( true );
            paint.setFilterBitmap(true);

            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(original, matrix, paint);

            return newBitmap;
        }
    }


}
