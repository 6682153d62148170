/* Stand-in for the TapAd SDK (ads host, cannot run here): a success/failure callback. */
package com.tapsdk.tapad.internal;

public interface Callback<T> {
    void onSuccess(T result);

    void onFail(Exception reason);
}
