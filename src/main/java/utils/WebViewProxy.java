/*
 * Points the proxy used by a WebView at a host and port, and later removes it, choosing between
 * two routes. When the androidx PROXY_OVERRIDE feature is available, setProxy and clearProxy go
 * through ProxyController and share the static executor that setProxy creates. On such devices
 * clearProxy therefore returns false until setProxy has run once. Otherwise both write or remove
 * the JVM http and https proxy properties, then reflectively call onReceive on the app's
 * registered ProxyChangeListener receivers with a PROXY_CHANGE intent. The private helpers reach
 * into internal android.webkit classes by reflection and log failures before returning false.
 */
package utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.webkit.WebView;

import androidx.webkit.ProxyConfig;
import androidx.webkit.ProxyController;
import androidx.webkit.WebViewFeature;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.concurrent.Executor;

public class WebViewProxy {

    /**
     * Makes a possibly private field readable for the read and then puts back its previous flag.
     * If get throws, the exception propagates and the flag stays true.
     */
    private static Object getFieldValue(Field field, Object target)
            throws IllegalArgumentException, IllegalAccessException {
        Object out = null;

        boolean saveState = field.isAccessible();
        field.setAccessible(true);
        out = field.get(target);
        field.setAccessible(saveState);

        return out;
    }

    /**
     * Set by setProxy on the override route and reused by clearProxy; each setProxy call on that
     * route replaces it.
     */
    private static Executor executor;

    /**
     * On the override route, true means the clear was requested, not completed; completion arrives
     * later through onProxyCleared on executor. On the reflection route it needs a non-null
     * WebView and a non-empty className, which names the class whose mLoadedApk field is read from
     * the application context.
     */
    public static boolean clearProxy(WebView webView, String className){
        if (WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE)) {
            // A null executor means setProxy never took the override route in this process, so
            // nothing is cleared.
            if(executor == null){
                return false;
            }

            ProxyController.getInstance().clearProxyOverride(executor, new Runnable() {
                @Override
                public void run() {
                    onProxyCleared();
                }
            });
            return true;
        }

        if (null == webView || TextUtils.isEmpty(className)) {
            return false;
        }

