/*
 * Base for call objects that hold what one request needs: the reflected method, request id, api
 * name, serialized body, operation type and the annotated flag.
 */
package rpc;

import java.lang.reflect.Method;

public abstract class RpcRequest implements RpcCall {

    public Method method;
    public int requestId;
    public String apiName;
    public byte[] body;
    public String operationType;
    public boolean annotated;

    public RpcRequest(Method method, int requestId, String apiName, byte[] body, String operationType,
               boolean annotated) {
        super();
        this.method = method;
        this.requestId = requestId;
        this.apiName = apiName;
        this.body = body;
        this.operationType = operationType;
        this.annotated = annotated;
    }
}
