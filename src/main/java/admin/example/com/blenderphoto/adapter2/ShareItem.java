/*
 * Holds one share option: its numeric id, its icon drawable resource id and its display label.
 */
package admin.example.com.blenderphoto.adapter2;

public class ShareItem {

    private int id;
    private int iconRes;
    /**
     * The label starts as an empty string but is replaced by whatever the constructor receives,
     * including null.
     */
    private String label = "";

    public ShareItem(int id, int iconRes, String label, String packageName) {
        this.id = id;
        this.iconRes = iconRes;
        this.label = label;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
