/*
 * Performs one remote call for each proxied method invocation. It checks the thread and the
 * OperationType annotation, serializes the arguments with any pending attachments, sends the bytes
 * through HttpCaller and deserializes the reply into the method's generic return type. Two
 * thread-local holders link it to callers. Attachments placed in ATTACHMENTS_HOLDER before a call
 * are used by the next call on that thread, and RESULT_HOLDER carries the result back out.
 */
package rpc;

import android.os.Looper;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import operation.OperationFlag;
import operation.OperationType;

/**
 * 实现远程方法调用和通讯的服务
 */
public final class RpcInvoker {

    /**
     * Holds the latest result for each thread. It is reset at the start of every call, so a void
     * method returns null.
     */
    public static final ThreadLocal<Object> RESULT_HOLDER = new ThreadLocal<>();

    public static final ThreadLocal<Map<String, Object>> ATTACHMENTS_HOLDER = new ThreadLocal<>();


    public RpcTransport transport;

    /**
     * A request is sent only while this is 0; with any other value, invokeRpc returns null without
     * sending.
     */
    public byte              state          = 0;

    /**
     * Supplies each call's request id; the first call gets 1.
     */
    public AtomicInteger requestCounter = null;


    /**
     * 初始化
     *
     * @param transport 传输类
     */
    public RpcInvoker(RpcTransport transport) {
        this.transport = transport;
        this.requestCounter  = new AtomicInteger();
    }

    /**
     * 执行远程方法调用，自定义调用流程
     */
    public final Object invokeRpc(Method method, Object[] args) {

        // Blocking network work is refused on the main looper thread.
        boolean isUiThread = Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper();

        if (isUiThread) {
            throw new IllegalThreadStateException("can't in main thread call rpc .");
        }

        OperationType rpcAnnotation = method.getAnnotation(OperationType.class);
        boolean annotated = (method.getAnnotation(OperationFlag.class) != null);
        Type returnType = method.getGenericReturnType();
        method.getAnnotations();

        RESULT_HOLDER.set(null);
        // The attachments are read and cleared at once, so they apply to this call only, even if
        // it fails.
        Map<String, Object> attachments = ATTACHMENTS_HOLDER.get();
        ATTACHMENTS_HOLDER.set(null);

        if (rpcAnnotation != null) {
            String opType = rpcAnnotation.value();
            int currentRequestId = requestCounter.incrementAndGet();
            try {
                if (state == 0) {
                    serializer.Serializer req = new serializer.RequestSerializer(currentRequestId, opType, args);
                    if (attachments != null) {
                        req.setAttachments(attachments);
                    }

                    byte[] rb = (byte[]) new HttpCaller(transport.getConfig(), method, currentRequestId, opType,
                            req.serialize(), annotated).call();
                    ATTACHMENTS_HOLDER.set(null);
                    Object resultHolder = new serializer.ResultDeserializer(returnType, rb).deserialize();
                    if (returnType != void.class) {
                        RESULT_HOLDER.set(resultHolder);
                    }
                }
            } catch (RpcException e) {
                // The operation type is stored as remoteTrace so the caller can tell which
                // operation failed.
                e.setRemoteTrace(opType);
                throw  e;
            }

            return RESULT_HOLDER.get();
        } else {
            throw new IllegalStateException("OperationType must be set.");
        }

    }

}
