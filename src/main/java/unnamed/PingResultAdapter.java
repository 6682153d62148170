/*
 * Relays each ping result from the owner's ping to its public task listeners, and only while
 * owner.timer is set. Of the values received, ok, time, speed, loss, packet loss rate, max delay
 * and min delay are passed on with the status text. Average delay, quality, log and status are not
 * forwarded.
 */
package unnamed;

import com.jy.acc.sdk.listener.OnJyAccPingListener;
import com.jy.acc.sdk.listener.OnJyAccSpeedPingTaskListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Ping 结果转发适配器。
 *
 * 核心逻辑：
 *   1. timer == null → 不转发
 *   2. 格式化 pingResult：ok → "OK"，fail → "Please check node IP or port"
 *   3. 遍历 pingListeners，对非空监听器调用 qyAccSpeedPingTaskOnceResult
 */
public final class PingResultAdapter implements OnJyAccPingListener {

    public final AccTaskScheduler owner;

    public PingResultAdapter(AccTaskScheduler owner) {
        this.owner = owner;
    }

    /**
     * Nothing happens when a ping starts; only results are relayed.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void result(boolean ok, long time, float speed, long loss,
                       float packetLossRate, float maxDelay,
                       int minDelay, Float averageDelay,
                       Float networkQuality, Float pingLog,
                       String status) {
        // Results that arrive while timer is null are dropped without notifying anyone.
        if (owner.timer == null) {
            return;
        }

        // 格式化连通性结果描述
        String pingResult = ok ? "OK" : "Please check node IP or port";

        // 转发给所有公开监听器
        CopyOnWriteArrayList<OnJyAccSpeedPingTaskListener> listeners =
                (CopyOnWriteArrayList<OnJyAccSpeedPingTaskListener>) owner.pingListeners;
        // The cast requires pingListeners to be a CopyOnWriteArrayList. Its iterator walks a
        // snapshot, so listeners added or removed during dispatch don't break the loop.
        for (OnJyAccSpeedPingTaskListener listener : listeners) {
            if (listener == null) continue;
            listener.qyAccSpeedPingTaskOnceResult(
                    ok, pingResult, time, speed, loss,
                    packetLossRate, maxDelay, minDelay);
        }
    }
}
