/*
 * Queued request that asks a CastClientImpl to launch the application named by t, using a
 * LaunchOptions built fresh for each call.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

import com.google.android.gms.cast.internal.CastClientImpl;
import com.google.android.gms.common.api.GoogleApiClient;

final class LaunchApplicationRequest extends v3_2 {
    final String t;

    LaunchApplicationRequest(CastApiImpl owner, GoogleApiClient googleApiClient, String str) {
        super(googleApiClient);
        this.t = str;
    }

    @Override
    public final void D(CastClientImpl castClient) throws RemoteException {
        try {
            String str = this.t;
            // A new options object is built on every call, so no settings carry over between
            // launches.
            LaunchOptions launchOptions = new LaunchOptions();
            launchOptions.F(false);
            castClient.D0(str, launchOptions, this);
        } catch (IllegalStateException unused) {
            // An IllegalStateException from the client becomes a 2001 status on this request
            // instead of propagating to the caller.
            C(2001);
        }
    }

    /**
     * Entry point used by the API framework. The cast fails with ClassCastException if the client
     * is not a CastClientImpl.
     */
    @Override
    public final void w(com.google.android.gms.common.api.Api.AnyClient anyClient) throws RemoteException {
        D((CastClientImpl) anyClient);
    }
}
