package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Subclass so TypeToken can capture Map<String, Object> at runtime; used to read the global_config section of the
 * VPN config.
 */
class GlobalConfigType extends TypeToken<Map<String, Object>> {
    final AccVpnClient owner;

    public GlobalConfigType(AccVpnClient client) {
        super();
        owner = client;
    }
}
