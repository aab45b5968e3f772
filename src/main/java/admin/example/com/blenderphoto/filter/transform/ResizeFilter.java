/*
 * Scales an image either by a preset percentage or to an explicit width and height, optionally
 * keeping the aspect ratio. Whichever size results is passed through fitSize to stay within the
 * maximum image size. The method returns null when that size equals the original's, and also on a
 * null input or any exception.
 */
package admin.example.com.blenderphoto.filter.transform;

import admin.example.com.blenderphoto.editor.shape.Effect;
import admin.example.com.blenderphoto.editor.shape.option.ChoiceProperty;
import admin.example.com.blenderphoto.editor.shape.option.FlagProperty;
import admin.example.com.blenderphoto.editor.shape.option.RangeProperty;
import admin.example.com.blenderphoto.editor.util.BitmapUtil;
import admin.example.com.blenderphoto.makeupEditor.activity.EditorState;

import android.graphics.Bitmap;
import android.graphics.Point;

public class ResizeFilter extends Effect {

    /**
     * Choice index i maps to percentSteps[i - 1]. Index 0 has an empty label and means the width
     * and height settings are used instead.
     */
    private final int[] percentSteps = {90,80,75,70,60,50,40,30,25,20,10};


    public ResizeFilter()
    {
        type = EffectType.Resize;
        rangeSettings[0] = new RangeProperty("Width", "px", 100, 1, EditorState.getMaxImageSize());
        rangeSettings[1] = new RangeProperty("Height", "px", 100, 1, EditorState.getMaxImageSize());
        boolSettings[0] = new FlagProperty("Keep aspect ratio", true);
        choiceSettings[0] = new ChoiceProperty( "Percentage", 0,
                new String[]{ "","90%","80%","75%","70%","60%","50%","40%", "30%","25%","20%","10%" }, false);
    }

    @Override
    public Bitmap filterBitmap(Bitmap original)
    {
        if ( original == null )
            return null;

        try {
            int oldWidth = original.getWidth();
            int oldHeight = original.getHeight();

            Point newSize = new Point(0,0);
            int percentageStep = choiceSettings[0].getSelected();

            if ( percentageStep > 0 )
            {
                // For example, choice 3 selects 75, so 1000x600 becomes 750x450. Integer division
                // truncates each result.
                newSize.x = percentSteps[percentageStep - 1 ] * oldWidth / 100;
                newSize.y = percentSteps[percentageStep - 1 ] * oldHeight / 100;
            }
            else {
                int width = rangeSettings[0].getValue();
                if (boolSettings[0].checked) {
                    // The height setting is ignored here: a width of 500 on a 1000x600 image gives
                    // 500 * 600 / 1000 = 300.
                    int height = (width * oldHeight) / oldWidth;   // calculate new height to match aspect ratio
                    newSize = new Point( width, height );
                } else {
                    newSize = new Point( width, rangeSettings[1].getValue() );
                }
            }

            newSize = BitmapUtil.fitSize(newSize.x, newSize.y);    // shrink to fit within the maximum image size
            // The comparison runs after fitSize, so a request that is clamped back to the current
            // size also returns null.
            if ( ( newSize.x == oldWidth ) && ( newSize.y == oldHeight ) )
                return null;    // size is unchanged

            return BitmapUtil.scaleBitmap( original, newSize.x, newSize.y );
        }
        catch (Exception e)
        {
            return null;
        }
    }


    @Override
    public void randomize( boolean randomParam )
    {
        // Both sizes become 10 to 200 in steps of 10, and the aspect flag is forced on. The
        // percentage choice is left as it is, so when a preset is selected these random sizes have
        // no effect.
        rangeSettings[0].setValue( 10 + (10 * random.nextInt(20)) );
        rangeSettings[1].setValue( 10 + (10 * random.nextInt(20)) );
        boolSettings[0].checked = true;
    }

}
