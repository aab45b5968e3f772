package c.f.a.network;

import app.ads.model.ConfigResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Single GET endpoint; configId is the whole URL fetched (@Url).
 */
public interface ConfigService {
    @GET
    Call<ConfigResponse> fetchConfig(@Url String configId);
}
