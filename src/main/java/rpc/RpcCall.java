package rpc;

/**
 * One remote call: call() sends it and returns the raw response body.
 */
public interface RpcCall {

    Object call() throws RpcException;
}
