/*
 * Gson-mapped ad configuration holding network unit IDs, status flags and two lists of promoted
 * apps. The lists carry no key annotations, so they are filled under their field names or through
 * the setters, and getAdItems merges them into one shuffled list. The list getters shuffle the
 * stored lists in place, so the order changes between calls and every caller shares the same list
 * objects.
 */
package app.ads.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fields take their values under the quoted keys, which do not always match the field names;
 * admob_aap_id fills admobAppId.
 */
public class AdSettings {

	@SerializedName("app_link")
	private String appLink;

	@SerializedName("admob_inter")
	private String admobInter;

	@SerializedName("fb_banner")
	private String fbBanner;

	/**
	 * A missing app_version key leaves this at 0.
	 */
	@SerializedName("app_version")
	private int appVersion;

	@SerializedName("ad_type")
	private String adType;

	@SerializedName("fb_reward")
	private String fbReward;

	@SerializedName("admob_native")
	private String admobNative;

	@SerializedName("admob_aap_id")
	private String admobAppId;

	@SerializedName("other_url")
	private String otherUrl;

	@SerializedName("fb_inter")
	private String fbInter;

	@SerializedName("ad_status")
	private String adStatus;

	@SerializedName("admob_banner")
	private String admobBanner;

	@SerializedName("fb_native")
	private String fbNative;

	/**
	 * A missing app_status key leaves this false.
	 */
	@SerializedName("app_status")
	private boolean appStatus;

	@SerializedName("promo_app2")
	private String promoApp2;

	@SerializedName("promo_app1")
	private String promoApp1;

	/**
	 * This initial value stays when admob_openad is absent from the JSON, since Gson builds the
	 * object through its no-argument constructor.
	 */
	@SerializedName("admob_openad")
	private String admobOpenAd = "ca-app-pub-0000000000000000/0000000000";

	@SerializedName("admob_reward")
	private String admobReward;

	@SerializedName("id")
	private String adId;

	private List<AdItem> primaryApps;

	private List<AdItem> secondaryApps;

	/**
	 * Returns the value read from ad_status.
	 */
	public String getMode() {
		return adStatus;
	}

	public void setPrimaryApps(List<AdItem> primaryApps) {
		this.primaryApps = primaryApps;
	}

	/**
	 * Returns the value read from ad_type.
	 */
	public String getNetwork() {
		return adType;
	}

	public void setSecondaryApps(List<AdItem> secondaryApps) {
		this.secondaryApps = secondaryApps;
	}

	public String getAdmobAppId() {
		return admobAppId;
	}

	public String getAdmobBanner() {
		return admobBanner;
	}

	public String getAdmobInter() {
		return admobInter;
	}

	public String getAdmobNativeId() {
		return admobNative;
	}

	public String getAdmobOpenAd() {
		return admobOpenAd;
	}

	public String getAdmobReward() {
		return admobReward;
	}

	public int getAppVersion() {
		return appVersion;
	}

	/**
	 * Both lists must be set first; if either is null, addAll or the loop throws
	 * NullPointerException.
	 */
	public List<AdItem> getAdItems() {
		List<AdItem> fullList = new ArrayList<>();

		// Primary entries go in as the same objects, so changes to them show through both lists.
		fullList.addAll(primaryApps);

		// Secondary entries are copied field by field into new AdItem objects; with 2 primary and
		// 3 secondary entries the result holds 5 items.
		for(AdItem app: secondaryApps) {
			AdItem appItem = new AdItem();
			appItem.setItemId(app.getItemId());
			appItem.setAppName(app.getHeadline());
			appItem.setPackageName(app.getPackageId());
			appItem.setAppIcon(app.getIconUrl());
			appItem.setAppBanner(app.getMediaUrl());
			appItem.setAppDescription(app.getBody());
			appItem.setAppRating(app.getRating());

			fullList.add(appItem);
		}

		// Shuffle the combined list randomly
		Collections.shuffle(fullList);
		return fullList;
	}

	public List<AdItem> getPrimaryApps() {
		// Shuffles the stored list itself, not a copy, so every call reorders it and anyone
		// holding an earlier reference sees the new order.
		Collections.shuffle(primaryApps);
		return primaryApps;
	}

	public List<AdItem> getSecondaryApps() {
		// Uses the same in-place shuffle as getPrimaryApps; a null list throws
		// NullPointerException here.
		Collections.shuffle(secondaryApps);
		return secondaryApps;
	}

	public String getFbBanner() {
		return fbBanner;
	}

	public String getFbInter() {
		return fbInter;
	}

	public String getFacebookNativeId() {
		return fbNative;
	}

	public String getFbReward() {
		return fbReward;
	}

	public String getOtherUrl() {
		return otherUrl;
	}

	public String getPromoApp1() {
		return promoApp1;
	}

	public String getPromoApp2() {
		return promoApp2;
	}

	public boolean isAppStatus() {
		return appStatus;
	}

	/**
	 * Lists each JSON-mapped field by its key; the open-ad ID and both app lists are not included.
	 */
	@Override
	public String toString() {
		return
				"AppItem{" +
						"app_link = '" + appLink + '\'' +
						",admob_inter = '" + admobInter + '\'' +
						",fb_banner = '" + fbBanner + '\'' +
						",app_version = '" + appVersion + '\'' +
						",ad_type = '" + adType + '\'' +
						",fb_reward = '" + fbReward + '\'' +
						",admob_native = '" + admobNative + '\'' +
						",admob_aap_id = '" + admobAppId + '\'' +
						",other_url = '" + otherUrl + '\'' +
						",fb_inter = '" + fbInter + '\'' +
						",ad_status = '" + adStatus + '\'' +
						",admob_banner = '" + admobBanner + '\'' +
						",fb_native = '" + fbNative + '\'' +
						",app_status = '" + appStatus + '\'' +
						",promo_app2 = '" + promoApp2 + '\'' +
						",promo_app1 = '" + promoApp1 + '\'' +
						",admob_reward = '" + admobReward + '\'' +
						",id = '" + adId + '\'' +
						"}";
	}
}
