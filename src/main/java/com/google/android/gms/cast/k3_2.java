package com.google.android.gms.cast;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.cast.internal.r0_2;
import com.google.android.gms.common.api.GoogleApiClient;

final class k3_2 extends com.google.android.gms.common.api.a_2.a_3 {
    k3_2() {
    }

    @Override
    public final com.google.android.gms.common.api.a_2.f_2 c(Context context, Looper looper, com.google.android.gms.common.internal.f_2 settings, Object optionsObject, GoogleApiClient.a_2 callbacks, GoogleApiClient.b_2 listener) {
        // Throws ClassCastException if the options object is of another type.
        a_2.c_2 options = (a_2.c_2) optionsObject;
        // A null options object passes the cast above, so it must be checked before its fields are
        // read below.
        com.google.android.gms.common.internal.u_2.l(options, "Setting the API options is required.");
        return new r0_2(context, looper, settings, options.a, options.d, options.b, options.c, callbacks, listener);
    }
}
