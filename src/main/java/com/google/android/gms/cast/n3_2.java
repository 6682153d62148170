package com.google.android.gms.cast;

import android.os.RemoteException;

import com.google.android.gms.cast.internal.r0_2;
import com.google.android.gms.common.api.GoogleApiClient;

final class n3_2 extends v3_2 {
    final LaunchOptions u;
    final String t;

    n3_2(s3_2 owner, GoogleApiClient googleApiClient, String str, LaunchOptions launchOptions2) {
        super(googleApiClient);
        this.t = str;
        this.u = launchOptions2;
    }

    /**
     * Same as m3_2, except the caller's LaunchOptions go to D0 unchanged.
     */
    @Override
    public final void D(r0_2 castClient) throws RemoteException {
        try {
            castClient.D0(this.t, this.u, this);
        } catch (IllegalStateException unused) {
            C(2001);
        }
    }

    @Override
    public final void w(com.google.android.gms.common.api.Api.AnyClient anyClient) throws RemoteException {
        D((r0_2) anyClient);
    }
}
