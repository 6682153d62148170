/*
 * Groups the request callback interfaces, each extending RequestCallback and receiving the
 * caller's bizId so an event can be matched to the request that produced it.
 */
package net.rentarex;

import anetwork.channel.aidl.f_2;

import java.util.List;
import java.util.Map;

public class Callbacks {
    public interface ResponseCallback extends RequestCallback{
        /**
         * 网络库请求的结果
         */
        public void onResponse(RequestModels.RequestInfo requestInfo, Object bizId);
    }

    public interface FinishedCallback extends RequestCallback {
        /**
         * 请求结束
         * @param listenerCallback 请求结果
         * @param bizId 当前请求id
         */
        void onFinished(f_2 listenerCallback, Object bizId);
    }

    public interface HeadersCallback extends RequestCallback {
        boolean onHeaders(int code, Map<String, List<String>> headers, Object bizId);
    }

    public interface DataCallback extends RequestCallback {
        /**
         * Each BodyChunk carries one slice of the body together with its index, the total size and
         * the length returned so far.
         */
        void onData(RequestModels.BodyChunk bodyChunk, Object bizId);
    }
}
