package statistics;

/**
 * Timing and size figures of one network request.
 */
public class NetworkStatistics {

    public String host;
    public int statusCode;
    public long startTime;
    public long firstDataTime;
    public long endTime;
    public long sendBytes;
    public long receivedBytes;
    public int retryTimes;

    /**
     * Milliseconds from start to end; 0 until both are set.
     */
    public long getTotalTime() {
        return startTime > 0 && endTime >= startTime ? endTime - startTime : 0;
    }

    @Override
    public String toString() {
        return "NetworkStatistics{host=" + host + ", statusCode=" + statusCode + ", totalTime=" + getTotalTime()
                + ", sendBytes=" + sendBytes + ", receivedBytes=" + receivedBytes + ", retryTimes=" + retryTimes + "}";
    }
}
