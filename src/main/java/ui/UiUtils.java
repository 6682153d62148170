package ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

/**
 * Small UI helpers used by the ad popup code: context liveness, main-thread posting and dp to px.
 */
public final class UiUtils {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private UiUtils() {
    }

    /**
     * A context is alive unless it is (or wraps) an activity that is finishing or destroyed.
     */
    public static boolean isAlive(Context context) {
        if (context == null) {
            return false;
        }
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                Activity activity = (Activity) current;
                return !activity.isFinishing() && !activity.isDestroyed();
            }
            Context base = ((ContextWrapper) current).getBaseContext();
            if (base == current) {
                break;
            }
            current = base;
        }
        return true;
    }

    public static void runOnMain(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    public static void runOnMainDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    /**
     * Converts a dp value to pixels with the context's display metrics.
     */
    public static int toPixels(Context context, int dp) {
        if (context == null) {
            return dp;
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
