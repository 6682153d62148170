/* Stand-in for the TapAd SDK (ads host, cannot run here): told when a popup builder gets its activity. */
package com.tapsdk.tapad.internal;

import android.app.Activity;

public interface AttachHelper {
    void attach(Activity activity);
}
