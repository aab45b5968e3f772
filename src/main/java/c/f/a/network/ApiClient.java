/*
 * Lazily creates one shared Retrofit-backed ConfigService that uses a Gson converter, and hands it
 * out through a synchronized singleton accessor.
 */
package c.f.a.network;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static ApiClient instance;
    private ConfigService service;

    private ApiClient() {
        Retrofit.Builder retrofit = new Retrofit.Builder()
                .baseUrl("https://script.google.com/")
                .addConverterFactory(GsonConverterFactory.create());

        service = retrofit.build().create(ConfigService.class);
    }

    /**
     * synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public ConfigService getService() {
        return service;
    }
}
