package com.google.android.gms.cast;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.cast.internal.CastClientImpl;
import com.google.android.gms.common.api.GoogleApiClient;

final class CastClientBuilder extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    CastClientBuilder() {
    }

    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings, Object optionsObject, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        // Throws ClassCastException if the options object is of another type.
        Cast.CastOptions options = (Cast.CastOptions) optionsObject;
        // A null options object passes the cast above, so it must be checked before its fields are
        // read below.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(options, "Setting the API options is required.");
        return new CastClientImpl(context, looper, settings, options.a, options.d, options.b, options.c, callbacks, listener);
    }
}
