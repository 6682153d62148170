/* Stand-in for a Play-services Cast class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): the Cast API entry (Cast): its Api object,
 * built with the copied client builder CastClientBuilder, its options and message callback. */
package com.google.android.gms.cast;

import android.os.Bundle;

import com.google.android.gms.cast.internal.CastClientImpl;
import com.google.android.gms.common.api.Api;

public final class a_2 {
    static final Api.ClientKey<CastClientImpl> CLIENT_KEY = new Api.ClientKey<>();

    @SuppressWarnings("unchecked")
    public static final Api<c_2> a = new Api<c_2>("Cast.API", new CastClientBuilder(), CLIENT_KEY);

    private a_2() {
    }

    /** Cast options: the device (a), the listener (b), extras (c) and flags (d). */
    public static final class c_2 implements Api.ApiOptions.HasOptions {
        public final CastDevice a;
        public final d_2 b;
        public final Bundle c;
        public final long d;

        public c_2(CastDevice device, d_2 listener, Bundle extras, long flags) {
            this.a = device;
            this.b = listener;
            this.c = extras;
            this.d = flags;
        }
    }

    /** Listener of a Cast connection (no member is called). */
    public abstract static class d_2 {
    }

    /** Receives the messages of one namespace. */
    public interface e_2 {
        void a(CastDevice castDevice, String namespace, String message);
    }
}
