package c.f.a.network;

import com.ads.core.model.ConfigResponse;

import h.a0.t;

/**
 * Single GET endpoint; configId is passed as a query parameter.
 */
public interface ConfigService {
    @h.a0.d_2
    h.d_2<ConfigResponse> fetchConfig(@t String configId);
}
