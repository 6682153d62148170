package logging;

import android.util.Log;

import app.throttle.Throttle;

/**
 * 错误记录：写入logcat并把堆栈文本交给监听者
 */
public final class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    private static volatile Throttle.Listener listener;

    private ErrorLogger() {
    }

    public static void setListener(Throttle.Listener newListener) {
        listener = newListener;
    }

    public static void log(Throwable throwable) {
        if (throwable == null) return;
        String message = Log.getStackTraceString(throwable);
        Log.e(TAG, message);
        Throttle.Listener current = listener;
        if (current != null) {
            current.onMessage(message);
        }
    }
}
