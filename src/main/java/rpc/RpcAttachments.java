/*
 * Serializable string map of context parameters sent with a call. The getters and setters work
 * directly on the live map.
 */
package rpc;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 上下文参数
 */
public class RpcAttachments implements Serializable {

    public static final long serialVersionUID = -6098125857367743614L;

    public Map<String, String> attachments = new HashMap<>();

    public String getAttachment(String key) {
        return attachments.get(key);
    }

    public Map<String, String> getAttachments() {
        return attachments;
    }

    public void putAttachment(String key, String value) {
        attachments.put(key, value);
    }

    /**
     * This replaces the map reference, so passing null makes later getAttachment and putAttachment
     * calls throw.
     */
    public void setAttachments(Map<String, String> attachments) {
        this.attachments = attachments;
    }


}
