package c.f.a.network;

import h.u;

import h.z.a.a_2;

/**
 * Process-wide holder of one HTTP client bound to the script.google.com base URL.
 */
public class ApiClient {
    private static ApiClient instance;
    private ConfigService service;

    private ApiClient() {
        u.b_2 retrofit = new u.b_2()
                .a("https://script.google.com/")
                .a(a_2.a());

        // The service is built once in the constructor and reused for every call.
        service = retrofit.a().a(ConfigService.class);
    }

    /**
     * Synchronized so concurrent first calls cannot create two clients.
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
