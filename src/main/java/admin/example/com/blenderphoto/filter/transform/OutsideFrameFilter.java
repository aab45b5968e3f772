/*
 * Adds a solid colored frame around an image. The method makes a bitmap larger than the original
 * by a border on each side, fills it with the frame color and draws the original inside it. When
 * the framed size would exceed the maximum image size, fitSize shrinks the target, and the
 * original and its borders are scaled by one factor with bitmap filtering.
 */
package admin.example.com.blenderphoto.filter.transform;

import admin.example.com.blenderphoto.palette.RandomColors;
import admin.example.com.blenderphoto.editor.shape.Effect;
import admin.example.com.blenderphoto.editor.shape.option.ColorProperty;
import admin.example.com.blenderphoto.editor.shape.option.FlagProperty;
import admin.example.com.blenderphoto.editor.shape.option.RangeProperty;
import admin.example.com.blenderphoto.editor.util.BitmapUtil;
import admin.example.com.blenderphoto.makeupEditor.activity.EditorState;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

public class OutsideFrameFilter extends Effect {

   public OutsideFrameFilter()
    {
        type = EffectType.OutsideFrame;
        // Each border may be 0 to 400 px per side.
        rangeSettings[0] = new RangeProperty("Horizontal", "px", 50, 0, 400);
        rangeSettings[1] = new RangeProperty("Vertical", "px", 50, 0, 400);
        // When this flag is checked, which is the default, the vertical setting is ignored and the
        // horizontal value is used for both.
        boolSettings[0] = new FlagProperty("Vertical = Horizontal", true);
        intSettings[0] = new ColorProperty("Color", Color.WHITE);
    }

    @Override
    public Bitmap filterBitmap(Bitmap original)
    {
        if ( original == null )
            return null;

        try {
            int oldWidth = original.getWidth();
            int oldHeight = original.getHeight();

            int hBorder = rangeSettings[0].getValue();
            int vBorder = boolSettings[0].checked ? hBorder : rangeSettings[1].getValue();

            // For example, an 800x600 image with 50 px borders becomes 900x700.
            Point size =  new Point( oldWidth + 2 * hBorder, oldHeight + 2 * vBorder );

            boolean resized = false;
            int maxSize = EditorState.getMaxImageSize();

            if ( size.x > maxSize || size.y > maxSize )
            {
                size = BitmapUtil.fitSize(size.x, size.y);   // shrink to fit within the maximum image size
                resized = true;
            }

            // The fourth argument is false, where the other filters pass their transparency flag.
            Bitmap newBitmap = BitmapUtil.createBitmap( size.x, size.y, intSettings[0].getColor(), false );

            Canvas canvas = new Canvas(newBitmap);
            if ( resized )
            {
                Paint paint = new Paint();
                // Filtering smooths the pixels when the original is drawn scaled down.
                paint.setFilterBitmap( true );
                // The factor comes from the width ratio and is applied to both axes and to the
                // border offsets. For example, a framed width of 4000 fitted to 2000 gives 0.5, so
                // a 50 px border is drawn as 25 px.
                float multiplier = (float) size.x / (oldWidth + 2 * hBorder);
                canvas.drawBitmap(original, new Rect(0, 0, oldWidth, oldHeight),
                        new RectF( hBorder * multiplier, vBorder * multiplier, (hBorder + oldWidth) * multiplier, (vBorder + oldHeight) * multiplier ), paint );
            }
            else
                canvas.drawBitmap(original, hBorder, vBorder, null);  // use default paint

            return newBitmap;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    //------------------------------------------------------
    // Random Effects

    @Override
    public void randomize( boolean randomParam )
    {
        // nextInt(20) gives 0 to 19, so both borders become 10 to 200 in steps of 10. The
        // equal-borders flag is then forced on, so filterBitmap never uses the random vertical
        // value.
        rangeSettings[0].setValue( 10 + (10 * random.nextInt(20)) );
        rangeSettings[1].setValue( 10 + (10 * random.nextInt(20)) );
        boolSettings[0].checked = true;
        intSettings[0].setColor( RandomColors.randomColor(random) );
    }
}
