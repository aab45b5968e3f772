/*
 * Maps a JSON object's "response" array to a list of ShareItem entries through Gson, and prints
 * that list in toString.
 */
package admin.example.com.blenderphoto.i;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseShare {
    @SerializedName("response")
    private List<ShareItem> response ;

    public List<ShareItem> getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return
                "ResponseShare{" +
                        "response = '" + response + '\'' +
                        "}";
    }

}
