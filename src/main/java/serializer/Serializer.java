package serializer;

import java.util.Map;

/**
 * Turns an RPC request into the bytes that are sent.
 */
public interface Serializer {

    byte[] serialize();

    /**
     * Extra key/values sent with the request.
     */
    void setAttachments(Map<String, Object> attachments);
}
