/* Stand-in for a Play-services Cast class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): the Cast API entry (Cast): its Api object,
 * built with the copied client builder CastClientBuilder, its options and message callback. */
package com.google.android.gms.cast;

import android.os.Bundle;

import com.google.android.gms.cast.internal.CastClientImpl;
import com.google.android.gms.common.api.Api;

public final class Cast {
    static final Api.ClientKey<CastClientImpl> CLIENT_KEY = new Api.ClientKey<>();

    @SuppressWarnings("unchecked")
    public static final Api<CastOptions> a = new Api<CastOptions>("Cast.API", new CastClientBuilder(), CLIENT_KEY);

    private Cast() {
    }

    /** Cast options: the device (a), the listener (b), extras (c) and flags (d). */
    public static final class CastOptions implements Api.ApiOptions.HasOptions {
        public final CastDevice a;
        public final Listener b;
        public final Bundle c;
        public final long d;

        public CastOptions(CastDevice device, Listener listener, Bundle extras, long flags) {
            this.a = device;
            this.b = listener;
            this.c = extras;
            this.d = flags;
        }
    }

    /** Listener of a Cast connection (no member is called). */
    public abstract static class Listener {
    }

    /** Receives the messages of one namespace. */
    public interface MessageReceivedCallback {
        void a(CastDevice castDevice, String namespace, String message);
    }
}
