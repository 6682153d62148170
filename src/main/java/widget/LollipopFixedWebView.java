/*
 * A WebView whose every constructor passes the given context through wrapContext before the
 * WebView constructor runs, so the API-level check applies however the view is created.
 */
package widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

/**
 * Android 6.0以下使用基于空Configuration创建的Context来构造WebView。
 */

public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(wrapContext(context));
    }

    private static Context wrapContext(Context context) {
        // Below API 23 a context built from a new, empty Configuration is used; from API 23 on,
        // the caller's context is passed unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Context cxt = context.createConfigurationContext(new Configuration());
            return cxt;
        }
        return context;
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(wrapContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyle) {
        super(wrapContext(context), attrs, defStyle);
    }

    /**
     * The four-argument WebView constructor exists only from API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(wrapContext(context), attrs, defStyleAttr, defStyleRes);
    }
}
