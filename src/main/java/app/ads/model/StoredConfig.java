/*
 * Gson wrapper for a JSON object whose app key holds a list of AdItem entries.
 */
package app.ads.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoredConfig {

	@SerializedName("app")
	private List<AdItem> apps;

	public List<AdItem> getApps() {
		return apps;
	}

	@Override
 	public String toString(){
		return 
			"ResponseAppList{" + 
			"app = '" + apps + '\'' + 
			"}";
		}
}
