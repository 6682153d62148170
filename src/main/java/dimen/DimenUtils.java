package dimen;

import android.content.res.Resources;

/**
 * 尺寸换算(按系统显示密度)
 */
public final class DimenUtils {

    private DimenUtils() {
    }

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
