package rpc;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Where and how RPC calls are sent: the gateway url, headers added to every call, the executor
 * that runs the HTTP requests and the wait limit in milliseconds.
 */
public class RpcConfig {

    public String url;
    public Map<String, String> headers = new LinkedHashMap<>();
    public AsyncExecutor executor;
    public long timeoutMillis = 30_000L;

    public RpcConfig(String url, AsyncExecutor executor) {
        this.url = url;
        this.executor = executor;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public AsyncExecutor getExecutor() {
        return executor;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }
}
