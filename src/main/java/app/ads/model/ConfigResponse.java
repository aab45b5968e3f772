/*
 * Gson wrapper for a JSON object whose app key holds a list of AdSettings entries.
 */
package app.ads.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigResponse {

	@SerializedName("app")
	private List<AdSettings> apps;

	public List<AdSettings> getApps() {
		return apps;
	}

	@Override
 	public String toString(){
		return 
			"ResponseIDs{" + 
			"app = '" + apps + '\'' + 
			"}";
		}
}
