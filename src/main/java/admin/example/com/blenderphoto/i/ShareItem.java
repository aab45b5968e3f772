/*
 * Gson-bound record for one element of a "response" array. The JSON keys id, CategoryName, TextDes
 * and demoUrl fill the fields, which are read only through getters.
 */
package admin.example.com.blenderphoto.i;

import com.google.gson.annotations.SerializedName;

public class ShareItem {
    @SerializedName("id")
    private int itemId ;
    @SerializedName("CategoryName")
    private String categoryName;
    @SerializedName("TextDes")
    private String textDes;
    @SerializedName("demoUrl")
    private String demoUrl;

    public String getCategoryName() {
        return categoryName;
    }

    public String getDemoUrl() {
        return demoUrl;
    }
    public int getItemId() {
        return itemId;
    }
    public String getTextDes() {
        return textDes;
    }

    @Override
    public String toString() {
        return
                "";
    }
}
