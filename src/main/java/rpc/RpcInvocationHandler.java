/*
 * Dynamic-proxy handler that forwards each interface call on a proxy to RpcInvoker.invokeRpc with
 * the method and its arguments.
 */
package rpc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 实现 InvocationHandler ，管理服务调用，真实执行远程调用
 */
public final class RpcInvocationHandler implements InvocationHandler {
    public RpcInvoker  invoker;
    public Class<?> serviceClass;
    public RpcClient  client;

    public RpcInvocationHandler(RpcClient client, Class<?> serviceClass, RpcInvoker invoker) {
        this.client = client;
        this.serviceClass = serviceClass;
        this.invoker = invoker;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        return invoker.invokeRpc(method, args);
    }
}
