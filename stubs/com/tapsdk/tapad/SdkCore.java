/* Stand-in for the TapAd SDK (ads host, cannot run here): hands out the named HTTP clients; the clients fetch nothing (no fill). */
package com.tapsdk.tapad;

import com.tapsdk.tapad.internal.http.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class SdkCore {
    private static final SdkCore INSTANCE = new SdkCore();
    private final Map<String, HttpClient> clients = new HashMap<>();

    private SdkCore() {
    }

    public static SdkCore getInstance() {
        return INSTANCE;
    }

    public synchronized HttpClient getHttpClient(String name) {
        HttpClient client = clients.get(name);
        if (client == null) {
            client = new HttpClient(name);
            clients.put(name, client);
        }
        return client;
    }
}
