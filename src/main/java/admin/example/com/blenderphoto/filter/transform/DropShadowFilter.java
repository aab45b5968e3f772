/*
 * Adds a blurred drop shadow behind an image. The method builds a solid silhouette from the
 * original's alpha channel and draws it, shifted by dx and dy, onto a background bitmap. It blurs
 * that bitmap with a GaussianBlur set to the chosen radius, then draws the original on top. The
 * canvas either keeps its size or grows to fit the shadow; when the grown size would exceed the
 * maximum image size, the original is halved first. With the transparent flag on, the shadow is
 * black with scaled alpha; otherwise it is the background color, darkened.
 */
package admin.example.com.blenderphoto.filter.transform;

import admin.example.com.blenderphoto.palette.RandomColors;
import admin.example.com.blenderphoto.editor.shape.Effect;
import admin.example.com.blenderphoto.blur.GaussianBlur;
import admin.example.com.blenderphoto.editor.shape.option.BackgroundProperty;
import admin.example.com.blenderphoto.editor.shape.option.FlagProperty;
import admin.example.com.blenderphoto.editor.shape.option.RangeProperty;
import admin.example.com.blenderphoto.editor.shape.option.TransparentProperty;
import admin.example.com.blenderphoto.editor.util.BitmapUtil;
import admin.example.com.blenderphoto.makeupEditor.activity.EditorState;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class DropShadowFilter extends Effect{

    /**
     * A single blur instance is kept and reused; filterBitmap overwrites its radius on each call,
     * so every call shares this state.
     */
    private GaussianBlur shadowFilter;

    public DropShadowFilter()
    {
        shadowFilter = new GaussianBlur();

        type = EffectType.DropShadow;
        rangeSettings[0] = new RangeProperty("dx", "px", 12, -100, 100);
        rangeSettings[1] = new RangeProperty("dy", "px", 16, -100, 100);
        // The radius also sets the margin: an enlarged canvas grows by 2 * radius on each axis,
        // plus |dx| or |dy|.
        rangeSettings[2] = new RangeProperty("Radius", "px", 30, 1, 200);
        rangeSettings[3] = new RangeProperty("Strength", "%", 40, 1, 100);
        boolSettings[0] = new TransparentProperty(false);
        boolSettings[1] = new FlagProperty("Keep canvas size", false);
        intSettings[0] = new BackgroundProperty();
    }

    @Override
    public Bitmap filterBitmap(Bitmap original)
    {
        if ( original == null )
            return null;

        try {
            int origWidth = original.getWidth();
            int origHeight = original.getHeight();

            int dx = rangeSettings[0].getValue();
            int dy = rangeSettings[1].getValue();
            int radius = rangeSettings[2].getValue();
            int strength = rangeSettings[3].getValue();
            boolean isFade = boolSettings[0].checked;
            boolean keepSize = boolSettings[1].checked;
            int bgColor = intSettings[0].getColor();

            boolean resized = false;
            if ( keepSize == false ) {
                int maxSize = EditorState.getMaxImageSize();

                // If the enlarged image will not fit within the maximum size, the original image needs to be resized
                int newWidth = origWidth + Math.abs(dx) + 2 * radius;
                // For example, a 1000x800 image with dx 12, dy 16 and radius 30 needs 1072x876.
                int newHeight = origHeight + Math.abs(dy) + 2 * radius;

                if (newWidth > maxSize || newHeight > maxSize) {
                    // From here on, the halved copy replaces the original everywhere in the
                    // method, and it is recycled at the end.
                    original = BitmapUtil.halveBitmap(original);
                    origWidth= original.getWidth();
                    origHeight = original.getHeight();
                    resized = true;
                }
            }

            // Create Solid Shape of shadow (keeping only the alpha of the original)

            float scale;

            // In transparent mode the scale multiplies alpha, so strength 40 gives 0.9. Otherwise
            // it darkens the background color's channels, and a higher strength gives a darker
            // shadow: strength 40 gives 60 / 50 * 64 / 255, which is about 0.30.
            if ( isFade )
                scale = (float)(50 + strength) / 100.0f;        // range 0.51 -> 1.5
            else
                scale = (100.0f - strength) / 50.0f * 64.0f / 255.0f;    // range 0 -> about 0.5

            // The silhouette is built on a copy so the original's pixels stay untouched. getPixels
            // fills the array row by row in ARGB, with a stride of origWidth.
            Bitmap solidBitmap = BitmapUtil.copyBitmap(original);
            int pixels[] = new int[origWidth * origHeight];
            solidBitmap.getPixels( pixels, 0, origWidth, 0,0 , origWidth, origHeight );

            for ( int y=0; y<origHeight; y++ )
            {
                for ( int x=0; x<origWidth; x++ )
                {
                    int index = y * origWidth + x;

                    int alpha = ( pixels[index] >> 24 ) & 0xFF;

                    if ( isFade ) {
                        // The compound assignment truncates to an int. The cap is needed because
                        // the scale can reach 1.5: an alpha of 200 becomes 300, which is capped at
                        // 255. The RGB bits stay zero, so the shadow is black.
                        alpha *= scale;
                        alpha = Math.min( alpha, 255);
                        pixels[index] = ( alpha << 24) & 0xFF000000;
                    }
                    else
                    {
                        // Each pixel keeps its own alpha but takes the background color scaled
                        // down, so a channel of 200 at scale 0.30 becomes 60.
                        int red = ( bgColor >> 16 ) & 0xFF;
                        int green = ( bgColor >> 8 ) & 0xFF;
                        int blue = ( bgColor & 0xFF );
                        red *= scale;
                        green *= scale;
                        blue *= scale;


                        // The masks keep each channel in its own byte, so the packed ARGB value
                        // stays well formed.
                        pixels[index] = ( ( alpha << 24) & 0xFF000000 ) | ( ( red << 16) & 0x00FF0000 ) | ( ( green << 8) & 0x0000FF00 ) | ( blue & 0x000000FF );

                    }


                }
            }

            solidBitmap.setPixels( pixels, 0, origWidth, 0, 0, origWidth, origHeight );

            Bitmap newBitmap;

            // The blur reads its radius from its first range setting. shadowSize is the total
            // margin the blur spreads into across both sides of one axis.
            shadowFilter.rangeSettings[0].setValue( radius );
            int shadowSize = 2 * radius;


            // At the kept size, the silhouette is drawn at (dx, dy), so any part shifted past an
            // edge is lost; the original is then drawn on the blurred result at (0, 0).
            if ( keepSize ) {
                // The shadow is added but original size maintained

                Bitmap tempBitmap = BitmapUtil.createBitmapOfSize( original, bgColor, isFade );
                Canvas tempCanvas = new Canvas(tempBitmap);
                tempCanvas.drawBitmap(solidBitmap, dx, dy, null);

                newBitmap = shadowFilter.filterBitmap( tempBitmap );
                // The temporary bitmap is recycled once the blur has returned its result, and the
                // original is then drawn onto that result.
                tempBitmap.recycle();

                tempCanvas = new Canvas(newBitmap);
                tempCanvas.drawBitmap(original, 0, 0, null);  // use default paint
            }
            else {
                // Make a bitmap that is large enough for both the shadow shape and the solid shape

                int border = Math.abs(dx) + shadowSize;
                int borderY = Math.abs(dy) + shadowSize;
                // The silhouette is placed at half the border plus dx/2 and the original at half
                // the border minus dx/2, so the two are dx apart and centered as a pair. For
                // example, dx 12 and radius 30 give a border of 72 and a half of 36, so the shadow
                // lands at x 42 and the original at x 30. With dx -12 they swap, to 30 and 42.
                int borderXhalf = border / 2;
                int borderYhalf = borderY / 2;

                Bitmap tempBitmap = BitmapUtil.createBitmap(origWidth + border, origHeight + borderY, bgColor, isFade);
                Canvas tempCanvas = new Canvas(tempBitmap);
                tempCanvas.drawBitmap(solidBitmap, (borderXhalf + dx / 2), (borderYhalf + dy / 2), null);

                newBitmap = shadowFilter.filterBitmap( tempBitmap );
                tempBitmap.recycle();

                tempCanvas = new Canvas(newBitmap);
                tempCanvas.drawBitmap(original, (borderXhalf - dx / 2), (borderYhalf - dy / 2), null);  // use default paint
            }

            // Only the halved copy made in this method is recycled; the caller's bitmap is never
            // recycled here.
            if ( resized )
                BitmapUtil.recycleBitmap(original);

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
        // The offsets are randomized between -20 and 20, the radius between 10 and 80 and the
        // strength between 20 and 80. Transparent mode is chosen with chance(25), and the
        // keep-size flag is left as it is.
        randomizeSetting( 0, -20, 20 );
        randomizeSetting( 1, -20, 20 );
        randomizeSetting( 2, 10, 80 );
        randomizeSetting( 3, 20, 80 );
        boolSettings[0].checked = chance(25);
        intSettings[0].setColor( RandomColors.randomColor(random) );

    }

}
