/*
 * Holds a font's display name and asset path, and loads the matching Typeface from the app's
 * assets on the first getTypeface call. The result is cached in the instance, so the asset is read
 * at most once.
 */
package admin.example.com.blenderphoto.bubble;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.Log;

public class FontInfo {
    public String name = "";
    private String fileName = "";
    private Typeface typeface = null;
    public FontInfo(String name,String fileName){
        this.name = name;
        this.fileName = fileName;
    }
    public FontInfo(String name){
        this.name = name;
    }
    public FontInfo(String name, String fileName, String author, String rightDescription, String rights) {
        this.name = name;
        this.fileName = fileName;
    }
    public Typeface getTypeface(Context context) {
        Typeface result = null;
        try{
            if(typeface == null){
                AssetManager assetManager = context.getAssets();
                typeface = Typeface.createFromAsset(assetManager, fileName);
            }
            result = typeface;
        } catch(Exception e){
            Log.e("Error:FontInfo","" + e.toString());
        }
        // Reached when the load threw or returned null. Typeface.DEFAULT is then cached, so a
        // failed font is never retried and callers never get null.
        if(result == null){
            result = Typeface.DEFAULT;
            typeface = result;
        }
        return result;
    }
}
