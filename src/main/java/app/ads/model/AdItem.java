/*
 * Gson-mapped record of one listed app, read from JSON keys and exposed through getters whose
 * names differ from the fields they return.
 */
package app.ads.model;

import com.google.gson.annotations.SerializedName;

/**
 * One listed app. Every field has a setter so AdSettings.getAdItems can copy an entry; a new
 * field needs a setter and a line in that copy.
 */
public class AdItem {

	@SerializedName("app_packagename")
	private String packageName;

	@SerializedName("app_name")
	private String appName;

	@SerializedName("app_icon")
	private String appIcon;

	/**
	 * The rating is an int, so a missing key leaves it at 0.
	 */
	@SerializedName("app_rating")
	private int appRating;

	@SerializedName("app_banner")
	private String appBanner;

	/**
	 * Read from id; like the rating, it stays 0 when the key is absent.
	 */
	@SerializedName("id")
	private int itemId;

	@SerializedName("app_description")
	private String appDescription;

	/**
	 * Returns the banner URL read from app_banner.
	 */
	public String getMediaUrl() {
		return appBanner;
	}

	public void setAppRating(int appRating) {
		this.appRating = appRating;
	}

	public void setAppBanner(String appBanner) {
		this.appBanner = appBanner;
	}

	/**
	 * Returns the description read from app_description.
	 */
	public String getBody() {
		return appDescription;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public void setAppDescription(String appDescription) {
		this.appDescription = appDescription;
	}

	public String getIconUrl() {
		return appIcon;
	}

	public void setAppIcon(String appIcon) {
		this.appIcon = appIcon;
	}

	/**
	 * Returns the app name read from app_name.
	 */
	public String getHeadline() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	/**
	 * Returns the package name read from app_packagename.
	 */
	public String getPackageId() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public int getRating() {
		return appRating;
	}

	public int getItemId() {
		return itemId;
	}

	/**
	 * Builds a debug string that names each field by its JSON key rather than its Java name.
	 */
	@Override
	public String toString(){
		return 
			"AppsListItem{" + 
			"app_packagename = '" + packageName + '\'' + 
			",app_name = '" + appName + '\'' + 
			",app_icon = '" + appIcon + '\'' + 
			",app_rating = '" + appRating + '\'' + 
			",app_banner = '" + appBanner + '\'' + 
			",id = '" + itemId + '\'' + 
			",app_description = '" + appDescription + '\'' + 
			"}";
		}
}
