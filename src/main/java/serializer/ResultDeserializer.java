package serializer;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import rpc.RpcException;

/**
 * Reads an RPC response {"resultStatus":1000,"result":...,"memo":"..."}: status 1000 gives the
 * result converted to the method's return type (null for void); any other status throws
 * RpcException with that status and the memo. A body without resultStatus is read as the result
 * itself.
 */
public class ResultDeserializer {

    public static final int STATUS_SUCCESS = 1000;
    private static final Gson GSON = new Gson();

    private final Type type;
    private final byte[] data;

    public ResultDeserializer(Type type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    public Object deserialize() throws RpcException {
        if (data == null || data.length == 0) {
            return null;
        }
        String text = new String(data, StandardCharsets.UTF_8);
        JsonElement element;
        try {
            element = JsonParser.parseString(text);
        } catch (RuntimeException e) {
            throw new RpcException(9, "response is not JSON", e);
        }
        JsonElement result = element;
        if (element.isJsonObject() && element.getAsJsonObject().has("resultStatus")) {
            JsonObject object = element.getAsJsonObject();
            int status = object.get("resultStatus").getAsInt();
            if (status != STATUS_SUCCESS) {
                String memo = object.has("memo") && !object.get("memo").isJsonNull() ? object.get("memo").getAsString() : null;
                throw new RpcException(status, memo);
            }
            result = object.get("result");
        }
        if (result == null || result.isJsonNull() || type == void.class || type == Void.class) {
            return null;
        }
        return GSON.fromJson(result, type);
    }
}
