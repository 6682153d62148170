/* Stand-in for the TapAd SDK (ads host, cannot run here): the SDK's HTTP client. Nothing is fetched:
 * every request fails with an IOException, so ad loads take their error path (no fill). */
package com.tapsdk.tapad.internal.http;

import com.tapsdk.tapad.internal.http.type.TypeReference;
import com.tapsdk.tapad.internal.utils.TapADLogger;

import java.io.IOException;
import java.util.Map;

import io.reactivex.Observable;

import org.json.JSONObject;

public class HttpClient {
    private final String name;

    public HttpClient(String name) {
        this.name = name;
    }

    private IOException noFill(String command) {
        TapADLogger.d(name + " request not sent (ads host not available): " + command);
        return new IOException("TapAd host not available: no fill");
    }

    public <T> T post(TypeReference<T> typeReference, String command, Map<String, String> params,
                      Map<String, String> headers, JSONObject jsonObject) throws IOException {
        throw noFill(command);
    }

    public <T> Observable<T> getAsync(TypeReference<T> typeReference, String command) {
        return Observable.error(noFill(command));
    }

    public <T> Observable<T> postAsync(TypeReference<T> typeReference, String command, JSONObject jsonObject) {
        return Observable.error(noFill(command));
    }

    public <T> Observable<T> postAsyncWithHeaders(TypeReference<T> typeReference, String command,
                                                  Map<String, String> params, Map<String, String> headers,
                                                  JSONObject jsonObject) {
        return Observable.error(noFill(command));
    }
}
