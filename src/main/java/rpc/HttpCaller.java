package rpc;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Sends one RPC request over HTTP: POSTs the serialized body to the configured url with the
 * operation type, request id and signing flag as headers, waits for the answer and returns its
 * body bytes. Transport failures and non-2xx answers become RpcException.
 */
public class HttpCaller extends RpcRequest {

    public final RpcConfig config;

    public HttpCaller(RpcConfig config, Method method, int requestId, String operationType, byte[] body,
                      boolean annotated) {
        super(method, requestId, method == null ? null : method.getName(), body, operationType, annotated);
        this.config = config;
    }

    @Override
    public Object call() throws RpcException {
        if (config == null || config.getUrl() == null || config.getExecutor() == null) {
            throw new RpcException(HttpTransportException.CODE_1, "RPC transport is not configured");
        }
        TransportRequest request = new TransportRequest(config.getUrl(), body);
        for (Map.Entry<String, String> header : config.getHeaders().entrySet()) {
            request.addHeader(header.getKey(), header.getValue());
        }
        request.addHeader("Operation-Type", operationType);
        request.addHeader("Request-Id", String.valueOf(requestId));
        request.addHeader("Sign-Required", annotated ? "1" : "0");
        Future<TransportResponse> future = config.getExecutor().submit(request);
        TransportResponse response;
        try {
            response = future.get(config.getTimeoutMillis(), TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            future.cancel(true);
            throw new RpcException(HttpTransportException.CODE_4, "RPC timeout", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new RpcException(HttpTransportException.CODE_2, "RPC interrupted", e);
        } catch (ExecutionException e) {
            throw new RpcException(HttpTransportException.CODE_2, e.getCause() == null ? e : e.getCause());
        }
        if (response == null) {
            throw new RpcException(HttpTransportException.CODE_3, "empty RPC response");
        }
        if (!response.isSuccessful()) {
            String text = response.data == null ? "" : new String(response.data, StandardCharsets.UTF_8);
            throw new RpcException(response.code, "http " + response.code + " " + text);
        }
        return response.data;
    }
}
