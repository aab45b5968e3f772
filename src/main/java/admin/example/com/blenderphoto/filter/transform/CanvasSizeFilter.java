/*
 * Enlarges or crops the canvas around an image without scaling its pixels. The constructor fills
 * the inherited setting arrays with a width, a height, a transparency flag, a background color and
 * a nine-way anchor, and filterBitmap reads them back. It makes a new bitmap of the requested size
 * and draws the original onto it at an offset chosen by the anchor. A null input, an unchanged
 * size and any exception all give null.
 */
package admin.example.com.blenderphoto.filter.transform;

import admin.example.com.blenderphoto.editor.shape.Effect;
import admin.example.com.blenderphoto.editor.shape.option.BackgroundProperty;
import admin.example.com.blenderphoto.editor.shape.option.ChoiceProperty;
import admin.example.com.blenderphoto.editor.shape.option.RangeProperty;
import admin.example.com.blenderphoto.editor.shape.option.TransparentProperty;
import admin.example.com.blenderphoto.editor.util.BitmapUtil;
import admin.example.com.blenderphoto.makeupEditor.activity.EditorState;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class CanvasSizeFilter extends Effect {

    public CanvasSizeFilter()
    {
        type = EffectType.CanvasSize;
        // Both sizes default to 100 and may be 0 up to the editor's maximum image size, which is
        // read once, when the filter is built.
        rangeSettings[0] = new RangeProperty("Width", "px", 100, 0, EditorState.getMaxImageSize() );
        rangeSettings[1] = new RangeProperty("Height", "px", 100, 0, EditorState.getMaxImageSize() );
        boolSettings[0] = new TransparentProperty(false);
        intSettings[0] = new BackgroundProperty();

        String[] directions = new String[9];
        directions[0] = "Top Left";
        directions[1] = "Top";
        directions[2] = "Top Right";
        directions[3] = "Left";
        directions[4] = "Center";
        directions[5] = "Right";
        directions[6] = "Bottom Left";
        directions[7] = "Bottom";
        directions[8] = "Bottom Right";
        // The default index 4 is Center. The labels run row by row through a 3x3 grid, and the
        // switch in filterBitmap depends on this order.
        choiceSettings[0] = new ChoiceProperty( "Anchor", 4, directions, false );
    }

    @Override
    public Bitmap filterBitmap(Bitmap original)
    {
        if ( original == null )
            return null;

        try {
            int oldWidth = original.getWidth();
            int oldHeight = original.getHeight();

            int direction = choiceSettings[0].getSelected();
            int newWidth = rangeSettings[0].getValue();
            int newHeight = rangeSettings[1].getValue();

            // An unchanged size gives the same null result as a failure, so no bitmap is
            // allocated.
            if ( newWidth == oldWidth && newHeight == oldHeight )
                return null;

            // These offsets place the original's top-left corner on the new canvas. When the
            // canvas shrinks they are negative, which crops the original on that side: an old
            // width of 200, a new width of 100 and a Center anchor give xDiff = (100 - 200) / 2 =
            // -50, so 50 px are cut from each side.
            int xDiff = 0;
            int yDiff = 0;

            switch ( direction ) {
                case 0: // Top Left

                    break;
                case 1: // Top
                    // Integer division truncates, so an odd difference leaves the extra pixel on
                    // the right: old 100 and new 101 give xDiff 0.
                    xDiff = ( newWidth - oldWidth ) / 2;
                    break;

                case 2: // Top Right
                    xDiff = newWidth - oldWidth;
                    break;

                case 3: // Left
                    yDiff = (newHeight - oldHeight ) / 2;
                    break;

                case 4: // Center
                    xDiff = (newWidth - oldWidth ) / 2;
                    yDiff = (newHeight - oldHeight ) / 2;
                    break;

                case 5: // Right
                    xDiff = newWidth - oldWidth;
                    yDiff = (newHeight - oldHeight ) / 2;
                    break;

                case 6: // Bottom Left
                    yDiff = newHeight - oldHeight;
                    break;

                case 7: // Bottom
                    xDiff = (newWidth - oldWidth ) / 2;
                    yDiff = newHeight - oldHeight;
                    break;

                case 8: // Bottom Right
                    xDiff = newWidth - oldWidth;
                    yDiff = newHeight - oldHeight;
                    break;

            }

            Bitmap newBitmap = BitmapUtil.createBitmap( newWidth, newHeight, intSettings[0].getColor(), boolSettings[0].checked );
            // Mutable version of bitmap is produced

            Canvas canvas = new Canvas(newBitmap);
            // Any part of the original that falls outside the new bounds is clipped by the canvas.
            canvas.drawBitmap(original, xDiff, yDiff, null);  // use default paint
            return newBitmap;

        }
        catch (Exception e)
        {
            // Any exception gives null, the same result as an unchanged size.
            return null;
        }
    }

    //------------------------------------------------------
    // Random Effects

    @Override
    public void randomize( boolean randomParam )
    {
        // super.randomize may overwrite the range settings, so the current size is captured before
        // it runs and written back afterwards.
        int width = rangeSettings[0].getValue();
        int height = rangeSettings[1].getValue();
        super.randomize(randomParam);
        rangeSettings[0].setValue(width);   // keep same canvas size for new image
        rangeSettings[1].setValue(height);
    }

}
