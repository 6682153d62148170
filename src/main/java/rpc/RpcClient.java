package rpc;

import java.lang.reflect.Proxy;

/**
 * Makes proxies of RPC service interfaces: each call of a method annotated with OperationType is
 * sent through one RpcInvoker with this client's configuration.
 */
public class RpcClient implements RpcTransport {

    private final RpcConfig config;
    private final RpcInvoker invoker;

    public RpcClient(RpcConfig config) {
        this.config = config;
        this.invoker = new RpcInvoker(this);
    }

    @Override
    public RpcConfig getConfig() {
        return config;
    }

    @SuppressWarnings("unchecked")
    public <T> T getRpcProxy(Class<T> serviceClass) {
        return (T) Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class<?>[]{serviceClass},
                new RpcInvocationHandler(this, serviceClass, invoker));
    }
}
