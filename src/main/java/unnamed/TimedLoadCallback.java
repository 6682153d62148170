/*
 * Wraps a timed config request. A reply goes straight to onResult with true. On failure, the start
 * timestamp stored under key in interface_dur is replaced with the elapsed milliseconds before
 * onFail runs. The map is reached through owner.accUtility.accInfoContext, and every link is
 * null-checked. A missing link or key only skips the timing update; onFail still runs.
 */
package unnamed;

import com.jy.acc.sdk.bean.JyAccBootTimeConsuming;
import com.jy.acc.sdk.bean.JyAccInfoContext;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * [耗时统计] 远程配置请求包装回调。
 *
 * 成功时直接把结果交给原始成功回调；
 * 失败时先把 interface_dur[key] 中记录的请求开始时间戳替换为实际耗时（毫秒），
 * 计算方式为：interface_dur[key] = 当前时间 - 请求开始时间戳，
 * 再以错误信息调用失败回调。
 *
 * @param onSuccess    原始成功回调（Boolean, String）
 * @param startHandler 调用方实例
 * @param key          请求标识符（对应 interface_dur 的 Key）
 * @param onRequest    失败回调，第三个参数为错误信息
 */
public final class TimedLoadCallback implements ResponseHandler {

    public final Function2<? super Boolean, ? super String, Unit> onResult;
    public final SingleZoneNodeChooser owner;
    public final String key;
    /**
     * Receives null, null and the error text on every failure.
     */
    public final Function3 onFail;

    public TimedLoadCallback(
            Function2<? super Boolean, ? super String, Unit> onSuccess,
            SingleZoneNodeChooser startHandler,
            String key,
            Function3 onRequest) {
        this.onResult = onSuccess;
        this.owner = startHandler;
        this.key = key;
        this.onFail = onRequest;
    }

    @Override
    public void onResponse(String it) {
        onResult.invoke(true, it);
    }

    @Override
    public boolean onError(int errorType, int errorCode, String errorMsg) {
        SingleZoneNodeChooser startHandler = this.owner;
        JyAccInfoContext ctx = startHandler.accUtility.accInfoContext;
        if (ctx != null) {
            JyAccBootTimeConsuming timeBean = ctx.getAccBootTimeConsuming();
            if (timeBean != null) {
                Map<String, Long> intMap = timeBean.getInterface_dur();
                if (intMap != null) {
                    // With no entry for key, no start was recorded and the map is left as it is.
                    Long startTime = intMap.get(this.key);
                    if (startTime != null) {
                        // 将开始时间戳替换为本次请求的耗时
                        long start = startTime.longValue();
                        // The context chain is read again before writing. Example: start 1000 and
                        // now 1350 store 350 under key.
                        JyAccInfoContext currentCtx = startHandler.accUtility.accInfoContext;
                        if (currentCtx != null) {
                            JyAccBootTimeConsuming currentBean = currentCtx.getAccBootTimeConsuming();
                            if (currentBean != null) {
                                Map<String, Long> durations = currentBean.getInterface_dur();
                                if (durations != null) {
                                    durations.put(key, System.currentTimeMillis() - start);
                                }
                            }
                        }
                    }
                }
            }
        }
        // A null error text is replaced with a fixed message, so onFail never receives null as its
        // third argument.
        String errorKey = errorMsg == null
                ? "multi_hop_shortest_path load fail"
                : errorMsg;
        onFail.invoke(null, null, errorKey);
        // Returns false after onFail on every path.
        return false;
    }
}
