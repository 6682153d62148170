package rpc;

/**
 * Gives the RpcInvoker the configuration its calls are sent with.
 */
public interface RpcTransport {

    RpcConfig getConfig();
}
