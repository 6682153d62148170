package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Subclass so TypeToken can capture Map<String, Object> at runtime; used to read the delay_detection section of the
 * VPN config.
 */
class DelayDetectionType extends TypeToken<Map<String, Object>> {
    final AccVpnClient owner;

    public DelayDetectionType(AccVpnClient client) {
        super();
        owner = client;
    }
}
