package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Subclass so TypeToken can capture Map<String, Object> at runtime; used to read the qyproxy_game_config section of the
 * VPN config.
 */
class ProxyGameConfigType extends TypeToken<Map<String, Object>> {
    final AccVpnClient owner;

    public ProxyGameConfigType(AccVpnClient client) {
        super();
        owner = client;
    }
}
