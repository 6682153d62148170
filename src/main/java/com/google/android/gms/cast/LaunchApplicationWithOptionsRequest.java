/*
 * Queued request that launches the application named by t on a CastClientImpl, passing along the
 * LaunchOptions the caller supplied.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

import com.google.android.gms.cast.internal.CastClientImpl;
import com.google.android.gms.common.api.GoogleApiClient;

final class LaunchApplicationWithOptionsRequest extends v3_2 {
    /**
     * The caller's options are stored as given and passed on each time D runs.
     */
    final LaunchOptions u;
    final String t;

    LaunchApplicationWithOptionsRequest(CastApiImpl owner, GoogleApiClient googleApiClient, String str, LaunchOptions launchOptions2) {
        super(googleApiClient);
        this.t = str;
        this.u = launchOptions2;
    }

    /**
     * Same as LaunchApplicationRequest, except the caller's LaunchOptions go to D0 unchanged.
     */
    @Override
    public final void D(CastClientImpl castClient) throws RemoteException {
        try {
            castClient.D0(this.t, this.u, this);
        } catch (IllegalStateException unused) {
            // An IllegalStateException is reported as status 2001, just as in the variant without
            // options.
            C(2001);
        }
    }

    /**
     * Casts the framework's client to CastClientImpl and delegates to D.
     */
    @Override
    public final void w(com.google.android.gms.common.api.Api.AnyClient anyClient) throws RemoteException {
        D((CastClientImpl) anyClient);
    }
}
