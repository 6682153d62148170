package rpc;

import java.util.List;
import java.util.Map;

/**
 * The answer to a TransportRequest: status code, headers and body.
 */
public class TransportResponse {

    public int code;
    public String message;
    public Map<String, List<String>> headers;
    public byte[] data;

    public TransportResponse(int code, String message, Map<String, List<String>> headers, byte[] data) {
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.data = data;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
