/* Stand-in for the Umeng push SDK (push host, cannot run here): push cannot be switched on or off here,
 * so enable and disable answer onFailure; it keeps the app's notification click handler. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushSettingCallback;

public class PushAgent {
    private static PushAgent instance;

    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();

    private PushAgent() {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void enable(UPushSettingCallback callback) {
        if (callback != null) {
            callback.onFailure("-1", "push host not available");
        }
    }

    public void disable(UPushSettingCallback callback) {
        if (callback != null) {
            callback.onFailure("-1", "push host not available");
        }
    }
}
