package net.rentarex;

import android.os.Handler;

import anetwork.channel.aidl.a_2;

import java.util.concurrent.Future;

/**
 * This class is used for making network HTTP request and getting
 * HTTP response.
 *
 */
public interface NetworkService {

    /**
     * Make synchronous HTTP request.
     *
     * @param request the HTTP request.
     * @param bizId The business ID for monitor.
     * @return {@link Response} The HTTP response.
     */
    Response send(Request request, Object bizId);

    /**
     * Make asynchronous HTTP request.
     *
     * @param request the HTTP request.
     * @param bizId The business ID for monitor.
     * @param callback the callback to handle the HTTP response.
     * @return the Future of {@link Response}
     */
    Future<Response> sendAsync(Request request, Object bizId, Handler callback_executor, RequestCallback callback);

    /**
     * @param request the HTTP request.
     * @param bizId The business ID for monitor.
     */
    a_2 sendWithCallback(Request request , Object bizId);
}
