/* Stand-in for the Umeng push SDK (push host, cannot run here): result of enabling/disabling push. */
package com.umeng.message.api;

public interface UPushSettingCallback {
    void onSuccess();

    void onFailure(String code, String message);
}
