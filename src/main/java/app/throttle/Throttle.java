package app.throttle;

import android.content.Context;
import android.os.SystemClock;

import config.ConfigManager;

import logging.ErrorLogger;

import startup.InitHelper;

public class Throttle {

    /**
     * Seconds since boot at the last run that passed the check. It starts at 0, which means no
     * run has happened yet, so the first call is not held back by the interval.
     */
    public static long lastRunTime;

    /**
     * 尝试执行，如果满足最低间隔，就更新最近一次执行时间
     *
     * @return 是否已执行
     */
    public static boolean tryRun(Context context) {
        try {
            // 刷新配置
            ConfigManager.getInstance().refresh(context);

            // elapsedRealtime counts from boot, including sleep, so changes to the wall clock do
            // not shift the interval.
            long currentTime = SystemClock.elapsedRealtime()/1000;
            // 检查是否符合间隔条件
            if (lastRunTime != 0 && currentTime - lastRunTime < 10 * 60) {
                // 不满足条件
                return false;
            }
            // Stored before init runs, so if init throws, the next 10 minutes are still blocked.
            lastRunTime = currentTime;

            InitHelper.init(context);
            return true;
        } catch (Exception e) {
            ErrorLogger.log(e);
            return false;
        }
    }

    public static void registerListener(Listener listener) {
        ErrorLogger.setListener(listener);
    }

    public interface Listener {
        void onMessage(String message);
    }
}
