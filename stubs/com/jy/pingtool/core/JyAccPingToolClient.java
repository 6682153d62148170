/* Stand-in for the maker's native ICMP ping tool client (part of the native "qyproxy-lib", a JNI
 * binding; cannot run here). JyAccMultiLinkHop builds it only after NativeLoader loaded that library,
 * which never happens here; if built anyway, the tool is not available: init and stop do nothing,
 * and start refuses, so no result ever reaches the finish callback. */
package com.jy.pingtool.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class JyAccPingToolClient {
    private final Function2<String, String, Unit> finishCallback;
    private boolean initialized;

    public JyAccPingToolClient(Function2<String, String, Unit> finishCallback) {
        this.finishCallback = finishCallback;
    }

    public void pingToolInit(String flag) {
        initialized = true;
    }

    public void pingToolDeInit(String flag) {
        initialized = false;
    }

    /** The native tool is not here: nothing is pinged. */
    public boolean pingToolStart(String configJson, String tag, String key, String flag) {
        return false;
    }

    public void pingToolStop(String flag) {
    }
}
