package app.ads.model;

import java.util.List;

public class StoredConfig {

	@c.c.d.x.c_2("app")
	private List<AdItem> apps;

	/**
	 * Returns the held list itself, or null when never assigned.
	 */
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
