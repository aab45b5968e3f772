package admin.example.com.blenderphoto.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One category of a background catalog. The key names its download folder under filesDir and its
 * unlock flag; urls are the remote pictures; images are the local or listed pictures, null until a
 * download has set them.
 */
public class BackgroundConfig {
    /**
     * Gson fills these by field name, so the JSON keys must be key, urls and images.
     */
    private String key;
    private List<String> urls;
    private ArrayList<String> images;

    public String getKey() {
        return key;
    }

    public List<String> getUrls() {
        return urls;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        // Keeps the given list itself, not a copy.
        this.images = images;
    }
}
