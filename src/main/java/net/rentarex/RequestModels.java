package net.rentarex;

import statistics.NetworkStatistics;

public class RequestModels {
    /**
     * The interface specifying the info about a request.
     *
     */
    public interface RequestInfo {

        /**
         * Get the statistics of the request.
         *
         * @return statistics.
         */
        public NetworkStatistics getStatistics();

        /**
         * Get the url of the request.
         *
         * @return url of the request
         */
        String getUrl();

        /**
         * Get the number of retries.
         *
         * @return retry times.
         */
        int getRetryCount();
    }

    /**
     * One chunk of a streamed response body. getIndex gives its order, getSize the total length,
     * and getLength the amount returned so far.
     */
    public interface BodyChunk {
        /**
         *
         * @return 当前返回数据在整个数据中的顺序索引
         */
        int getIndex();

        /**
         * 总长度
         */
        int getSize();

        /**
         * 已返回的长度
         */
        int getLength();

        /**
         * 缓存数据
         */
        byte[] getData();

        /**
         * 内容类型
         */
        String getContentType();
    }
}