        return clearSystemProxy(webView,className);
    }

    /**
     * 清除WebView代理
     */
    private static boolean clearWebViewProxy(WebView webView) {
        try {
            Field webViewCoreField = Class.forName("android.webkit.WebView").getDeclaredField("mWebViewCore");
            Field browserFrameField = Class.forName("android.webkit.WebViewCore").getDeclaredField("mBrowserFrame");
            Field sJavaBridgeField = Class.forName("android.webkit.BrowserFrame").getDeclaredField("sJavaBridge");
            Class proxyPropertiesClass = Class.forName("android.net.ProxyProperties");
            Constructor constructor = proxyPropertiesClass.getConstructor(new Class[]{String.class, int.class,
                    String.class});
            Class mWebViewCoreClass = Class.forName("android.webkit.JWebCoreJavaBridge");
            Method updateProxyMethod = mWebViewCoreClass.getDeclaredMethod("updateProxy",
                    new Class[]{proxyPropertiesClass});

            Object mWebViewCore = getFieldValue(webViewCoreField, webView);
            Object mBrowserFrame = getFieldValue(browserFrameField, mWebViewCore);
            Object sJavaBridge = getFieldValue(sJavaBridgeField, mBrowserFrame);

            // The single null is wrapped in an Object array so it reaches updateProxy as one
            // argument instead of being taken as an empty argument list.
            updateProxyMethod.invoke(sJavaBridge, new Object[]{null});
            return true;
        } catch (Exception ex) {
            AppUtils.helpers.V("===Alex=====WebViewProxy========>WebView代理设置Err:" + ex.getMessage());
            return false;
        }
    }

    /**
     * 清除WebViewClassic代理
     */
    private static boolean clearWebViewClassicProxy(WebView webView) {
        try {

            Class webViewClassicClass = Class.forName("android.webkit.WebViewClassic");
            Method fromWebViewMethod = webViewClassicClass.
                    getDeclaredMethod("fromWebView", Class.forName("android.webkit.WebView"));
            Field webViewCoreField = webViewClassicClass.getDeclaredField("mWebViewCore");
            Field browserFrameField = Class.forName("android.webkit.WebViewCore").getDeclaredField("mBrowserFrame");
            Field sJavaBridgeField = Class.forName("android.webkit.BrowserFrame").getDeclaredField("sJavaBridge");
            Class proxyPropertiesClass = Class.forName("android.net.ProxyProperties");
            Constructor constructor = proxyPropertiesClass.getConstructor(new Class[]{String.class, int.class,
                    String.class});
            Class mWebViewCoreClass = Class.forName("android.webkit.JWebCoreJavaBridge");
            Method updateProxyMethod = mWebViewCoreClass.getDeclaredMethod("updateProxy",
                    new Class[]{proxyPropertiesClass});


            Object mWebViewClassic = fromWebViewMethod.invoke(null, webView);

            Object mWebViewCore = getFieldValue(webViewCoreField, mWebViewClassic);
            Object mBrowserFrame = getFieldValue(browserFrameField, mWebViewCore);
            Object sJavaBridge = getFieldValue(sJavaBridgeField, mBrowserFrame);

            updateProxyMethod.invoke(sJavaBridge, new Object[]{null});
        } catch (Exception ce) {
            AppUtils.helpers.V("===Alex=====WebViewProxy========>WebView代理清除Err:" + ce.getMessage());
            return false;
        }
        return true;
    }

    private static void onProxyCleared() {
        AppUtils.helpers.V("===Alex=====WebViewProxy========>WebView代理清除改变");
    }

    /**
     * Only logs the command; the executor built in setProxy runs it right after on the same
     * thread.
     */
    private static void runCommand(Runnable command) {
        AppUtils.helpers.V("===Alex=====WebViewProxy========>command:" + command.toString());
    }

    private static void onProxySet() {
        AppUtils.helpers.V("===Alex=====WebViewProxy========>WebView代理设置改变");
    }

    @SuppressLint("NewApi")
    private static boolean clearSystemProxy(WebView webView, String className) {

        Context appContext = webView.getContext().getApplicationContext();
        Properties properties = System.getProperties();
        properties.remove("http.proxyHost");
        properties.remove("http.proxyPort");
        properties.remove("https.proxyHost");
        properties.remove("https.proxyPort");

        // 通知已注册的ProxyChangeListener代理已改变
        try {
            // getField only finds public fields, declared or inherited. A non-public mLoadedApk,
            // or a context that is not an instance of className, throws and ends in false.
            Field mLoadedApk = Class.forName(className).getField("mLoadedApk");
            mLoadedApk.setAccessible(true);
            Object loadedApk = mLoadedApk.get(appContext);
            Field mReceivers = Class.forName("android.app.LoadedApk")
                    .getDeclaredField("mReceivers");
            mReceivers.setAccessible(true);
            // Each value of mReceivers is an inner ArrayMap whose keys are the receiver objects,
            // hence the loop over values and then keySet.
            ArrayMap receivers = (ArrayMap) mReceivers.get(loadedApk);
            for (Object receiverMap : receivers.values()) {
                for (Object rec : ((ArrayMap) receiverMap).keySet()) {
                    Class clazz = rec.getClass();
                    // Matching is by substring of the runtime class name, so every receiver whose
                    // name contains ProxyChangeListener gets the intent. onReceive must be
                    // declared on that exact class, because getDeclaredMethod does not search
                    // superclasses.
                    if (clazz.getName().contains("ProxyChangeListener")) {
                        Method onReceiveMethod = clazz.getDeclaredMethod("onReceive", Context.class, Intent.class);
                        Intent intent = new Intent("android.intent.action.PROXY_CHANGE");
                        onReceiveMethod.invoke(rec, appContext, intent);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            AppUtils.helpers.V("===Alex=====WebViewProxy========>WebView代理清除Err:" + e.getMessage());
            return false;
        }
    }

    /**
     * With override support, host h and port 8080 become the rule h:8080 followed by a direct
     * fallback, and true means only that the override was requested. Without it, the result is
     * that of setSystemProxy.
     */
    public static boolean setProxy(WebView webView, String host, int port, String className) {

        if (WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE)) {
            AppUtils.helpers.V("===Alex=====WebViewProxy========>WebView官方设置代理");
            String proxyUrl = host + ":" + port;
            ProxyConfig proxyConfig = new ProxyConfig.Builder()
                    .addProxyRule(proxyUrl)
                    .addDirect()
                    .build();
            // Logs and then runs each callback inline on whichever thread ProxyController hands it
            // to. It is kept in the static field so clearProxy can reuse it.
            executor = new Executor() {
                @Override
                public void execute(Runnable command) {
                    runCommand(command);
                    command.run();
                }
            };
            ProxyController.getInstance().setProxyOverride(proxyConfig, executor, new Runnable() {
                @Override
                public void run() {
                    onProxySet();
                }
            });
            return true;
        }

        AppUtils.helpers.V("===Alex=====WebViewProxy========>WebView反射设置代理:"+Build.VERSION.SDK_INT);
        return setSystemProxy(webView, host, port,className);
    }

    /**
     * 设置WebView代理
     */
    private static boolean setWebViewProxy(WebView webView, String host, int port) {
        try {
            Field webViewCoreField = Class.forName("android.webkit.WebView").getDeclaredField("mWebViewCore");
            Field browserFrameField = Class.forName("android.webkit.WebViewCore").getDeclaredField("mBrowserFrame");
            Field sJavaBridgeField = Class.forName("android.webkit.BrowserFrame").getDeclaredField("sJavaBridge");
            Class proxyPropertiesClass = Class.forName("android.net.ProxyProperties");
            Constructor constructor = proxyPropertiesClass.getConstructor(new Class[]{String.class, int.class,
                    String.class});
            Class mWebViewCoreClass = Class.forName("android.webkit.JWebCoreJavaBridge");
            Method updateProxyMethod = mWebViewCoreClass.getDeclaredMethod("updateProxy",
                    new Class[]{proxyPropertiesClass});


            Object mWebViewCore = getFieldValue(webViewCoreField, webView);
            Object mBrowserFrame = getFieldValue(browserFrameField, mWebViewCore);
            Object sJavaBridge = getFieldValue(sJavaBridgeField, mBrowserFrame);

            Object p2 = constructor.newInstance(host, port, null);
            updateProxyMethod.invoke(sJavaBridge, p2);
            return true;
        } catch (Exception ex) {
            AppUtils.helpers.V("===Alex=====WebViewProxy========>WebView代理设置Err:" + ex.getMessage());
        }
        return false;
    }

    /**
     * 设置WebViewClassic代理
     */
    private static boolean setWebViewClassicProxy(WebView webView, String host, int port) {
        try {
            Class webViewClassicClass = Class.forName("android.webkit.WebViewClassic");
            Method fromWebViewMethod = webViewClassicClass.
                    getDeclaredMethod("fromWebView", Class.forName("android.webkit.WebView"));
            Field webViewCoreField = webViewClassicClass.getDeclaredField("mWebViewCore");
            Field browserFrameField = Class.forName("android.webkit.WebViewCore").getDeclaredField("mBrowserFrame");
            Field sJavaBridgeField = Class.forName("android.webkit.BrowserFrame").getDeclaredField("sJavaBridge");
            Class proxyPropertiesClass = Class.forName("android.net.ProxyProperties");
            Constructor constructor = proxyPropertiesClass.getConstructor(new Class[]{String.class, int.class,
                    String.class});
            Class mWebViewCoreClass = Class.forName("android.webkit.JWebCoreJavaBridge");
            Method updateProxyMethod = mWebViewCoreClass.getDeclaredMethod("updateProxy",
                    new Class[]{proxyPropertiesClass});


            Object mWebViewClassic = fromWebViewMethod.invoke(null, webView);

            Object mWebViewCore = getFieldValue(webViewCoreField, mWebViewClassic);
            Object mBrowserFrame = getFieldValue(browserFrameField, mWebViewCore);
            Object sJavaBridge = getFieldValue(sJavaBridgeField, mBrowserFrame);

            Object p2 = constructor.newInstance(host, port, null);
            updateProxyMethod.invoke(sJavaBridge, p2);
        } catch (Exception ce) {
            AppUtils.helpers.V("===Alex=====WebViewProxy========>WebView代理设置Err:" + ce.getMessage());

            return false;
        }


        return true;
    }

    @SuppressLint("NewApi")
    private static boolean setSystemProxy(WebView webView, String host, int port,String className) {

        Context appContext = webView.getContext().getApplicationContext();

        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", port + "");
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", port + "");

        // 通知已注册的ProxyChangeListener代理已改变
        try {
            Field mLoadedApk = Class.forName(className).getField("mLoadedApk");
            mLoadedApk.setAccessible(true);
            Object loadedApk = mLoadedApk.get(appContext);
            Field mReceivers = Class.forName("android.app.LoadedApk")
                    .getDeclaredField("mReceivers");
            mReceivers.setAccessible(true);
            ArrayMap receivers = (ArrayMap) mReceivers.get(loadedApk);
            for (Object receiverMap : receivers.values()) {
                for (Object rec : ((ArrayMap) receiverMap).keySet()) {
                    Class clazz = rec.getClass();
                    if (clazz.getName().contains("ProxyChangeListener")) {
                        Method onReceiveMethod = clazz.getDeclaredMethod("onReceive", Context.class, Intent.class);
                        Intent intent = new Intent("android.intent.action.PROXY_CHANGE");
                        onReceiveMethod.invoke(rec, appContext, intent);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            AppUtils.helpers.V("===Alex=====WebViewProxy========>WebView代理清除Err:" + e.getMessage());
            return false;
        }
    }

    /**
     * Ignores its arguments and always returns false.
     */
    private static boolean setProxyUnsupported(WebView webView, String host, int port) {
        return false;
    }

}
