/* Stand-in for the TapAd SDK (ads host, cannot run here): the core popup a delegate drives; it observes
 * the host lifecycle and is destroyed on release. */
package com.tapsdk.tapad.popup.core;

import androidx.lifecycle.LifecycleObserver;

public class Popup<T> implements LifecycleObserver {
    public void destroy() {
    }
}
