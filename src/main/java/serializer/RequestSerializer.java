package serializer;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * JSON body of an RPC request:
 * {"id":1,"operationType":"...","requestData":[args...],"attachments":{...}}.
 */
public class RequestSerializer implements Serializer {

    private static final Gson GSON = new Gson();

    private final int id;
    private final String operationType;
    private final Object[] args;
    private Map<String, Object> attachments;

    public RequestSerializer(int id, String operationType, Object[] args) {
        this.id = id;
        this.operationType = operationType;
        this.args = args;
    }

    @Override
    public void setAttachments(Map<String, Object> attachments) {
        this.attachments = attachments;
    }

    @Override
    public byte[] serialize() {
        JsonObject root = new JsonObject();
        root.addProperty("id", id);
        root.addProperty("operationType", operationType);
        JsonArray data = new JsonArray();
        if (args != null) {
            for (Object arg : args) {
                data.add(GSON.toJsonTree(arg));
            }
        }
        root.add("requestData", data);
        if (attachments != null && !attachments.isEmpty()) {
            root.add("attachments", GSON.toJsonTree(attachments));
        }
        return GSON.toJson(root).getBytes(StandardCharsets.UTF_8);
    }
}
