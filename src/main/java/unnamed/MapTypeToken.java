/*
 * Gson type token for Map<String, Object> that keeps a reference to its AccVpnClient.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class MapTypeToken extends TypeToken<Map<String, Object>> {
    final AccVpnClient owner;

    public MapTypeToken(AccVpnClient client) {
        super();
        owner = client;
    }
}
