/*
 * Contract for running a transport request asynchronously and returning a Future of its response.
 */
package rpc;

import java.util.concurrent.Future;

/**
 * 可异步执行的接口
 */
public interface AsyncExecutor {

    Future<TransportResponse> submit(TransportRequest command);

}
