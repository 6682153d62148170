package rpc;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An HTTP POST to send: url, headers and body.
 */
public class TransportRequest {

    public String url;
    public byte[] body;
    public String contentType = "application/json; charset=utf-8";
    public Map<String, String> headers = new LinkedHashMap<>();

    public TransportRequest(String url, byte[] body) {
        this.url = url;
        this.body = body;
    }

    public void addHeader(String name, String value) {
        if (name != null && value != null) {
            headers.put(name, value);
        }
    }
}
