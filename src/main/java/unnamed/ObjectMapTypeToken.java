package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson type token for Map<String, Object>, holding the AccVpnClient passed to its constructor.
 */
class ObjectMapTypeToken extends TypeToken<Map<String, Object>> {
    final AccVpnClient owner;

    public ObjectMapTypeToken(AccVpnClient client) {
        super();
        owner = client;
    }
}
