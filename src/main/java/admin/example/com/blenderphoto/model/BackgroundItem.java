package admin.example.com.blenderphoto.model;

import java.util.List;

/**
 * A background catalog (assets databg/*.json), read by Gson: {"configs":[...]}.
 */
public class BackgroundItem {
    /**
     * Null when the JSON has no configs key.
     */
    private List<BackgroundConfig> configs;

    public List<BackgroundConfig> getConfigs() {
        return configs;
    }
}
