package com.google.android.gms.cast;

import android.os.RemoteException;

import com.google.android.gms.cast.internal.CastClientImpl;
import com.google.android.gms.common.api.GoogleApiClient;

final class l3_2 extends com.google.android.gms.cast.internal.CastApiMethodImpl {
    final String u;
    final String t;

    /**
     * owner is not stored; only the two strings are kept.
     */
    l3_2(CastApiImpl owner, GoogleApiClient client, String text, String otherText) {
        super(client);
        this.t = text;
        this.u = otherText;
    }

    @Override
    public final void D(CastClientImpl client) throws RemoteException {
        try {
            client.H0(t, u, this);
        } catch (IllegalArgumentException | IllegalStateException e) {
            C(2001);
        }
    }

    @Override
    public final void w(com.google.android.gms.common.api.Api.AnyClient anyClient) throws RemoteException {
        // Any client passed in must be an CastClientImpl, or the cast throws.
        D((CastClientImpl) anyClient);
    }
}
