/*
 * Holds the editor's shared state in static fields, so every activity in the process reads and
 * writes the same bitmaps, URI, paths and text settings. Two lazily built values sit alongside
 * these. One is a maximum image size chosen once from the heap limit. The other is a font list
 * that is built once and handed out as the same list on every call. Its order matters, because
 * FontPreviewAdapter picks entries by list position and treats the first four as system faces.
 */
package admin.example.com.blenderphoto.makeupEditor.activity;

import admin.example.com.blenderphoto.bubble.FontInfo;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class EditorState {

    /**
     * Static fields last as long as the class stays loaded in the process, and they are null again
     * after the process is recreated.
     */
    public static Bitmap thumbBitmap;
    public static Bitmap previewBitmap;
    public static Uri imageUri;
    public static String filePath;
    public static boolean previewFlag = true;
    public static Bitmap mainBitmap;
    public static Bitmap resultBitmap;
    public static View previewView;

    private static List<FontInfo> fonts;

    public static String text, fontName;
    /** The file the editor opened, which Reset reloads; and the file its last save wrote. */
    public static String originalPath, savedPath;

    /**
     * Zero means not yet computed; getMaxImageSize fills it on its first call.
     */
    private static int maxImageSize;

    public static int getMaxImageSize() {
        if (maxImageSize == 0) {
            // Fallback that stays in place if reading the heap limit throws.
            maxImageSize = 1200;

            try {
                long maxMemory = Runtime.getRuntime().maxMemory();
                // Bytes are converted to MiB. A 384 MiB heap falls in the 512 band and gives 2400,
                // a 256 MiB heap gives 1200, and 96 or less gives 800.
                maxMemory /= (1024 * 1024);

                if (maxMemory <= 96)
                    maxImageSize = 800;
                else if (maxMemory <= 192)
                    maxImageSize = 1200;
                else if (maxMemory <= 256)
                    maxImageSize = 1200;
                else if (maxMemory <= 512)
                    maxImageSize = 2400;
                else maxImageSize = 3200;

            }
            catch (Exception e) {
            }
        }
        return maxImageSize;
    }

    public static List<FontInfo> getFonts() {
        // Built once on the first call; later calls return the same mutable list, so any change a
        // caller makes is seen by all callers.
        if (fonts == null) {


            fonts = new ArrayList<FontInfo>();
            // The first four entries carry no file name and line up with the four system typefaces
            // in FontPreviewAdapter. The rest name font files, and the entries with four file
            // names pass them together.
            fonts.add(new FontInfo("Default"));
            fonts.add(new FontInfo("Monospace"));
            fonts.add(new FontInfo("Sans Serif"));
            fonts.add(new FontInfo("Serif"));
            fonts.add(new FontInfo("ArmaliteRifle", "ArmaliteRifle.ttf"));
            fonts.add(new FontInfo("Aldo", "Aldo.ttf"));
            fonts.add(new FontInfo("Alex Brush", "AlexBrush.ttf"));
            fonts.add(new FontInfo("Badaboom", "BADABB__.TTF"));
            fonts.add(new FontInfo("BubbleGums", "BubbleGums.ttf"));
            fonts.add(new FontInfo("Bebas Neue", "BebasNeue.otf"));
            fonts.add(new FontInfo("CarbonType", "carbon.ttf"));
            fonts.add(new FontInfo("CorpulentCaps", "CorpulentCaps.ttf"));
            fonts.add(new FontInfo("Caviar Dreams", "CaviarDreams.ttf", "CaviarDreams_Bold.ttf", "CaviarDreams_Italic.ttf", "CaviarDreams_Bold_Italic.ttf"));
            fonts.add(new FontInfo("Chunk Five", "Chunkfive.otf"));


            fonts.add(new FontInfo("Comic", "Laffayette_Comic_Pro.ttf"));
            fonts.add(new FontInfo("Dancing Script OT", "DancingScript-Regular.otf"));

            fonts.add(new FontInfo("Edo", "Edo.ttf"));
            fonts.add(new FontInfo("Gilgongo", "Gilgongo.ttf"));
            fonts.add(new FontInfo("Helsinki", "helsinki.ttf"));
            fonts.add(new FontInfo("Komika Axis", "KOMIKAX_.ttf"));
            fonts.add(new FontInfo("Luckiest Guy", "LuckiestGuy.ttf"));
            fonts.add(new FontInfo("Minecrafter Alt", "Minecrafter.Alt.ttf"));
            fonts.add(new FontInfo("Minecrafter Reg", "Minecrafter.Reg.ttf"));
            fonts.add(new FontInfo("Pacifico", "Pacifico.ttf"));

            fonts.add(new FontInfo("Quicksand", "Quicksand.otf", "Quicksand_Bold.otf", "Quicksand_Italic.otf", "Quicksand_Bold_Italic.otf"));

            fonts.add(new FontInfo("Redressed", "Redressed.ttf"));
            fonts.add(new FontInfo("Sabo", "Sabo_Filled.otf"));
            fonts.add(new FontInfo("Spicy Rice", "SpicyRice-Regular.otf"));
            fonts.add(new FontInfo("Stencil", "STENCIL.TTF"));
            fonts.add(new FontInfo("Streetwear", "Streetwear.otf"));
            fonts.add(new FontInfo("Varela Round", "VarelaRound-Regular.otf"));
            fonts.add(new FontInfo("Veggieburger", "VeggiMed.otf"));
            fonts.add(new FontInfo("Vinque", "Vinque.ttf"));

        }
        return fonts;
    }


}
